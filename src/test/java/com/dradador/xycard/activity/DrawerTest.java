/*
 * Drives the main screen's navigation drawer and the screens it reaches, through the shared
 * screen-test base. Covered are the welcome pages shown on first start, the guide, about and
 * contact-us screens, the load-contacts setting, and writing all stored contacts to the device.
 * Screens are opened from the intents that earlier screens started. startedIntent drains the
 * recorded start queue, so each expected start must be collected in the order it happened.
 * Accounts and contacts are created through the server helpers before logging in, so the main list
 * already holds them.
 */
package com.dradador.xycard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.widget.ImageButton;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.SettingStore;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DrawerTest extends ScreenTest {

    /** The next activity of a class that the given one started, with or without a result. */
    static Intent startedIntent(Activity from, Class<?> cls) {
        // Pops recorded starts one by one and skips any of another class. A skipped intent is
        // gone, so a later lookup for it fails. An empty queue ends the search with an
        // AssertionError.
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + cls.getSimpleName());
    }

    static Intent fromDrawer(ActivityMain main, int itemId, Class<?> screen) {
        // performIdentifierAction returns false when no drawer handler takes the item, so the
        // assertion also checks that the item is wired.
        assertTrue(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0));
        return startedIntent(main, screen);
    }

    static int indicatorImage(ActivityAboutHello hello, int index) {
        // Gives the drawable resource the indicator button at this index was created from, so the
        // test can tell the big dot from the small ones.
        return shadowOf(((ImageButton) hello.indicatorLayout.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void welcomePagesOnFirstStartOnly() {
        // On a first start the main screen starts the welcome pages by itself, so that start is
        // taken from its queue rather than triggered.
        ActivityMain main = open(ActivityMain.class, null);
        ActivityAboutHello hello = open(ActivityAboutHello.class, startedIntent(main, ActivityAboutHello.class));
        ViewPager pager = (ViewPager) hello.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Jumping to the last page (index 3 of 4) must enlarge dot 3 and shrink dot 0.
        pager.setCurrentItem(3, false);
        assertEquals(R.drawable.bg_circle_white_big, indicatorImage(hello, 3));
        assertEquals(R.drawable.bg_circle_white_small, indicatorImage(hello, 0));
        assertEquals(hello.getString(R.string.hellostr_41), text(hello, R.id.txt_top));

        // Tapping the background closes the pages and stores "bHello" as true. Because of that
        // flag, a second main screen starts nothing, which the last assertion checks.
        hello.findViewById(R.id.llyt_background).performClick();
        assertTrue(hello.isFinishing());
        assertTrue(new SettingStore(app(), "setinfo").getBoolean("bHello"));
        assertNull(shadowOf(open(ActivityMain.class, null)).getNextStartedActivity());
    }

    @Test
    public void guideAboutAndContactUsOpenTheirScreens() {
        ActivityMain main = open(ActivityMain.class, null);
        fromDrawer(main, R.id.action_guide, ActivityAboutHello.class);

        ActivityAboutApp about = open(ActivityAboutApp.class, fromDrawer(main, R.id.action_about, ActivityAboutApp.class));
        about.findViewById(R.id.about_license).performClick();
        open(ActivityAboutLicense.class, startedIntent(about, ActivityAboutLicense.class));
        about.findViewById(R.id.about_thanks).performClick();
        open(ActivityAboutThanks.class, startedIntent(about, ActivityAboutThanks.class));
        about.findViewById(R.id.about_logo).performClick();
        // The logo on the about screen leads back to the welcome pages.
        startedIntent(about, ActivityAboutHello.class);

        ActivityContactUs contactUs = open(ActivityContactUs.class, fromDrawer(main, R.id.action_contact_us, ActivityContactUs.class));
        assertEquals(contactUs.getString(R.string.activity_title_contact_us), contactUs.getTitle().toString());

        // An item the drawer does not know is reported as not handled.
        android.view.Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // Item id 42 has no handler, so the drawer must report it as not handled.
        menu.add(0, 42, 0, "Other");
        assertFalse(menu.performIdentifierAction(42, 0));
    }

    @Test
    public void settingIsStoredReadBackAndRefreshesTheList() throws Exception {
        String account = unique("set") + "@cards.example";
        JSONObject token = someone(account, "Setter");
        ActivityMain main = logIn(account, "secret1");
        assertTrue(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.action_settings, 0));
        // The settings screen is started for a result, with request code 8, so main can react when
        // it returns.
        ShadowActivity.IntentForResult request = started(main, ActivitySettings.class);
        assertEquals(8, request.requestCode);
        ActivitySettings settings = open(request, ActivitySettings.class);
        assertFalse(settings.loadContactSwitch.isChecked());

        // A tap on the whole row flips the switch on. The test expects "bLoadContact" stored as 2
        // and result code 5 set for main.
        settings.findViewById(R.id.rlyt_btnLoadContact).performClick();
        assertTrue(settings.loadContactSwitch.isChecked());
        assertEquals(2, new SettingStore(app(), "setinfo").getInt("bLoadContact"));
        assertEquals(5, shadowOf(settings).getResultCode());
        // A tap on the switch itself turns it off, stored as 1. The second tap turns it back on,
        // and a fresh settings screen must read it as checked.
        settings.loadContactSwitch.performClick();
        assertEquals(1, new SettingStore(app(), "setinfo").getInt("bLoadContact"));
        settings.loadContactSwitch.performClick();
        assertTrue(open(ActivitySettings.class, null).loadContactSwitch.isChecked());

        // The contact is added on the server while settings is open. The refresh after the result
        // is then the only way main can learn of it.
        AccountTest.addContact(token, "Newcomer", 1, "");
        settings.finish();
        returnResult(main, request, settings);
        // The list goes from 1 to 2 rows, the own row plus "Newcomer".
        waitFor(() -> main.relationAdapter.getItemCount() == 2);
    }

    @Test
    public void syncWritesEveryStoredUserAfterPermission() throws Exception {
        String account = unique("sync") + "@cards.example";
        JSONObject token = someone(account, "Syncer");
        AccountTest.addContact(token, "Una", 1, "");
        AccountTest.addContact(token, "Otto", 2, "");
        ActivityMain main = logIn(account, "secret1");
        // Three rows: the user plus the two added contacts.
        waitFor(() -> main.relationAdapter.getItemCount() == 3);
        ActivitySync sync = open(ActivitySync.class, fromDrawer(main, R.id.action_download, ActivitySync.class));

        sync.findViewById(R.id.rlyt_btnSync).performClick();
        assertEquals(Manifest.permission.WRITE_CONTACTS, shadowOf(sync).getLastRequestedPermission().requestedPermissions[0]);
        // A denied answer must show the permission error and must not create a progress dialog.
        sync.onRequestPermissionsResult(123, new String[] {Manifest.permission.WRITE_CONTACTS}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(sync.getString(R.string.err_permission), ShadowToast.getTextOfLatestToast());
        assertNull(sync.progressDialog);

        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        sync.findViewById(R.id.rlyt_btnSync).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The progress maximum is the number of stored users, 3 here.
        assertEquals(3, progress.getMax());
        waitFor(() -> !progress.isShowing());
        assertEquals(3, progress.getProgress());
        int rawContacts = 0;
        // Only inserts into RawContacts are counted, one per written user, so other contact tables
        // don't change the total of 3.
        for (ShadowContentResolver.InsertStatement insert : shadowOf(sync.getContentResolver()).getInsertStatements()) {
            if (insert.getUri().equals(ContactsContract.RawContacts.CONTENT_URI)) {
                rawContacts++;
            }
        }
        assertEquals(3, rawContacts);
    }
}
