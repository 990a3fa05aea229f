/*
 * Shows one contact's profile from the local DatabaseManager and keeps it in step with the server.
 * onCreate reads "user_id" and builds a sticky-header list from the stored data. It then posts a
 * data request whose callback gets this activity. loadUserData and loadRelationData take server
 * JSON, save it to the store, redraw the list and set result code 3 for the caller. The menu
 * offers deleting the relation through a confirm dialog and syncing to system contacts; exportUser
 * writes one raw contact with its data rows through a ContentResolver.
 */
package com.dradador.xycard.activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.cocosw.bottomsheet.BottomSheet;
import com.dradador.xycard.R;
import com.dradador.xycard.adapter.ProfileAdapter;
import com.dradador.xycard.adapter.XyDialog;
import com.dradador.xycard.data.DatabaseManager;
import com.dradador.xycard.model.ModelContactInfo;
import com.dradador.xycard.model.ModelRelation;
import com.dradador.xycard.model.ModelUser;
import com.dradador.xycard.tool.AppNaxy;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;
import com.dradador.xycard.tool.ToastUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CacheConfig to get CARD_SERVER_URL, which prefixes every request path used here.
 */
public class ActivityUser extends BaseActivity implements CacheConfig {

    AppNaxy app;
    /**
     * Id of the shown user, read from the "user_id" extra; 0 when the extra is absent. Every store
     * lookup and request here is keyed by it.
     */
    int userId;
    private RecyclerView recyclerView;
    private RecyclerView.ItemDecoration itemDecoration;
    private LinearLayoutManager layoutManager;
    private ImageView headerView;
    /**
     * Holds the delete confirmation dialog; the sync dialog is built and shown without being kept.
     */
    private XyDialog dialog;

    private CollapsingToolbarLayout collapsingToolbar;

    ProfileAdapter adapter;

    private FloatingActionButton fab;

    /**
     * Writes one ContactsContract.Data row per info of type phone, email, address or url, all
     * under rawId. Other types, such as "basic" or "other", fall to default and are skipped. The
     * list is raw, so each element is cast to ModelContactInfo and any other element type throws
     * ClassCastException.
     */
    static void insertContactInfo(List infos, long rawId, Uri uri, ContentResolver resolver, ContentValues mVals) {
        for (Object object:infos) {
            ModelContactInfo info = (ModelContactInfo) object;
            boolean isInsert = true;
            // mVals is reused for every row, so it is cleared first; otherwise keys of one kind,
            // such as NUMBER, would ride along into the next row.
            mVals.clear();
            mVals.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
            switch (info.getType()) {
                case "phone":
                    mVals.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    // TYPE 0 is the custom type in ContactsContract, so the contacts app shows
                    // LABEL as the tag. Example: name "Work" and content "555" give a phone row
                    // labelled Work with number 555.
                    mVals.put(ContactsContract.CommonDataKinds.Phone.TYPE, 0);
                    mVals.put(ContactsContract.CommonDataKinds.Phone.LABEL, info.getName());
                    mVals.put(ContactsContract.CommonDataKinds.Phone.NUMBER, info.getContent());
                    break;
                case "email":
                    mVals.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                    mVals.put(ContactsContract.CommonDataKinds.Email.TYPE, 0);
                    mVals.put(ContactsContract.CommonDataKinds.Email.LABEL, info.getName());
                    mVals.put(ContactsContract.CommonDataKinds.Email.ADDRESS, info.getContent());
                    break;
                case "address":
                    mVals.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
                    mVals.put(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, 0);
                    mVals.put(ContactsContract.CommonDataKinds.StructuredPostal.LABEL, info.getName());
                    mVals.put(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, info.getContent());
                    break;
                case "url":
                    mVals.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
                    mVals.put(ContactsContract.CommonDataKinds.Website.TYPE, 0);
                    mVals.put(ContactsContract.CommonDataKinds.Website.LABEL, info.getName());
                    mVals.put(ContactsContract.CommonDataKinds.Website.URL, info.getContent());
                    break;
                default:
                    isInsert = false;
                    break;
            }

            // Only rows whose MIME type was set in the switch are inserted.
            if(isInsert) {
                resolver.insert(uri, mVals);
            }
        }
    }

    /**
     * Saves every "user" element, then every "contact_info" element, to the store, then redraws. A
     * missing key throws JSONException, which is only printed, so later steps are skipped, but
     * setResult(3) below still runs.
     */
    void loadUserData(JSONObject jobj) {
        try {
            Gson gson = new Gson();
            DatabaseManager db = app.getDataStore();
            JSONArray userArry = jobj.getJSONArray("user");

            for (int j = 0; j < userArry.length(); ++j) {
                // Each array element is turned back into a JSON string so Gson can map it onto the
                // model class.
                ModelUser user = gson.fromJson(userArry.get(j).toString(), ModelUser.class);
                db.saveUser(user);
            }

            //Contact Data
            JSONArray conArry = jobj.getJSONArray("contact_info");
            for (int j = 0; j < conArry.length(); ++j) {
                ModelContactInfo info = gson.fromJson(conArry.get(j).toString(), ModelContactInfo.class);
                db.insertContactInfo(info);
            }

            // Must follow the saves, because refreshView reads the name and list back from the
            // store.
            refreshView();

        } catch (JSONException e) {
            e.printStackTrace();

        }

        setResult(3, new Intent());
    }

