/*
 * Tests a contact's card screen, which is reached from the main list or from search. Each
 * logged-in test first calls logInWithBea, which fills the fields main and bea that the other
 * steps read. The tests cover viewing visible entries, copy and browse actions, editing the
 * relation level, deleting with confirmation, exporting to the device's contacts under a runtime
 * permission, sharing the QR card, and local search passing a deletion back to main. Results move
 * back up the chain through started, open and returnResult, in the order the screens were opened.
 */
package com.dradador.xycard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.design.widget.CollapsingToolbarLayout;
import android.widget.NumberPicker;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.CacheConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

public class ContactCardTest extends ScreenTest {

    ActivityMain main;
    /**
     * Bea's user id, used to check that she is removed from the data store.
     */
    int bea;

    /**
     * Logs in someone who has Bea as a contact (note name "Bee", level 2), while Bea has them at
     * level 3: her phone is open to level 3, her email only to strangers.
     */
    void logInWithBea() throws Exception {
        String account = unique("owner") + "@cards.example";
        JSONObject me = someone(account, "Owner");
        JSONObject her = someone(unique("bea") + "@cards.example", "Bea");
        bea = AccountTest.userIdOf(her);
        call("xycard/api/user/put/v1", new JSONObject().put("token", her).put("nick_name", "Bea").put("profile", "Painter"));
        // The last argument is a permission mask. The owner is at level 3 for Bea, which is bit 8,
        // so the phone (8) and the site (255) pass and the email (1) does not.
        FindTest.addEntry(her, "phone", "Mobile", "555-0199", 8);
        FindTest.addEntry(her, "email", "Home", "bea@cards.example", 1);
        FindTest.addEntry(her, "url", "Site", "http://bea.cards.example", 255);
        // Permission 4 is level 2, which the card shows as "Colleague".
        call("xycard/api/relation/post/v2", new JSONObject().put("token", me).put("user_id", bea).put("permission", 4).put("note_name", "Bee"));
        call("xycard/api/relation/post/v2", new JSONObject().put("token", her).put("user_id", AccountTest.userIdOf(me)).put("permission", 8));
        main = logIn(account, "secret1");
        // Two items: the profile row and Bea.
        waitFor(() -> main.relationAdapter.getItemCount() == 2);
    }

    ShadowActivity.IntentForResult tapBea() {
        // Tapping the content area of Bea's row opens her card for a result.
        row(main, 1).findViewById(R.id.rlyt_rippleContent).performClick();
        return started(main, ActivityUser.class);
    }

    ActivityUser openBea() {
        ActivityUser user = open(tapBea(), ActivityUser.class);
        // Waits until the card screen has set result code 3 before any of its views are read.
        waitFor(() -> shadowOf(user).getResultCode() == 3);
        return user;
    }

