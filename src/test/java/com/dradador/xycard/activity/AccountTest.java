/*
 * Drives account and main-list flows through the real screens: first start, registration, field
 * checks, login failures, list sorting and headers, log out and token renewal. Each test makes its
 * own accounts on the server with unique names, using ScreenTest helpers to open screens, type,
 * click and wait. The static helpers name, drawer, addContact and userIdOf are also used by other
 * tests to read rows and set up contacts on the server.
 */
package com.dradador.xycard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.dradador.xycard.R;
import com.dradador.xycard.model.ModelRelation;
import com.dradador.xycard.model.ModelToken;
import com.dradador.xycard.model.ModelUser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends ScreenTest {

    /**
     * Row 0 is the profile row, which shows the user's nick name or tips_header when logged out.
     * Contacts start at position 1.
     */
    static String name(ActivityMain main, int position) {
        return text(row(main, position), R.id.tv_nickName);
    }

    /**
     * Fires the drawer menu item directly and checks it was handled. It returns the for-result
     * start of the given screen so the caller can open it and later hand its result back to main.
     */
    static ShadowActivity.IntentForResult drawer(ActivityMain main, int itemId, Class<?> screen) {
        NavigationView drawer = (NavigationView) main.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().performIdentifierAction(itemId, 0));
        return started(main, screen);
    }

    @Test
    public void freshStartAsksToLogIn() {
        ActivityMain main = open(ActivityMain.class, null);
        // With no stored account, the profile row shows the login prompt instead of a name.
        assertEquals(main.getString(R.string.tips_header), name(main, 0));
    }

    @Test
    public void registerThenLogIn() throws Exception {
        ActivityMain main = open(ActivityMain.class, null);
        ShadowActivity.IntentForResult toLogin = drawer(main, R.id.action_account, ActivityLogin.class);
        ActivityLogin login = open(toLogin, ActivityLogin.class);
        login.findViewById(R.id.rlyt_btnRegister).performClick();
        ShadowActivity.IntentForResult toRegister = started(login, ActivityRegister.class);
        ActivityRegister register = open(toRegister, ActivityRegister.class);
        String account = unique("reg") + "@cards.example";
        type(register, R.id.edt_account, account);
        type(register, R.id.edt_password, "secret1");
        type(register, R.id.edt_nickName, "Reggie");
        register.registerButton.performClick();
        // Registration replies asynchronously, and the screen finishes only on success.
        waitFor(register::isFinishing);

        // Handing the register result back makes the login screen fill in the new account.
        returnResult(login, toRegister, register);
        assertEquals(account, ((EditText) login.findViewById(R.id.edt_account)).getText().toString());
        // On the login screen, registerLayout is the button that submits the login.
        login.registerLayout.performClick();
        waitFor(login::isFinishing);
        // Result code 6 is what a successful login returns. Main then reloads until the profile
        // row shows "Reggie".
        assertEquals(6, shadowOf(login).getResultCode());
        returnResult(main, toLogin, login);
        waitFor(() -> name(main, 0).equals("Reggie"));
    }

    @Test
    public void registerRefusesBadFieldsAndTakenAccounts() throws Exception {
        ActivityRegister register = open(ActivityRegister.class, null);
        type(register, R.id.edt_account, "not-an-email");
        type(register, R.id.edt_password, "short");
        type(register, R.id.edt_nickName, "a name much longer than sixteen");
        // One click reports format errors on all three fields at once: an account without '@', a
        // 5-character password and a 31-character nick name.
        register.registerButton.performClick();
        assertEquals(register.getString(R.string.err_account_format), register.accountInput.getError().toString());
        assertEquals(register.getString(R.string.err_password_format), register.passwordInput.getError().toString());
        assertEquals(register.getString(R.string.err_nick_name_format), register.nickNameInput.getError().toString());
        type(register, R.id.edt_account, "");
        register.registerButton.performClick();
        // An empty account gives the "none" error instead of the format error. The button stays
        // enabled because no request was sent.
        assertEquals(register.getString(R.string.err_account_none), register.accountInput.getError().toString());
        assertTrue(register.registerButton.isEnabled());

        String account = unique("taken") + "@cards.example";
        someone(account, "First");
        type(register, R.id.edt_account, account);
        type(register, R.id.edt_password, "secret1");
        type(register, R.id.edt_nickName, "Second");
        register.registerButton.performClick();
        // The button is disabled while the request is in flight, so its return to enabled means
        // the server has replied.
        waitFor(() -> register.registerButton.isEnabled());
        assertEquals(register.getString(R.string.err_account_exist), ShadowToast.getTextOfLatestToast());
        // A taken account keeps the user on the register screen.
        assertFalse(register.isFinishing());
    }

    @Test
    public void wrongPasswordLetsTheUserTryAgain() throws Exception {
        String account = unique("pw") + "@cards.example";
        someone(account, "Pat");
        ActivityLogin login = open(ActivityLogin.class, null);
        type(login, R.id.edt_account, account);
        type(login, R.id.edt_password, "wrong-password");
        login.registerLayout.performClick();
        // Disabled right after the click, until the reply arrives.
        assertFalse(login.registerLayout.isEnabled());
        waitFor(() -> login.registerLayout.isEnabled());
        assertEquals(login.getString(R.string.err_password), ShadowToast.getTextOfLatestToast());
        // A failed login stores no account.
        assertFalse(app().getDataStore().hasAccount());

        // A reply that is no JSON lets the user try again as well.
        login.registerLayout.performClick();
        // The callback is fed a non-JSON body directly. It re-enables the button and shows the
        // network error.
        new LoginJsonCallback(login).onResponse("Bad Gateway", 0);
        assertTrue(login.registerLayout.isEnabled());
        assertEquals(login.getString(R.string.err_network), ShadowToast.getTextOfLatestToast());
        // The click above also sent a real request. Its reply later shows err_password, and
        // waiting for it lets that reply arrive before the test ends.
        waitFor(() -> login.getString(R.string.err_password).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mainListSortsContactsByInitialWithTheirLevel() throws Exception {
        String account = unique("list") + "@cards.example";
        JSONObject token = someone(account, "Me");
        addContact(token, "张三", 3, "");
        // Permission is 1 << level, so level 1 is 2. The note name "Bobby" is what gets shown and
        // sorted.
        addContact(token, "bob", 1, "Bobby");
        addContact(token, "123", 0, "");
        // This is a relation someone else holds toward Me. It adds no row, since the count below
        // is still 3, but it switches the toolbar notice icon to its "on" image.
        call("xycard/api/relation/post/v2", new JSONObject().put("token", someone(unique("fan") + "@cards.example", "Fan"))
                .put("user_id", userIdOf(token)).put("permission", 1));

        ActivityMain main = logIn(account, "secret1");
        assertEquals("Me", name(main, 0));
        assertEquals("Bobby", name(main, 1));
        assertEquals("张三", name(main, 2));
        // Order comes from the first pinyin letter: "Bobby" is B, "张三" is Z from "zhangsan", and
        // "123" is '#', which sorts last.
        assertEquals("123", name(main, 3));
        // 张三 was added at level 3, which shows as "Classmate".
        assertEquals("Classmate", text(row(main, 2), R.id.tv_relation));
        // The count includes the profile row, hence the minus one.
        assertEquals(3, main.relationAdapter.getItemCount() - 1);
        assertEquals('B', main.relationAdapter.getHeaderId(1));
        assertEquals('Z', main.relationAdapter.getHeaderId(2));
        assertEquals('#', main.relationAdapter.getHeaderId(3));

        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        waitFor(() -> shadowOf(toolbar.getMenu().findItem(R.id.action_notice).getIcon()).getCreatedFromResId()
                == R.mipmap.ic_social_notifications_on_white_24dp);

        addContact(token, "carol", 2, "");
        main.onRefresh();
        // carol was added after login, so she appears only after a refresh. The count is 5: the
        // profile row plus four contacts, with 'c' placing her between B and Z.
        waitFor(() -> main.relationAdapter.getItemCount() == 5);
        assertEquals("carol", name(main, 2));

        // A stored contact with neither a note name nor a nick name sorts under "#", with a placeholder.
        ModelUser nameless = new ModelUser();
        nameless.setUserID(-1);
        app().getDataStore().saveUser(nameless);
        ModelRelation relation = new ModelRelation();
        relation.setToID(-1);
        relation.setPermission(1);
        app().getDataStore().saveRelation(relation);
        // refresh() rebuilds the list from the local data store without calling the server.
        main.relationAdapter.refresh();
        assertEquals('#', main.relationAdapter.getHeaderId(4));
        ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.recyclerView)).scrollToPosition(4);
        assertEquals(main.getString(R.string.nick_name_null), name(main, 4));
    }

    @Test
    public void logOutClearsTheListAndCancelKeepsTheAccount() throws Exception {
        ActivityMain main = newUser("Leaver");
        ShadowActivity.IntentForResult toAccount = drawer(main, R.id.action_account, ActivityAccount.class);
        ActivityAccount account = open(toAccount, ActivityAccount.class);
        assertEquals("Leaver", ((TextView) account.findViewById(R.id.tv_account)).getText().toString());

        // guardedClick and press act on the confirmation dialog. A negative answer closes it and
        // keeps the stored account.
        guardedClick(account.findViewById(R.id.rlyt_btnLogout));
        press(R.id.btn_negative);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(app().getDataStore().hasAccount());

        guardedClick(account.findViewById(R.id.rlyt_btnLogout));
        press(R.id.btn_positive);
        // Result code 7 signals log out. Once main receives it, the list is reduced to the prompt
        // row alone.
        assertEquals(7, shadowOf(account).getResultCode());
        returnResult(main, toAccount, account);
        assertFalse(app().getDataStore().hasAccount());
        assertEquals(main.getString(R.string.tips_header), name(main, 0));
        assertEquals(1, main.relationAdapter.getItemCount());
    }

    @Test
    public void invalidTokenIsRenewedForTheNextRefresh() throws Exception {
        String account = unique("renew") + "@cards.example";
        JSONObject token = someone(account, "Renee");
        ActivityMain main = logIn(account, "secret1");
        addContact(token, "Dora", 4, "");

        ModelToken expired = app().getDataStore().getToken();
        // The corrupted token is saved, so the next refresh sends a value the server rejects.
        expired.setValue("expired");
        app().getDataStore().saveToken(expired);
        main.onRefresh();
        waitFor(() -> !app().getDataStore().getToken().getValue().equals("expired"));
        // The refresh with the rejected token stores a new token but loads no contacts, so only
        // the profile row shows.
        assertEquals(1, main.relationAdapter.getItemCount());

        main.onRefresh();
        // The second refresh uses the renewed token and picks up Dora.
        waitFor(() -> main.relationAdapter.getItemCount() == 2);
        assertEquals("Dora", name(main, 1));
        // The renewed token differs from the one issued at registration.
        assertNotEquals(token.getString("value"), app().getDataStore().getToken().getValue());
    }

    /** Registers someone and adds them as a contact of the token's owner, at a level. */
    static int addContact(JSONObject token, String nickName, int level, String noteName) throws Exception {
        // Each contact is a newly registered account with a unique email.
        JSONObject other = someone(unique("contact") + "@cards.example", nickName);
        int userId = userIdOf(other);
        // Level 3 becomes permission 8. The reply's status must be true or the test fails here.
        JSONObject reply = call("xycard/api/relation/post/v2", new JSONObject().put("token", token).put("user_id", userId)
                .put("permission", 1 << level).put("note_name", noteName));
        assertTrue(reply.getBoolean("status"));
        return userId;
    }

    /** The user id of a token's owner, as the server reports it. */
    static int userIdOf(JSONObject token) throws Exception {
        // Asks the server for all data with an empty update list and user_has false, then searches
        // its user array.
        JSONObject data = call("xycard/api/data/all/get/v2", new JSONObject().put("token", token)
                .put("update_data", new org.json.JSONArray()).put("user_has", false)).getJSONObject("data");
        int accountId = token.getInt("account_id");
        for (int i = 0; i < data.getJSONArray("user").length(); i++) {
            JSONObject user = data.getJSONArray("user").getJSONObject(i);
            // A match on account_id picks the token owner's own user record.
            if (user.getInt("account_id") == accountId) {
                return user.getInt("user_id");
            }
        }
        // Getting here fails the test with "no user", since a boxed int is never null. The return
        // is never reached.
        assertNull("no user", accountId);
        return 0;
    }
}