    /**
     * The adapter reads from the store for userId itself, so userId and app must be set before
     * this runs. The sticky header decoration takes the same adapter, as that adapter also
     * supplies the headers.
     */
    private void setupRecyclerView() {
        adapter = new ProfileAdapter(this, app.getDataStore(), userId, new RelationChoiceListener(this), new ContactChoiceListener(this));
        recyclerView.setAdapter(adapter);

        itemDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Saves each "relation" element, then reloads the list; it updates neither the title nor the
     * stored user.
     */
    final void loadRelationData(JSONObject jobj) {
        try {
            Gson gson = new Gson();
            DatabaseManager db = app.getDataStore();
            JSONArray userArry = jobj.getJSONArray("relation");

            for (int j = 0; j < userArry.length(); ++j) {
                ModelRelation relation = gson.fromJson(userArry.get(j).toString(), ModelRelation.class);
                db.saveRelation(relation);
            }

            adapter.reloadData();

        } catch (JSONException e) {
            e.printStackTrace();

        }

        // Marks the caller's result with 3 even when parsing failed.
        setResult(3, new Intent());
    }

    /**
     * Asks the server for this user's data. The stored user must already exist, since its id and
     * edit time are read without a null check.
     */
    private void fetchUserData() {
        Map<String, Object> params = new HashMap();
        params.put("token",app.getDataStore().getToken());
        params.put("user_id",app.getDataStore().getUserById(userId).getUserID());
        // Sends the local edit time so the request names the version the device already holds.
        params.put("edit_time",app.getDataStore().getUserById(userId).getEditTime());

        Gson gson = new Gson();

        // All parameters travel as one form field "params" holding the map serialized to JSON by
        // Gson.
        OkHttpUtils
                .post()
                .url(CARD_SERVER_URL + "xycard/api/data/get/v1")
                .addParams("params", gson.toJson(params))
                .build()
                .execute(new UserInfoCallback(this));
    }

    /**
     * Reloads the relation list; the response goes to UserDetailCallback built with this activity.
     */
    private void fetchRelations() {
        Map<String, Object> params = new HashMap();
        params.put("token",app.getDataStore().getToken());
        params.put("user_id", userId);

        Gson gson = new Gson();

        OkHttpUtils
                .post()
                .url(CARD_SERVER_URL + "xycard/api/relation/get/v1")
                .addParams("params", gson.toJson(params))
                .build()
                .execute(new UserDetailCallback(this));
    }

    /**
     * Sets result code 2 and closes through onBackPressed, so the exit transition is applied too.
     */
    final void finishWithResult() {
        setResult(2, new Intent());
        onBackPressed();
    }

    final void deleteRelation() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", app.getDataStore().getToken());
        // Deletion is keyed by the id of the stored relation pointing to this user, not by the
        // user id.
        params.put("relation_id", app.getDataStore().getRelationByToId(userId).getRelationID());

        Gson gson = new Gson();

        OkHttpUtils
                .post()
                .url(CARD_SERVER_URL + "xycard/api/relation/delete/v1")
                .addParams("params", gson.toJson(params))
                .build()
                .execute(new RelationDeleteCallback(this));
    }

    /**
     * Runs the export synchronously on the calling thread, then shows the "success_action" message
     * through ToastUtil.showError.
     */
    final void exportToContacts() {
        exportUser(getContentResolver(), app.getDataStore(), userId);

        ToastUtil.showError(this, "success_action");
    }

    /**
     * Builds a new raw contact with a nickname row, a note row holding the profile, and one row
     * per exportable contact info. The raw contact must exist first, because every Data row needs
     * its id.
     */
    static void exportUser(ContentResolver resolver, DatabaseManager db, int userId) {
        long rowContactId;
        Uri rawContactUri = ContactsContract.RawContacts.CONTENT_URI;
        ContentValues mVals = new ContentValues();
        // Inserting empty values creates a bare raw contact; parseId takes the new row id from the
        // last segment of the returned URI.
        Uri inserUri = resolver.insert(rawContactUri, mVals);
        rowContactId = ContentUris.parseId(inserUri);
        Uri uri = ContactsContract.Data.CONTENT_URI;
        mVals.put(ContactsContract.Data.RAW_CONTACT_ID, rowContactId);
        mVals.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE);
        ModelRelation relation = db.getRelationByToId(userId);
        // Uses the relation's note name when it is not empty, else the user's nickname. Example:
        // note name "" and nickname "Sam" give "Sam".
        mVals.put(ContactsContract.CommonDataKinds.Nickname.NAME, relation.getNoteName().length() > 0 ? relation.getNoteName() : db.getUserById(userId).getNickName());
        resolver.insert(uri, mVals);
        // Cleared so the nickname key does not go into the note row.
        mVals.clear();

