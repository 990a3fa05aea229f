/*
 * Stand-in for the card server, which can't be had here: a small working replacement of the calls
 * the app makes (see SERVER.md in the project notes), with in-memory storage and the server's
 * rules, on a JDK HTTP server bound to 127.0.0.1. Tests and the start command run it; the app
 * reaches it through the xycard.server setting.
 */
package com.dradador.xycard.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class CardServer {

    private static final Pattern EMAIL = Pattern.compile(
            "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$");
    private static final List<String> TYPES = java.util.Arrays.asList("basic", "phone", "email", "address", "url", "other");
    private static final int TOKEN_SECONDS = 7 * 24 * 3600;

    private static HttpServer running;

    /** Rows by id; each row is the JSON object the app reads, with the model's field names. */
    private final Map<Integer, JSONObject> accounts = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> contactInfos = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> relations = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> notices = new LinkedHashMap<>();
    private final Map<String, JSONObject> tokens = new LinkedHashMap<>();
    private int lastId;
    private int version;

    /** Starts one server on the port of the given address (such as http://127.0.0.1:18089/), once. */
    public static synchronized void start(String address) throws IOException {
        if (running != null) {
            return;
        }
        CardServer server = new CardServer();
        try {
            running = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(address).getPort()), 0);
        } catch (BindException e) {
            return; // already served in this process
        }
        running.createContext("/", server::handle);
        running.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply = null;
        try {
            JSONObject params = new JSONObject(formParam(exchange.getRequestBody(), "params"));
            synchronized (this) {
                reply = answer(exchange.getRequestURI().getPath().substring(1), params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] body = (reply == null ? "{}" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 400 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String formParam(InputStream in, String name) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        for (String pair : buffer.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return "{}";
    }

    /** The reply to one call, or null for a path the server does not have. */
    private JSONObject answer(String path, JSONObject p) throws JSONException {
        switch (path) {
            case "studio/api/account/post/v1":
                return register(p.optString("account"), p.optString("password"), p.optString("nick_name"));
            case "service/api/token/get/v1":
                return login(p.optString("account"), p.optString("password"), p.optString("app"));
        }
        JSONObject me = caller(p.optJSONObject("token"));
        if (me == null) {
            return fail("token_invalid");
        }
        int myId = me.getInt("user_id");
        switch (path) {
            case "xycard/api/data/all/get/v2":
                return allData(myId, p.optJSONArray("update_data"), p.optBoolean("user_has"));
            case "xycard/api/data/get/v1":
            case "xycard/api/data/check/get/v1":
                return userData(myId, p.optInt("user_id"), p.optInt("edit_time"));
            case "xycard/api/user/get/v1":
                return searchUsers(p.optString("nick_name"));
            case "xycard/api/user/put/v1":
                return updateUser(me, p.optString("nick_name"), p.optString("profile"));
            case "xycard/api/contact_info/post/v1":
                return addContactInfo(myId, p);
            case "xycard/api/contact_info/put/v1":
            case "xycard/api/contact_info/delete/v1":
                return changeContactInfo(myId, p, path.endsWith("delete/v1"));
            case "xycard/api/relation/get/v1":
                return ok(new JSONObject().put("relation", select(relations, "from_id", myId, "to_id", p.optInt("user_id"))));
            case "xycard/api/relation/post/v2":
                return addRelation(me, p.optInt("user_id"), p.optInt("permission"), p.optString("note_name"));
            case "xycard/api/relation/put/v1":
            case "xycard/api/relation/delete/v1":
                return changeRelation(myId, p, path.endsWith("delete/v1"));
            case "xycard/api/notice/get/v1":
                return ok(new JSONObject().put("notice", select(notices, "to_id", myId, null, 0)));
            case "xycard/api/notice/delete/v1":
                JSONObject notice = notices.get(p.optInt("notice_id"));
                if (notice == null || notice.getInt("to_id") != myId) {
                    return fail("err_notice_none");
                }
                notices.remove(notice.getInt("notice_id"));
                return ok(new JSONObject());
            default:
                return null;
        }
    }

    private JSONObject register(String account, String password, String nickName) throws JSONException {
        if (!EMAIL.matcher(account).matches()) {
            return fail("err_account_format");
        }
        if (password.length() < 6 || password.length() > 24) {
            return fail("err_password_format");
        }
        if (nickName.length() == 0 || nickName.length() > 16) {
            return fail("err_nick_name_format");
        }
        if (findAccount(account) != null) {
            return fail("err_account_exist");
        }
        int accountId = ++lastId;
        int userId = ++lastId;
        accounts.put(accountId, new JSONObject().put("account_id", accountId).put("account", account)
                .put("password", password).put("user_id", userId));
        users.put(userId, new JSONObject().put("user_id", userId).put("account_id", accountId)
                .put("nick_name", nickName).put("profile", "").put("edit_time", ++version));
        return ok(new JSONObject());
    }

    private JSONObject login(String account, String password, String app) throws JSONException {
        JSONObject row = findAccount(account);
        if (row == null) {
            return fail("err_account_null");
        }
        if (!row.getString("password").equals(password)) {
            return fail("err_password");
        }
        JSONObject token = new JSONObject().put("token_id", ++lastId).put("value", UUID.randomUUID().toString())
                .put("account_id", row.getInt("account_id")).put("end_time", now() + TOKEN_SECONDS).put("app", app);
        tokens.put(token.getString("value"), token);
        return ok(new JSONObject().put("token", token));
    }

    private JSONObject allData(int myId, JSONArray sent, boolean userHas) throws JSONException {
        List<Integer> mine = new ArrayList<>();
        mine.add(myId);
        for (JSONObject relation : relations.values()) {
            if (relation.getInt("from_id") == myId && users.containsKey(relation.getInt("to_id"))) {
                mine.add(relation.getInt("to_id"));
            }
        }
        Map<Integer, Integer> sentTimes = new LinkedHashMap<>();
        for (int i = 0; sent != null && i < sent.length(); i++) {
            sentTimes.put(sent.getJSONObject(i).getInt("user_id"), sent.getJSONObject(i).getInt("edit_time"));
        }
        JSONArray userDelete = new JSONArray();
        for (int id : sentTimes.keySet()) {
            if (!mine.contains(id)) {
                userDelete.put(id);
            }
        }
        JSONArray changed = new JSONArray();
        JSONArray infos = new JSONArray();
        for (int id : mine) {
            JSONObject user = users.get(id);
            if (!userHas || !sentTimes.containsKey(id) || user.getInt("edit_time") > sentTimes.get(id)) {
                changed.put(user);
                visibleInfos(myId, id, infos);
            }
        }
        return ok(new JSONObject().put("user_delete", userDelete).put("user", changed).put("contact_info", infos)
                .put("relation", select(relations, "from_id", myId, null, 0)));
    }

    private JSONObject userData(int myId, int userId, int editTime) throws JSONException {
        JSONObject user = users.get(userId);
        if (user == null) {
            return fail("err_user_format");
        }
        JSONArray changed = new JSONArray();
        if (user.getInt("edit_time") > editTime) {
            changed.put(user);
        }
        return ok(new JSONObject().put("user", changed).put("contact_info", visibleInfos(myId, userId, new JSONArray())));
    }

    private JSONObject searchUsers(String nickName) throws JSONException {
        if (nickName.length() == 0) {
            return fail("err_nick_name_none");
        }
        JSONArray found = new JSONArray();
        for (JSONObject user : users.values()) {
            if (user.getString("nick_name").contains(nickName)) {
                found.put(user);
            }
        }
        return ok(new JSONObject().put("user", found));
    }

    private JSONObject updateUser(JSONObject me, String nickName, String profile) throws JSONException {
        if (nickName.length() == 0 || nickName.length() > 16) {
            return fail("err_nick_name_format");
        }
        if (me.getString("nick_name").equals(nickName) && me.getString("profile").equals(profile)) {
            return fail("update_none");
        }
        me.put("nick_name", nickName).put("profile", profile).put("edit_time", ++version);
        return ok(new JSONObject());
    }

    private JSONObject addContactInfo(int myId, JSONObject p) throws JSONException {
        if (p.optString("content").length() == 0) {
            return fail("err_contact_info_none");
        }
        if (!TYPES.contains(p.optString("type"))) {
            return fail("err_contact_info_format");
        }
        int id = ++lastId;
        contactInfos.put(id, new JSONObject().put("contact_info_id", id).put("user_id", myId)
                .put("type", p.optString("type")).put("name", p.optString("name"))
                .put("content", p.optString("content")).put("permission", p.optInt("permission")));
        users.get(myId).put("edit_time", ++version);
        return ok(new JSONObject());
    }

    private JSONObject changeContactInfo(int myId, JSONObject p, boolean delete) throws JSONException {
        JSONObject info = contactInfos.get(p.optInt("contact_info_id"));
        if (info == null || info.getInt("user_id") != myId) {
            return fail("err_contact_info_format");
        }
        if (delete) {
            contactInfos.remove(info.getInt("contact_info_id"));
        } else {
            info.put("name", p.optString("name")).put("content", p.optString("content"))
                    .put("permission", p.optInt("permission"));
        }
        users.get(myId).put("edit_time", ++version);
        return ok(new JSONObject());
    }

    private JSONObject addRelation(JSONObject me, int userId, int permission, String noteName) throws JSONException {
        int myId = me.getInt("user_id");
        if (userId == myId || !users.containsKey(userId)) {
            return fail("err_relation_format");
        }
        if (select(relations, "from_id", myId, "to_id", userId).length() > 0) {
            return fail("err_relation_exist");
        }
        int id = ++lastId;
        relations.put(id, new JSONObject().put("relation_id", id).put("from_id", myId).put("to_id", userId)
                .put("permission", permission).put("note_name", noteName));
        int noticeId = ++lastId;
        notices.put(noticeId, new JSONObject().put("notice_id", noticeId).put("to_id", userId).put("from_id", myId)
                .put("type", "relation").put("nick_name", me.getString("nick_name")).put("create_time", now()));
        return ok(new JSONObject());
    }

    private JSONObject changeRelation(int myId, JSONObject p, boolean delete) throws JSONException {
        JSONObject relation = relations.get(p.optInt("relation_id"));
        if (relation == null || relation.getInt("from_id") != myId) {
            return fail("err_relation_format");
        }
        if (delete) {
            relations.remove(relation.getInt("relation_id"));
        } else {
            relation.put("permission", p.optInt("permission")).put("note_name", p.optString("note_name"));
        }
        return ok(new JSONObject());
    }

    /**
     * Adds to the list the entries of the owner that the viewer may see: all of them for the owner,
     * otherwise those whose mask shares a bit with the owner's relation to the viewer (level 0, mask
     * 1, without one).
     */
    private JSONArray visibleInfos(int viewerId, int ownerId, JSONArray into) throws JSONException {
        JSONArray relation = select(relations, "from_id", ownerId, "to_id", viewerId);
        int level = relation.length() > 0 ? relation.getJSONObject(0).getInt("permission") : 1;
        for (JSONObject info : contactInfos.values()) {
            if (info.getInt("user_id") == ownerId && (viewerId == ownerId || (info.getInt("permission") & level) != 0)) {
                into.put(info);
            }
        }
        return into;
    }

    /** The user of a valid token, or null when the token is unknown or past its end time. */
    private JSONObject caller(JSONObject token) throws JSONException {
        JSONObject stored = token == null ? null : tokens.get(token.optString("value"));
        if (stored == null || stored.getInt("end_time") < now()) {
            return null;
        }
        return users.get(accounts.get(stored.getInt("account_id")).getInt("user_id"));
    }

    private JSONObject findAccount(String account) throws JSONException {
        for (JSONObject row : accounts.values()) {
            if (row.getString("account").equals(account)) {
                return row;
            }
        }
        return null;
    }

    private static JSONArray select(Map<Integer, JSONObject> rows, String key, int value, String key2, int value2)
            throws JSONException {
        JSONArray found = new JSONArray();
        for (JSONObject row : rows.values()) {
            if (row.getInt(key) == value && (key2 == null || row.getInt(key2) == value2)) {
                found.put(row);
            }
        }
        return found;
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("status", true).put("msg", "").put("data", data);
    }

    private static JSONObject fail(String msg) throws JSONException {
        return new JSONObject().put("status", false).put("msg", msg).put("data", new JSONObject());
    }
}
