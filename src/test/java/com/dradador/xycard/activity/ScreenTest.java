package com.dradador.xycard.activity;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dradador.xycard.R;
import com.dradador.xycard.server.CardServer;
import com.dradador.xycard.tool.AppNaxy;
import com.dradador.xycard.tool.CacheConfig;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the screens as a user does, against the card-server stand-in, and follows the intents they
 * start by hand, as Robolectric starts no activity by itself.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    private static final AtomicInteger SEQUENCE = new AtomicInteger();
    private static long lastGuardedClick;

    @Before
    public void startServer() throws Exception {
        CardServer.start(CacheConfig.SERVER_URL);
    }

    static AppNaxy app() {
        return (AppNaxy) RuntimeEnvironment.getApplication();
    }

    /** A name no other test has used in this run. */
    static String unique(String prefix) {
        return prefix + SEQUENCE.incrementAndGet();
    }

    /** Idles the main looper until the condition holds, as network replies arrive on it. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps once the last tap is more than half a second ago, as the screens ignore faster ones. */
    private static void tapAfterPause(Runnable tap) throws InterruptedException {
        long wait = lastGuardedClick + 600 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        tap.run();
        lastGuardedClick = System.currentTimeMillis();
    }

    /** A click on a control that ignores taps closer than half a second apart. */
    static void guardedClick(View view) throws InterruptedException {
        tapAfterPause(() -> assertTrue(view.performClick()));
    }

    /** A menu item of the toolbar, which ignores taps closer than half a second apart too. */
    static void clickMenu(Activity activity, int itemId) throws InterruptedException {
        tapAfterPause(() -> shadowOf(activity).clickMenuItem(itemId));
    }

    /** The row at a position of the screen's list. */
    static View row(Activity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Picks an item of the bottom sheet that is showing, by its title. */
    static void choose(String title) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        GridView grid = find(sheet.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof MenuItem && title.equals(((MenuItem) item).getTitle().toString())) {
                grid.performItemClick(null, i, grid.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void press(int buttonId) {
        assertTrue(ShadowDialog.getLatestDialog().findViewById(buttonId).performClick());
    }

    /** Types into a field, which takes the focus as a tap would. */
    static void type(Activity activity, int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    /** The next activity that the given one started for a result, skipping those of other classes. */
    static ShadowActivity.IntentForResult started(Activity from, Class<?> cls) {
        ShadowActivity.IntentForResult request;
        while ((request = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (request.intent.getComponent().getClassName().equals(cls.getName())) {
                return request;
            }
        }
        throw new AssertionError("not started: " + cls.getSimpleName());
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static <T extends Activity> T open(ShadowActivity.IntentForResult request, Class<T> cls) {
        return open(cls, request.intent);
    }

    /** Hands the finished child's result back to the activity that started it. */
    static void returnResult(Activity parent, ShadowActivity.IntentForResult request, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Calls the server directly, for what other people do before a test. */
    static JSONObject call(String path, JSONObject params) throws Exception {
        Request request = new Request.Builder().url(CacheConfig.SERVER_URL + path)
                .post(new FormBody.Builder().add("params", params.toString()).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** Registers someone else and returns their token. */
    static JSONObject someone(String account, String nickName) throws Exception {
        call("studio/api/account/post/v1", new JSONObject().put("account", account).put("password", "secret1")
                .put("nick_name", nickName));
        return call("service/api/token/get/v1", new JSONObject().put("account", account).put("password", "secret1")
                .put("app", "xycard")).getJSONObject("data").getJSONObject("token");
    }

    /** Opens the main screen and logs in through the login screen, as a user does. */
    static ActivityMain logIn(String account, String password) {
        ActivityMain main = open(ActivityMain.class, null);
        main.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult request = started(main, ActivityLogin.class);
        ActivityLogin login = open(request, ActivityLogin.class);
        type(login, R.id.edt_account, account);
        type(login, R.id.edt_password, password);
        login.registerLayout.performClick();
        waitFor(login::isFinishing);
        returnResult(main, request, login);
        waitFor(() -> main.relationAdapter.getCurrentUser().getUserID() != 0);
        return main;
    }

    /** Registers a new person on the server and logs the app in as them. */
    static ActivityMain newUser(String nickName) throws Exception {
        String account = unique("user") + "@cards.example";
        someone(account, nickName);
        return logIn(account, "secret1");
    }
}