        mVals.put(ContactsContract.Data.RAW_CONTACT_ID, rowContactId);
        mVals.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE);
        mVals.put(ContactsContract.CommonDataKinds.Note.NOTE, db.getUserById(userId).getProfile());
        resolver.insert(uri, mVals);

        // Passes the same mVals along; insertContactInfo clears it before each row.
        insertContactInfo(db.getContactInfosByUserId(userId), rowContactId, uri, resolver, mVals);
    }

    /**
     * Reloads the list and resets the title from the store; an empty nickname falls back to the
     * nick_name string.
     */
    public void refreshView() {
        adapter.reloadData();

        CharSequence name = app.getDataStore().getUserById(userId).getNickName();
        if (name.length() == 0) {
            name = this.getText(R.string.nick_name);
        }
        collapsingToolbar.setTitle(name);
    }

    /**
     * Picks the bottom sheet menu and listener by info type. An unknown type matches no case and
     * shows nothing.
     */
    public void showContactMenu(ModelContactInfo info) {
        switch (info.getType()){
            case "basic":
                new BottomSheet.Builder(this).title(getString(R.string.menu_function)).sheet(R.menu.action_copy).listener(new ContactCopySendListener(this, info)).show();
                break;
            case "phone":
                new BottomSheet.Builder(this).title(getString(R.string.menu_function)).sheet(R.menu.action_phone).listener(new ContactActionListener(this, info)).show();
                break;
            case "email":
                new BottomSheet.Builder(this).title(getString(R.string.menu_function)).sheet(R.menu.action_email).listener(new UserContactActionListener(this, info)).show();
                break;

            case "address":
                new BottomSheet.Builder(this).title(getString(R.string.menu_function)).sheet(R.menu.action_locate).listener(new UserContactLocateListener(this, info)).show();
                break;
            case "url":
                new BottomSheet.Builder(this).title(getString(R.string.menu_function)).sheet(R.menu.action_browse).listener(new UserContactBrowseListener(this, info)).show();
                break;
            case "other":
                new BottomSheet.Builder(this).title(getString(R.string.menu_function)).sheet(R.menu.action_copy).listener(new UserContactCopyListener(this, info)).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 3 with result code 3 reloads relations; all other pairs are ignored
        // here.
        switch(requestCode) {
            case 3:
                switch(resultCode) {
                    case 3:
                        fetchRelations();
                        break;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is applied after super, which has already begun finishing the activity.
        CommonUtil.overrideTransition(this, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        // Must be read before setupRecyclerView, because the adapter is built for this id.
        userId = getIntent().getIntExtra("user_id", 0);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        headerView = (ImageView) findViewById(R.id.headerview);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        fab = (FloatingActionButton)findViewById(R.id.fab);
        fab.setImageResource(R.mipmap.ic_social_share_white_24dp);
        fab.setOnClickListener(new UserCardClickListener(this));

        app = (AppNaxy)getApplication();
        // app is assigned just above, because the adapter setup reads the store through it.
        setupRecyclerView();

        CharSequence name = app.getDataStore().getUserById(userId).getNickName();
        if(name.length() == 0) {
            name = this.getText(R.string.nick_name);
        }
        collapsingToolbar.setTitle(name);

        // The first paint uses local data; the server response refreshes it later.
        fetchUserData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.user, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // A rapid second tap is consumed (returns true) after a warning toast, so no dialog opens
        // twice.
        if (CommonUtil.isFastClick()) {
            ToastUtil.showToast(this, getString(R.string.warn_fast_click));
            return true;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_delete:
                dialog = XyDialog.createBuilder(this)
                        .setTheme(R.style.DialogCard).setTitle(R.string.dialog_title_delete)
                        .setAnimation(R.style.WindowAnimationDropThrough)
                        .setContent(R.string.dialog_content_delete_contact)
                        .setPositiveText(R.string.button_delete)
                        .setPositiveColor(R.color.PURE_RED_500)
                        .setNegativeText(R.string.button_cancel)
                        .setNegativeListener(new CancelDialogListener(this))
                        .setPositiveListener(new ConfirmDialogListener(this))
                        .build();
                dialog.show();
                break;
            case R.id.action_download:
                XyDialog.createBuilder(this)
                        .setTheme(R.style.DialogCard).setTitle(R.string.dialog_title_sync)
                        .setAnimation(R.style.WindowAnimationDropThrough)
                        .setContent(R.string.dialog_content_sync)
                        .setPositiveText(R.string.menu_sync)
                        .setPositiveColor(R.color.PURE_BLUE_500)
                        .setNegativeText(R.string.button_cancel)
                        .setNegativeListener(new DismissDialogListener(this))
                        .setPositiveListener(new ContactsPermissionDialogListener(this))
                        .build()
                        .show();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 123 on grant (a first result of 0, which is PERMISSION_GRANTED) exports to
        // contacts. An empty result array counts as denied; other codes go to super.
        switch (requestCode) {
            case 123: {
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    exportToContacts();
                } else {
                    ToastUtil.showError(this, "err_permission");
                }
                break;
            }
            default:{
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }
}
