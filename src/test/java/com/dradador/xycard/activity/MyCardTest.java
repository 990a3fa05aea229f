/*
 * Covers the logged-in user's own card: how entries are grouped under add rows, editing the
 * profile, adding, editing and deleting entries, the email action, and the QR card and shared
 * text. openMyCard must run first in each test. It fills the main, toMe and me fields the other
 * helpers read. Editing screens are opened from card rows with request code 5, and their results
 * are handed back to the card, which reloads. The pick helper drives the picker dialog that
 * presets, levels and sharing all use.
 */
package com.dradador.xycard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.SwitchCompat;
import android.widget.NumberPicker;

import com.dradador.xycard.R;
import com.dradador.xycard.adapter.PickerDialog;
import com.dradador.xycard.model.ModelContactInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyCardTest extends ScreenTest {

    /**
     * main, toMe and me are set only by openMyCard. Helpers that read me fail if it has not run.
     */
    ActivityMain main;
    ShadowActivity.IntentForResult toMe;
    ActivityUserMe me;

    /** Logs in someone with the given entries on their card and opens it from the "me" row. */
    void openMyCard(String nick, String... entries) throws Exception {
        String account = unique("mine") + "@cards.example";
        JSONObject token = someone(account, nick);
        // Entries come in groups of four: type, name, content and mask as text. The array length
        // must be a multiple of 4.
        for (int i = 0; i < entries.length; i += 4) {
            FindTest.addEntry(token, entries[i], entries[i + 1], entries[i + 2], Integer.parseInt(entries[i + 3]));
        }
        main = logIn(account, "secret1");
        row(main, 0).findViewById(R.id.rlyt_rippleContent).performClick();
        toMe = started(main, ActivityUserMe.class);
        me = open(toMe, ActivityUserMe.class);
        // A card without entries has 7 rows, and each entry adds one. Two entries make 9.
        waitFor(() -> me.adapter.getItemCount() == 7 + entries.length / 4);
    }

    /** Opens the screen that a row of my card starts, for request code 5. */
    <T extends android.app.Activity> T openFromRow(int position, int viewId, Class<T> screen, ShadowActivity.IntentForResult[] request) {
        row(me, position).findViewById(viewId).performClick();
        request[0] = started(me, screen);
        assertEquals(5, request[0].requestCode);
        return open(request[0], screen);
    }

    static void pick(int value) {
        NumberPicker picker = (NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.pickerview);
        picker.setValue(value);
        // setValue does not fire the change listener, so it is called by hand before confirming
        // with the positive button.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, value);
        press(R.id.btn_positive);
    }

    @Test
    public void myCardGroupsEntriesWithAnAddRowPerType() throws Exception {
        openMyCard("Mia", "phone", "Mobile", "555-0101", "254", "basic", "Company", "Acme", "254");
        assertEquals("Mia", ((CollapsingToolbarLayout) me.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        // Row 0 is the profile row. With no profile text it offers adding one.
        assertEquals(me.getString(R.string.tips_add) + me.getString(R.string.profile), text(row(me, 0), R.id.tv_profile));
        assertEquals("Acme", text(row(me, 1), R.id.tv_content));
        // Each type gets an add row ahead of its entries. The basic entry "Acme" sits above its
        // add row, and the phone entry follows it.
        assertEquals(me.getString(R.string.tips_add) + me.getString(R.string.basic) + " " + me.getString(R.string.contact_info),
                text(row(me, 2), R.id.tv_contact));
        assertEquals("555-0101", text(row(me, 3), R.id.tv_content));
        // The adapter reports item 3 as an add row of type "add" named "phone", while row 3 shows
        // the phone entry. This fits the index running one behind the rows.
        assertEquals("add", me.adapter.getContactInfo(3).getType());
        assertEquals("phone", me.adapter.getContactInfo(3).getName());
    }

    @Test
    public void editTheProfile() throws Exception {
        openMyCard("Max");
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        ActivityUserInfoEdit edit = openFromRow(0, R.id.rlyt_rippleContent, ActivityUserInfoEdit.class, request);
        assertEquals("Max", text(edit, R.id.edt_nick_name));

        type(edit, R.id.edt_nick_name, "");
        edit.findViewById(R.id.rlyt_btnSave).performClick();
        // An empty nick name is refused with a toast before any confirmation.
        assertEquals(edit.getString(R.string.err_nick_name_format), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edt_nick_name, "seventeen letters");
        edit.findViewById(R.id.rlyt_btnSave).performClick();
        // A 17-character nick name is also refused, so no confirmation dialog appears.
        assertEquals(null, ShadowDialog.getLatestDialog());

        type(edit, R.id.edt_nick_name, "Maxine");
        type(edit, R.id.edt_profile, "Sailor");
        edit.findViewById(R.id.rlyt_btnSave).performClick();
        // Saving asks for confirmation. The positive button sends the change, and the screen
        // finishes when it is done.
        press(R.id.btn_positive);
        waitFor(edit::isFinishing);
        returnResult(me, request[0], edit);
        waitFor(() -> text(row(me, 0), R.id.tv_profile).equals("Sailor"));
        assertEquals("Maxine", ((CollapsingToolbarLayout) me.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
    }

    @Test
    public void addAnEntryWithAPresetNameAndLevels() throws Exception {
        openMyCard("Ada");
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        ActivityContactInfoAdd add = openFromRow(2, R.id.rlyt_rippleContent, ActivityContactInfoAdd.class, request);
        // Row 2 is the phone add row, so the add screen opens preset to the phone type with its
        // colour.
        assertEquals(add.getString(R.string.phone), text(add, R.id.tv_type));
        assertEquals(add.getResources().getColor(R.color.PURE_BLUE_500),
                ((ColorDrawable) add.findViewById(R.id.toolbar).getBackground()).getColor());
        assertFalse(((SwitchCompat) add.findViewById(R.id.swt_permission_0)).isChecked());
        assertTrue(((SwitchCompat) add.findViewById(R.id.swt_permission_7)).isChecked());

        add.findViewById(R.id.rlyt_btnSave).performClick();
        assertEquals(add.getString(R.string.err_contact_info_none), ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.btn_preset).performClick();
        // Preset item 1 fills the name field with "Home".
        pick(1);
        assertEquals("Home", text(add, R.id.edt_name));
        type(add, R.id.edt_content, "555-0102");
        ((SwitchCompat) add.findViewById(R.id.swt_permission_7)).setChecked(false);
        add.findViewById(R.id.rlyt_btnSave).performClick();
        press(R.id.btn_positive);
        waitFor(add::isFinishing);
        returnResult(me, request[0], add);
        waitFor(() -> me.adapter.getItemCount() == 8);
        ModelContactInfo saved = me.adapter.getContactInfo(1);
        assertEquals("Home", saved.getName());
        assertEquals("555-0102", saved.getContent());
        // Unchecking switch 7 takes its bit (128) off the default. The expected 126 is 254 − 128.
        assertEquals(126, saved.getPermission());
    }

    @Test
    public void editThenDeleteAnEntry() throws Exception {
        openMyCard("Eve", "email", "Work", "eve@cards.example", "6");
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // Row 3 is the email entry. Its mask 6 shows as switch 2 on and switches 0 and 3 off.
        ActivityContactInfoEdit edit = openFromRow(3, R.id.rlyt_rippleContent, ActivityContactInfoEdit.class, request);
        assertEquals(edit.getString(R.string.email), text(edit, R.id.tv_type));
        assertEquals("Work", text(edit, R.id.edt_name));
        assertEquals("eve@cards.example", text(edit, R.id.edt_content));
        assertFalse(((SwitchCompat) edit.findViewById(R.id.swt_permission_0)).isChecked());
        assertTrue(((SwitchCompat) edit.findViewById(R.id.swt_permission_2)).isChecked());
        assertFalse(((SwitchCompat) edit.findViewById(R.id.swt_permission_3)).isChecked());

        edit.findViewById(R.id.btn_preset).performClick();
        // Preset 0 renames the entry to "Personal". The empty content that follows must still
        // block saving.
        pick(0);
        type(edit, R.id.edt_content, "");
        edit.findViewById(R.id.rlyt_btnSave).performClick();
        assertEquals(edit.getString(R.string.err_contact_info_none), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edt_content, "eve@home.example");
        ((SwitchCompat) edit.findViewById(R.id.swt_permission_3)).setChecked(true);
        edit.findViewById(R.id.rlyt_btnSave).performClick();
        press(R.id.btn_positive);
        waitFor(edit::isFinishing);
        returnResult(me, request[0], edit);
        waitFor(() -> text(row(me, 3), R.id.tv_content).equals("eve@home.example"));
        assertEquals("Personal", me.adapter.getContactInfo(2).getName());
        // Turning on switch 3 adds its bit: 6 + 8 = 14.
        assertEquals(14, me.adapter.getContactInfo(2).getPermission());

        edit = openFromRow(3, R.id.rlyt_rippleContent, ActivityContactInfoEdit.class, request);
        clickMenu(edit, R.id.action_delete);
        // Cancelling the delete leaves the screen open. Only the positive button deletes it.
        press(R.id.btn_negative);
        assertFalse(edit.isFinishing());
        clickMenu(edit, R.id.action_delete);
        press(R.id.btn_positive);
        // A lambda may only capture effectively final locals, and edit is assigned twice, so a
        // final copy is waited on.
        ActivityContactInfoEdit deleting = edit;
        waitFor(deleting::isFinishing);
        returnResult(me, request[0], edit);
        // After the delete the card is back to the 7 rows of an empty card.
        waitFor(() -> me.adapter.getItemCount() == 7);
    }

    @Test
    public void entryActionOnMyCardWritesAnEmail() throws Exception {
        openMyCard("Ivy", "email", "Work", "ivy@cards.example", "254");
        row(me, 3).findViewById(R.id.rlyt_btnAction).performClick();
        // On one's own card the action menu offers email, which starts SENDTO with a mailto: URI.
        choose(me.getString(R.string.menu_email));
        Intent mail = shadowOf(me).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:ivy@cards.example", mail.getDataString());
    }

    @Test
    public void myQrCardAndTheTextSentForALevel() throws Exception {
        openMyCard("Kai", "phone", "Mobile", "555-0103", "8", "email", "Home", "kai@cards.example", "1");
        me.findViewById(R.id.fab).performClick();
        ActivityUserMeCard card = open(ActivityUserMeCard.class, shadowOf(me).getNextStartedActivity());
        assertEquals("Kai", text(card, R.id.tv_nickName));

        guardedClick(card.findViewById(R.id.rlyt_btnQRCode));
        // A denied storage permission gives the permission error. Once it is granted, the QR
        // button starts an image intent.
        card.onRequestPermissionsResult(123, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(card.getString(R.string.err_permission), ShadowToast.getTextOfLatestToast());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        guardedClick(card.findViewById(R.id.rlyt_btnQRCode));
        assertEquals("image/*", shadowOf(card).getNextStartedActivity().getType());

        guardedClick(card.findViewById(R.id.rlyt_btnSend));
        // Level 3 checks bit 3 (8). The phone entry with mask 8 is in the sent text, and the email
        // entry with mask 1 is not.
        pick(3);
        String sent = shadowOf(card).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent, sent.contains("Mobile:555-0103"));
        assertFalse(sent, sent.contains("kai@cards.example"));
        assertTrue(sent, sent.contains(card.getString(R.string.nick_name) + ":Kai"));

        // A picker opened at another item returns that item when confirmed unmoved.
        PickerDialog picker = PickerDialog.createBuilder(card).setTitle(R.string.action_share_info_to)
                .setItems(card.getResources().getStringArray(R.array.arr_permission)).setCheckedItem(2)
                .setPositiveText(R.string.button_send).setPositiveColor(R.color.PURE_BLUE_500)
                .setNegativeText(R.string.button_cancel).build();
        picker.show();
        // setCheckedItem decides the selection when the picker is confirmed without being moved.
        assertEquals(2, picker.getSelectedPosition());
    }
}
