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

import com.a.a.j;
import com.cocosw.bottomsheet.l;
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
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityUser extends BaseActivity implements CacheConfig {

    AppNaxy app;
    int userId;
    private RecyclerView recyclerView;
    private RecyclerView.ItemDecoration itemDecoration;
    private LinearLayoutManager layoutManager;
    private ImageView headerView;
    private XyDialog dialog;

    private CollapsingToolbarLayout collapsingToolbar;

    ProfileAdapter adapter;

    private FloatingActionButton fab;

    private void insertContactInfo(List infos, long rawId, Uri uri, ContentResolver resolver, ContentValues mVals) {
        for (Object object:infos) {
            ModelContactInfo info = (ModelContactInfo) object;
            boolean isInsert = true;
            mVals.clear();
            mVals.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
            switch (info.getType()) {
                case "phone":
                    mVals.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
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

            if(isInsert) {
                resolver.insert(uri, mVals);
            }
        }
    }

    private void loadUserData(JSONObject jobj) {
        try {
            j gson = new j();
            DatabaseManager db = app.getDataStore();
            JSONArray userArry = jobj.getJSONArray("user");

            for (int j = 0; j < userArry.length(); ++j) {
                ModelUser user = gson.a(userArry.get(j).toString(), ModelUser.class);
                db.saveUser(user);
            }

            //Contact Data
            JSONArray conArry = jobj.getJSONArray("contact_info");
            for (int j = 0; j < conArry.length(); ++j) {
                ModelContactInfo info = gson.a(conArry.get(j).toString(), ModelContactInfo.class);
                db.insertContactInfo(info);
            }

            refreshView();

        } catch (JSONException e) {
            e.printStackTrace();

        }

        setResult(3, new Intent());
    }

    private void setupRecyclerView() {
        adapter = new ProfileAdapter(this, app.getDataStore(), userId, new RelationChoiceListener(this), new ContactChoiceListener(this));
        recyclerView.setAdapter(adapter);

        itemDecoration = new com.b.a.b(adapter);
        recyclerView.addItemDecoration(itemDecoration);
    }

    final void loadRelationData(JSONObject jobj) {
        try {
            j gson = new j();
            DatabaseManager db = app.getDataStore();
            JSONArray userArry = jobj.getJSONArray("relation");

            for (int j = 0; j < userArry.length(); ++j) {
                ModelRelation relation = gson.a(userArry.get(j).toString(), ModelRelation.class);
                db.saveRelation(relation);
            }

            adapter.reloadData();

        } catch (JSONException e) {
            e.printStackTrace();

        }

        setResult(3, new Intent());
    }

    private void fetchUserData() {
        Map<String, Object> params = new HashMap();
        params.put("token",app.getDataStore().getToken());
        params.put("user_id",app.getDataStore().getUserById(userId).getUserID());
        params.put("edit_time",app.getDataStore().getUserById(userId).getEditTime());

        j gson = new j();

        OkHttpUtils
                .post()
                .url("http://203.0.113.10/" + "xycard/api/data/get/v1")
                .addParams("params", gson.a(params))
                .build()
                .execute(new UserInfoCallback(this));
    }

    private void fetchRelations() {
        Map<String, Object> params = new HashMap();
        params.put("token",app.getDataStore().getToken());
        params.put("user_id", userId);

        j gson = new j();

        OkHttpUtils
                .post()
                .url("http://203.0.113.10/" + "xycard/api/relation/get/v1")
                .addParams("params", gson.a(params))
                .build()
                .execute(new UserDetailCallback(this));
    }

    final void finishWithResult() {
        setResult(2, new Intent());
        onBackPressed();
    }

    final void deleteRelation() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", app.getDataStore().getToken());
        params.put("relation_id", app.getDataStore().getRelationByToId(userId).getRelationID());

        j gson = new j();

        OkHttpUtils
                .post()
                .url("http://203.0.113.10/" + "xycard/api/relation/delete/v1")
                .addParams("params", gson.a(params))
                .build()
                .execute(new UserInfoCallback2(this));
    }

    final void exportToContacts() {
        long rowContactId;
        Uri rawContactUri = ContactsContract.RawContacts.CONTENT_URI;
        ContentResolver resolver = getContentResolver();
        ContentValues mVals = new ContentValues();
        Uri inserUri = resolver.insert(rawContactUri, mVals);
        rowContactId = ContentUris.parseId(inserUri);
        Uri uri = ContactsContract.Data.CONTENT_URI;
        mVals.put(ContactsContract.Data.RAW_CONTACT_ID, rowContactId);
        mVals.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE);
        ModelRelation relation = app.getDataStore().getRelationByToId(userId);
        mVals.put(ContactsContract.CommonDataKinds.Nickname.NAME, relation.getNoteName().length() > 0 ? relation.getNoteName() : app.getDataStore().getUserById(userId).getNickName());
        resolver.insert(uri, mVals);
        mVals.clear();

        mVals.put(ContactsContract.Data.RAW_CONTACT_ID, rowContactId);
        mVals.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE);
        mVals.put(ContactsContract.CommonDataKinds.Note.NOTE, app.getDataStore().getUserById(userId).getProfile());
        resolver.insert(uri, mVals);

        insertContactInfo(app.getDataStore().getContactInfosByUserId(userId), rowContactId, uri, resolver, mVals);

        ToastUtil.showError(this, "success_action");
    }

    public void refreshView() {
        adapter.reloadData();

        CharSequence name = app.getDataStore().getUserById(userId).getNickName();
        if (name.length() == 0) {
            name = this.getText(R.string.nick_name);
        }
        collapsingToolbar.setTitle(name);
    }

    public void showContactMenu(ModelContactInfo info) {
        switch (info.getType()){
            case "basic":
                new l(this).a(getString(R.string.menu_function)).a(R.menu.action_copy).a(new ContactCopySendListener(this, info)).a();
                break;
            case "phone":
                new l(this).a(getString(R.string.menu_function)).a(R.menu.action_phone).a(new ContactActionListener(this, info)).a();
                break;
            case "email":
                new l(this).a(getString(R.string.menu_function)).a(R.menu.action_email).a(new UserContactActionListener(this, info)).a();
                break;

            case "address":
                new l(this).a(getString(R.string.menu_function)).a(R.menu.action_locate).a(new UserContactLocateListener(this, info)).a();
                break;
            case "url":
                new l(this).a(getString(R.string.menu_function)).a(R.menu.action_browse).a(new UserContactBrowseListener(this, info)).a();
                break;
            case "other":
                new l(this).a(getString(R.string.menu_function)).a(R.menu.action_copy).a(new UserContactCopyListener(this, info)).a();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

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
        CommonUtil.overrideTransition(this, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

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
        setupRecyclerView();

        CharSequence name = app.getDataStore().getUserById(userId).getNickName();
        if(name.length() == 0) {
            name = this.getText(R.string.nick_name);
        }
        collapsingToolbar.setTitle(name);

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
                        .theme(R.style.DialogCard).title(R.string.dialog_title_delete)
                        .animation(R.style.WindowAnimationDropThrough)
                        .content(R.string.dialog_content_delete_contact)
                        .confirmText(R.string.button_delete)
                        .confirmColor(R.color.PURE_RED_500)
                        .cancelText(R.string.button_cancel)
                        .onCancel(new CancelDialogListener(this))
                        .onConfirm(new ConfirmDialogListener(this))
                        .build();
                dialog.show();
                break;
            case R.id.action_download:
                XyDialog.createBuilder(this)
                        .theme(R.style.DialogCard).title(R.string.dialog_title_sync)
                        .animation(R.style.WindowAnimationDropThrough)
                        .content(R.string.dialog_content_sync)
                        .confirmText(R.string.menu_sync)
                        .confirmColor(R.color.PURE_BLUE_500)
                        .cancelText(R.string.button_cancel)
                        .onCancel(new DismissDialogListener(this))
                        .onConfirm(new ContactsPermissionDialogListener(this))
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
