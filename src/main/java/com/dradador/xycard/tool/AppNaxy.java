/*
 * Application object that owns the app-wide DatabaseManager and the HTTP client settings, both set
 * up in onCreate. refreshToken reads the stored account, decrypts its password and posts the
 * credentials to the token endpoint. TokenCallback handles the reply and calls back into
 * saveTokenFromJson, which replaces the stored tokens and then notifies the caller's listener.
 */
package com.dradador.xycard.tool;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.dradador.xycard.data.DatabaseManager;
import com.dradador.xycard.model.ModelAccount;
import com.dradador.xycard.model.ModelToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class AppNaxy extends Application implements CacheConfig {

    /**
     * Null until onCreate runs, so every other method here relies on the application having been
     * created.
     */
    private DatabaseManager dataStore;

    public DatabaseManager getDataStore() {
        return dataStore;
    }

    /**
     * Returns null when the system reports no active network.
     */
    public NetworkInfo getConnection() {
        return ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public void refreshToken(final ResultListener listener) {
        // With no stored account, nothing is sent and the listener is never called.
        if (dataStore.hasAccount()) {
            ModelAccount modelaccount = dataStore.getAccount();
            String account = modelaccount.getAccount();
            String password = modelaccount.getPassword();

            // The stored password is encrypted with CryptoUtil; if decrypting throws, the stored
            // value is sent unchanged.
            try {
                password = CryptoUtil.decrypt("SECRET_KEY_PLACEHOLDER", password);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // All three values travel as one JSON string in the single form field "params".
            Map<String, String> param = new HashMap<>();
            param.put("account", account);
            param.put("password", password);
            param.put("app", "xycard");

            Gson gson = new Gson();
            OkHttpUtils.post()
                    .url(SERVER_URL + "service/api/token/get/v1")
                    .addParams("params", gson.toJson(param))
                    .build()
                    .execute(new TokenCallback(this, listener));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dataStore = new DatabaseManager(this);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    public final void saveTokenFromJson(JSONObject jData, ResultListener listener) {
        try {
            Gson gson = new Gson();

            // Old tokens are deleted before the new one is parsed. A reply whose data lacks a
            // "token" object therefore leaves no token stored, and the listener is not called.
            dataStore.deleteAllTokens();
            JSONObject jToken = jData.getJSONObject("token");
            ModelToken modeltoken = (ModelToken) gson.fromJson(jToken.toString(), ModelToken.class);
            dataStore.saveToken(modeltoken);
            if (listener != null) {
                listener.onComplete();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