    @Test
    public void viewAContactsCard() throws Exception {
        logInWithBea();
        ActivityUser user = openBea();
        assertEquals("Bea", ((CollapsingToolbarLayout) user.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        // Row 0 is the card header, and it shows the note name in parentheses.
        assertEquals("(Bee)", text(row(user, 0), R.id.tv_noteName));
        assertEquals("Painter", text(row(user, 0), R.id.tv_profile));
        assertEquals("Colleague", text(row(user, 0), R.id.tv_relation));
        // Three items: the header, the phone and the site. The email is hidden at level 3.
        assertEquals(3, user.adapter.getItemCount());
        assertEquals("555-0199", text(row(user, 1), R.id.tv_content));
        assertEquals("http://bea.cards.example", text(row(user, 2), R.id.tv_content));
    }

    @Test
    public void entryActionsCopyAndBrowse() throws Exception {
        logInWithBea();
        ActivityUser user = openBea();
        // Tapping the content of the phone row opens a menu, and its copy item puts the number on
        // the clipboard.
        row(user, 1).findViewById(R.id.rlyt_rippleContent).performClick();
        choose(user.getString(R.string.menu_copy));
        ClipboardManager clipboard = (ClipboardManager) user.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("555-0199", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The action button on the site row offers browsing, which starts ACTION_VIEW on the URL.
        row(user, 2).findViewById(R.id.rlyt_btnAction).performClick();
        choose(user.getString(R.string.menu_browse));
        Intent browse = shadowOf(user).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(Uri.parse("http://bea.cards.example"), browse.getData());
    }

    @Test
    public void editTheRelationShowsTheNewLevel() throws Exception {
        logInWithBea();
        ActivityUser user = openBea();
        row(user, 0).findViewById(R.id.rlyt_rippleContent).performClick();
        ShadowActivity.IntentForResult toEdit = started(user, ActivityRelationEdit.class);
        ActivityRelationEdit edit = open(toEdit, ActivityRelationEdit.class);
        assertEquals("Bee", text(edit, R.id.edt_noteName));
        NumberPicker picker = (NumberPicker) edit.findViewById(R.id.pickerview);
        // The picker starts at Bea's current level, 2.
        assertEquals(2, picker.getValue());

        type(edit, R.id.edt_noteName, "Beatrix");
        picker.setValue(6);
        // setValue does not call the change listener, so the test calls it by hand, going from 2
        // to 6.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 2, 6);
        edit.findViewById(R.id.rlyt_btnSave).performClick();
        waitFor(edit::isFinishing);
        returnResult(user, toEdit, edit);
        waitFor(() -> text(row(user, 0), R.id.tv_noteName).equals("(Beatrix)"));
        // Level 6 shows as "Best friend" once the edit result is back.
        assertEquals("Best friend", text(row(user, 0), R.id.tv_relation));
    }

    @Test
    public void deleteTheContactUnlessCancelled() throws Exception {
        logInWithBea();
        ShadowActivity.IntentForResult toUser = tapBea();
        ActivityUser user = open(toUser, ActivityUser.class);
        clickMenu(user, R.id.action_delete);
        press(R.id.btn_negative);
        // Cancelling the confirmation leaves the card open.
        assertFalse(user.isFinishing());

        clickMenu(user, R.id.action_delete);
        press(R.id.btn_positive);
        waitFor(user::isFinishing);
        // Result code 2 reports the deletion, and main then drops Bea's row.
        assertEquals(2, shadowOf(user).getResultCode());
        returnResult(main, toUser, user);
        waitFor(() -> main.relationAdapter.getItemCount() == 1);
        // Bea is no longer in the store: the user it returns has id 0.
        assertEquals(0, app().getDataStore().getUserById(bea).getUserID());
    }

    @Test
    public void exportToTheDevicesContactsAsksForPermission() throws Exception {
        logInWithBea();
        ActivityUser user = openBea();
        clickMenu(user, R.id.action_download);
        press(R.id.btn_positive);
        // The first confirmation only requests WRITE_CONTACTS.
        assertEquals(Manifest.permission.WRITE_CONTACTS, shadowOf(user).getLastRequestedPermission().requestedPermissions[0]);
        user.onRequestPermissionsResult(123, new String[] {Manifest.permission.WRITE_CONTACTS}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(user.getString(R.string.err_permission), ShadowToast.getTextOfLatestToast());
        ShadowContentResolver resolver = shadowOf(user.getContentResolver());
        // After a denial, a toast is shown and nothing is inserted.
        assertTrue(resolver.getInsertStatements().isEmpty());

        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        // With the permission granted, confirming again writes to the provider.
        press(R.id.btn_positive);
        List<String> written = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert : resolver.getInsertStatements()) {
            ContentValues values = insert.getContentValues();
            // "data1" is the generic first value column of ContactsContract.Data, so each row is
            // recorded as mimetype=value.
            written.add(values.getAsString(ContactsContract.Data.MIMETYPE) + "=" + values.getAsString("data1"));
        }
        // Five rows are written. The four checked below carry the note name as nickname, the
        // profile as note, the phone and the site, and the hidden email is not among them.
        assertEquals(5, written.size());
        assertTrue(written.contains(ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE + "=Bee"));
        assertTrue(written.contains(ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE + "=Painter"));
        assertTrue(written.contains(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "=555-0199"));
        assertTrue(written.contains(ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE + "=http://bea.cards.example"));
        assertEquals(user.getString(R.string.success_action), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theContactsQrCardIsSavedAndShared() throws Exception {
        logInWithBea();
        ActivityUser user = openBea();
        user.findViewById(R.id.fab).performClick();
        Intent toCard = shadowOf(user).getNextStartedActivity();
        // The card screen is started with a plain intent, so it is opened from that intent rather
        // than from a for-result record.
        ActivityUserCard card = open(ActivityUserCard.class, toCard);
        assertEquals("Bea", text(card, R.id.tv_nickName));

        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        guardedClick(card.findViewById(R.id.rlyt_btnQRCode));
        Intent share = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The QR image is saved as qrcodeimg.jpg in the cache directory and shared as a file URI
        // through ACTION_SEND.
        File picture = new File(CacheConfig.CACHE_DIR + "qrcodeimg.jpg");
        assertEquals(Uri.fromFile(picture), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(picture.length() > 0);
    }

    @Test
    public void localSearchFindsByNoteNameAndHandsOnADeletion() throws Exception {
        ActivityMain loggedOut = open(ActivityMain.class, null);
        clickMenu(loggedOut, R.id.action_search);
        // When logged out, search shows a connection error instead of opening.
        assertEquals(loggedOut.getString(R.string.toast_err_connect), ShadowToast.getTextOfLatestToast());

        logInWithBea();
        clickMenu(main, R.id.action_search);
        ShadowActivity.IntentForResult toSearch = started(main, ActivitySearch.class);
        ActivitySearch search = open(toSearch, ActivitySearch.class);
        type(search, R.id.edt_nickName, "nobody here");
        assertEquals(0, search.userAdapter.getItemCount());
        // Search matches the note name "Bee", and the row still shows the nick name "Bea".
        type(search, R.id.edt_nickName, "Bee");
        assertEquals(1, search.userAdapter.getItemCount());
        assertEquals("Bea", text(row(search, 0), R.id.tv_nickName));
        type(search, R.id.edt_nickName, "");
        // An empty query lists every contact again.
        assertEquals(1, search.userAdapter.getItemCount());

        row(search, 0).findViewById(R.id.rlyt_rippleContent).performClick();
        ShadowActivity.IntentForResult toUser = started(search, ActivityUser.class);
        ActivityUser user = open(toUser, ActivityUser.class);
        clickMenu(user, R.id.action_delete);
        press(R.id.btn_positive);
        waitFor(user::isFinishing);
        returnResult(search, toUser, user);
        // The search screen takes on the card's deletion result code 2.
        assertEquals(2, shadowOf(search).getResultCode());
        // Finishing the search screen lets its result go back to main, which then refreshes down
        // to the profile row alone.
        search.finish();
        returnResult(main, toSearch, search);
        waitFor(() -> main.relationAdapter.getItemCount() == 1);
    }
}
