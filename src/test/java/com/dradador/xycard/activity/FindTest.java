/*
 * Covers finding other users and acting on them: nick-name search, the card a stranger sees with
 * its call and copy actions, adding someone as a contact at a chosen level, scanning a QR card and
 * the list of notices about being added. Most tests build their data on the server first, through
 * addEntry and the relation API. Then they walk the screens in the order a user would. Each result
 * is handed back with returnResult from the innermost screen outward. Without that, the outer
 * screen never sees it.
 */
package com.dradador.xycard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.dradador.xycard.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FindTest extends ScreenTest {

    /** Gives someone a card entry of a type, visible to the levels of the mask. */
    static void addEntry(JSONObject token, String type, String name, String content, int mask) throws Exception {
        // Posts the entry through the server API and fails the test unless the reply's status is
        // true. The mask is stored as the entry's permission.
        assertTrue(call("xycard/api/contact_info/post/v1", new JSONObject().put("token", token).put("type", type)
                .put("name", name).put("content", content).put("permission", mask)).getBoolean("status"));
    }

    static ActivityContactAdd openContactAdd(ActivityMain main) {
        // The floating button on main starts the add screen for a result, and that request is then
        // opened.
        main.findViewById(R.id.fab).performClick();
        return open(started(main, ActivityContactAdd.class), ActivityContactAdd.class);
    }

    static Intent userCheck(int userId) {
        // Builds the intent the user-check screen reads: only the "user_id" extra, with no request
        // code.
        return new Intent(app(), ActivityUserCheck.class).putExtra("user_id", userId);
    }

    @Test
    public void searchByNickNameOpensTheUser() throws Exception {
        String nick = unique("Zed");
        int zed = AccountTest.userIdOf(someone(unique("zed") + "@cards.example", nick));
        ActivityContactAdd add = openContactAdd(newUser("Finder"));

        // Searching with an empty nick name must put an error on the field instead of querying.
        guardedClick(add.findViewById(R.id.rlyt_btnSearch));
        assertEquals(add.getString(R.string.err_nick_name_none), ((android.widget.EditText) add.findViewById(R.id.edt_nickName)).getError().toString());

        ShadowActivity.IntentForResult check = searchAndTap(add, nick);
        assertEquals(1, add.adapter.getItemCount());
        assertEquals(nick, text(row(add, 0), R.id.tv_nickName));
        // The user-check screen is started with request code 3 and the found user's id.
        assertEquals(3, check.requestCode);
        assertEquals(zed, check.intent.getIntExtra("user_id", 0));
    }

    @Test
    public void checkShowsWhatAStrangerMaySeeAndItsActions() throws Exception {
        JSONObject other = someone(unique("card") + "@cards.example", "Carla");
        // Mask 1 has the lowest bit set and mask 254 has it clear. The expected 2 adapter items
        // show that a stranger sees the phone entry but not the email.
        addEntry(other, "phone", "Mobile", "555-0100", 1);
        addEntry(other, "email", "Work", "carla@cards.example", 254);
        newUser("Viewer");

        ActivityUserCheck check = open(ActivityUserCheck.class, userCheck(AccountTest.userIdOf(other)));
        waitFor(() -> check.adapter.getItemCount() == 2);
        assertEquals("Carla", ((CollapsingToolbarLayout) check.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        // In these tests the adapter's getContactInfo index runs one behind the row index: entry 0
        // is the one shown in row 1.
        assertEquals("555-0100", check.adapter.getContactInfo(0).getContent());

        row(check, 1).findViewById(R.id.rlyt_rippleContent).performClick();
        // Choosing the call action must start a dial intent with a tel: URI of the entry, and must
        // close the chooser dialog.
        choose(check.getString(R.string.menu_call));
        Intent dial = shadowOf(check).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0100", dial.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        row(check, 1).findViewById(R.id.rlyt_btnAction).performClick();
        // The action button offers copying, which puts the entry's content on the clipboard.
        choose(check.getString(R.string.menu_copy));
        ClipboardManager clipboard = (ClipboardManager) check.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("555-0100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Searches a nick name on the add screen and taps the first user found. */
    static ShadowActivity.IntentForResult searchAndTap(ActivityContactAdd add, String nick) throws Exception {
        type(add, R.id.edt_nickName, nick);
        guardedClick(add.findViewById(R.id.rlyt_btnSearch));
        // The search runs asynchronously, so the wait ends only when at least one row exists.
        waitFor(() -> add.adapter.getItemCount() > 0);
        row(add, 0).findViewById(R.id.rlyt_rippleContent).performClick();
        return started(add, ActivityUserCheck.class);
    }

    @Test
    public void addAsContactWithALevelThenNotAgain() throws Exception {
        String nick = unique("Dana");
        int dana = AccountTest.userIdOf(someone(unique("dana") + "@cards.example", nick));
        ActivityMain main = newUser("Adder");
        main.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult toAdd = started(main, ActivityContactAdd.class);
        ActivityContactAdd add = open(toAdd, ActivityContactAdd.class);
        ShadowActivity.IntentForResult toCheck = searchAndTap(add, nick);
        ActivityUserCheck check = open(toCheck, ActivityUserCheck.class);

        check.fab.performClick();
        ShadowActivity.IntentForResult toRelation = started(check, ActivityRelationAdd.class);
        ActivityRelationAdd relation = open(toRelation, ActivityRelationAdd.class);
        type(relation, R.id.edt_noteName, "Dee");
        NumberPicker picker = (NumberPicker) relation.findViewById(R.id.pickerview);
        picker.setValue(4);
        // NumberPicker.setValue does not call the change listener, so the listener is called by
        // hand with the new value.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, 4);
        relation.findViewById(R.id.rlyt_btnSave).performClick();
        // Saving is asynchronous. Only once the relation screen finishes can its result be handed
        // back.
        waitFor(relation::isFinishing);
        returnResult(check, toRelation, relation);
        // The user-check screen closes itself once the relation screen reports success.
        assertTrue(check.isFinishing());
        returnResult(add, toCheck, check);
        add.finish();
        // Results return innermost first: relation to check, check to add, add to main. Main then
        // reloads its list.
        returnResult(main, toAdd, add);
        waitFor(() -> main.relationAdapter.getItemCount() == 2);
        assertEquals("Dee", AccountTest.name(main, 1));
        // Level 4 on the picker shows as "Friend" on the main list.
        assertEquals("Friend", text(row(main, 1), R.id.tv_relation));

        ActivityRelationAdd again = open(ActivityRelationAdd.class, new Intent().putExtra("uid", dana));
        // A second add for the same uid must be refused with err_relation_exist, and the screen
        // stays open.
        again.findViewById(R.id.rlyt_btnSave).performClick();
        waitFor(() -> again.getString(R.string.err_relation_exist).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void scanACardOpensItsUser() throws Exception {
        JSONObject other = someone(unique("scan") + "@cards.example", "Scanned");
        int scanned = AccountTest.userIdOf(other);
        ActivityMain main = newUser("Scanner");
        ActivityUserMeCard card = open(ActivityUserMeCard.class, new Intent().putExtra("user_id", scanned));
        // The QR image of the other user is taken from their card screen, so it can be fed to the
        // scanner later.
        Bitmap frame = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_imgCode)).getDrawable()).getBitmap();

        // The camera feature must be reported as present, or the shoot button would not get as far
        // as asking for permission.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ActivityContactAdd add = openContactAdd(main);
        guardedClick(add.findViewById(R.id.rlyt_btnShoot));
        assertEquals(Manifest.permission.CAMERA, shadowOf(add).getLastRequestedPermission().requestedPermissions[0]);
        add.onRequestPermissionsResult(123, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(add.getString(R.string.err_permission), ShadowToast.getTextOfLatestToast());

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        guardedClick(add.findViewById(R.id.rlyt_btnShoot));
        ShadowActivity.IntentForResult toScan = started(add, ActivityScan.class);
        ActivityScan scan = open(toScan, ActivityScan.class);
        // The scanner must recognise the frame. Its result, handed back to the add screen, must
        // open the user check for the scanned id.
        assertTrue(scan.scanner.scan(frame));
        returnResult(add, toScan, scan);
        assertEquals(scanned, started(add, ActivityUserCheck.class).intent.getIntExtra("user_id", 0));
    }

    @Test
    public void scanOfOtherTextOnlyShowsIt() {
        ActivityScan scan = open(ActivityScan.class, null);
        new ScanResultListener(scan).a("www.example.com/hello");
        assertEquals("www.example.com/hello", ShadowToast.getTextOfLatestToast());
        // A plain web address is only shown as a toast. The scan screen must stay open and set no
        // result.
        assertFalse(scan.isFinishing());
        assertNull(shadowOf(scan).getResultIntent());
    }

    @Test
    public void noticeOfBeingAddedLeadsBackAndCanBeDeleted() throws Exception {
        String account = unique("noticed") + "@cards.example";
        JSONObject me = someone(account, "Noticed");
        JSONObject fan = someone(unique("fan") + "@cards.example", "Fanny");
        // The other user adds "me" with permission 2, which gives "me" a notice.
        call("xycard/api/relation/post/v2", new JSONObject().put("token", fan).put("user_id", AccountTest.userIdOf(me))
                .put("permission", 2).put("note_name", ""));
        ActivityMain main = logIn(account, "secret1");

        clickMenu(main, R.id.action_notice);
        ActivityNotice notices = open(started(main, ActivityNotice.class), ActivityNotice.class);
        waitFor(() -> notices.noticeAdapter.getItemCount() == 1);
        assertEquals("Fanny", text(row(notices, 0), R.id.tv_nickName));
        row(notices, 0).findViewById(R.id.rippleContent).performClick();
        // Tapping a notice opens the user check for the one who added me.
        assertEquals(AccountTest.userIdOf(fan), started(notices, ActivityUserCheck.class).intent.getIntExtra("user_id", 0));

        JSONObject other = someone(unique("fan") + "@cards.example", "Frank");
        call("xycard/api/relation/post/v2", new JSONObject().put("token", other).put("user_id", AccountTest.userIdOf(me))
                .put("permission", 2).put("note_name", ""));
        // onRefresh reloads the notices, so the second add appears.
        notices.onRefresh();
        waitFor(() -> notices.noticeAdapter.getItemCount() == 2);

        row(notices, 0).findViewById(R.id.rlyt_btnAction).performClick();
        // Cancelling the delete dialog keeps both notices.
        press(R.id.btn_negative);
        assertEquals(2, notices.noticeAdapter.getItemCount());
        row(notices, 0).findViewById(R.id.rlyt_btnAction).performClick();
        press(R.id.btn_positive);
        waitFor(() -> notices.noticeAdapter.getItemCount() == 1);
        // The newer notice from Frank was at row 0, so after deleting it only Fanny remains.
        assertEquals("Fanny", text(row(notices, 0), R.id.tv_nickName));
    }
}
