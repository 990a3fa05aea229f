/*
 * Shows another user's card fetched from the server, without writing it to the local store.
 * onCreate reads "user_id" and "check_type", builds a ContactDetailAdapter and starts fetchData.
 * The check type picks the endpoint. loadData parses the response into a user and a contact list,
 * passes both to the adapter and sets the title. Tapping a contact opens a bottom sheet chosen by
 * its type; a result of 4 from a child started with request code 3 is passed back up and closes
 * this screen.
 */
package com.dradador.xycard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.cocosw.bottomsheet.BottomSheet;
import com.dradador.xycard.R;
import com.dradador.xycard.adapter.ContactDetailAdapter;
import com.dradador.xycard.model.ModelContactInfo;
import com.dradador.xycard.model.ModelUser;
import com.dradador.xycard.tool.AppNaxy;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;
import com.dradador.xycard.tool.ToastUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityUserCheck extends BaseActivity implements CacheConfig {

    private RecyclerView recyclerView;
    private RecyclerView.ItemDecoration itemDecoration;
    private LinearLayoutManager layoutManager;
    private ImageView headerView;
    private CollapsingToolbarLayout collapsingToolbar;

    AppNaxy app;

    private String nickName;
    int userId;
    /**
     * 0 selects the plain data endpoint; any other value selects the check endpoint.
     */
    private int checkType = 0;

    ContactDetailAdapter adapter;

    protected FloatingActionButton fab;

    /**
     * Builds the request path from checkType and posts token, user id and edit time; the response
     * goes to UserCheckCallback built with this activity.
     */
    private void fetchData() {
        String request = "";

        if(checkType == 0) {
            request = "xycard/api/data/get/v1";
        } else {
            request = "xycard/api/data/check/get/v1";
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token",app.getDataStore().getToken());
        params.put("user_id",userId);
        // Always 0, so no stored edit time is sent, unlike the store-backed profile screen.
        params.put("edit_time",0);


        Gson gson = new Gson();

        OkHttpUtils
                .post()
                .url(CARD_SERVER_URL + request)
                .addParams("params", gson.toJson(params))
                .build()
                .execute(new UserCheckCallback(this));
    }

    /**
     * Keeps data only in the adapter. A JSONException, such as a missing key, is printed and
     * leaves the adapter and title unchanged.
     */
    void loadData(JSONObject jobj) {
        try {
            Gson gson = new Gson();
            ModelUser user = new ModelUser();
            List contact = new ArrayList<>();
            JSONArray userArry = jobj.getJSONArray("user");

            // Each element overwrites user, so with several users the last one wins; with none,
            // the blank ModelUser built above is kept.
            for (int i = 0; i < userArry.length(); ++i) {
                user = gson.fromJson(userArry.get(i).toString(), ModelUser.class);
            }

            JSONArray conArry = jobj.getJSONArray("contact_info");
            for (int i = 0; i < conArry.length(); ++i) {
                Object object = gson.fromJson(conArry.get(i).toString(), ModelContactInfo.class);
                contact.add(object);
            }

            // The adapter gets the parsed user and contacts directly instead of reading a store.
            adapter.setData(user, contact);

            nickName = user.getNickName();
            collapsingToolbar.setTitle(nickName);

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }


    /**
     * Same type-to-menu mapping as the profile screen, with listeners bound to this activity;
     * unknown types show nothing.
     */
    public void showContactMenu(ModelContactInfo info) {
        switch (info.getType()){
            case "basic":
                new BottomSheet.Builder(this).title(getString(R.string.menu_function)).sheet(R.menu.action_copy).listener(new UserCheckCopySendListener(this, info)).show();
                break;
            case "phone":
                new BottomSheet.Builder(this).title(getString(R.string.menu_function)).sheet(R.menu.action_phone).listener(new UserCheckCallActionListener(this, info)).show();
                break;
            case "email":
                new BottomSheet.Builder(this).title(getString(R.string.menu_function)).sheet(R.menu.action_email).listener(new UserCheckEmailActionListener(this, info)).show();
                break;

            case "address":
                new BottomSheet.Builder(this).title(getString(R.string.menu_function)).sheet(R.menu.action_locate).listener(new UserCheckLocateActionListener(this, info)).show();
                break;
            case "url":
                new BottomSheet.Builder(this).title(getString(R.string.menu_function)).sheet(R.menu.action_browse).listener(new UserCheckBrowseActionListener(this, info)).show();
                break;
            case "other":
                new BottomSheet.Builder(this).title(getString(R.string.menu_function)).sheet(R.menu.action_copy).listener(new UserCheckSimpleActionListener(this, info)).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 3 with result 4 sets result 4 on this activity and closes it, so the code
        // reaches the caller too.
        switch(requestCode) {
            case 3:
                switch(resultCode) {
                    case 4:
                        setResult(4, new Intent());
                        onBackPressed();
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
        // Reuses the activity_user layout, so the same view ids are looked up below.
        setContentView(R.layout.activity_user);

        Intent it = getIntent();

        userId = it.getIntExtra("user_id", 0);
        // Defaults to 0, the plain data endpoint, when the extra is absent.
        checkType = it.getIntExtra("check_type", 0);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        headerView = (ImageView) findViewById(R.id.headerview);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        fab = (FloatingActionButton)findViewById(R.id.fab);
        fab.setOnClickListener(new UserCheckRelationAddListener(this));


        app = (AppNaxy)getApplication();

        // app is assigned first; the adapter gets this activity and two listeners bound to it.
        adapter = new ContactDetailAdapter(this, new UserCheckContactPickListener(this), new UserCheckContactSelectListener(this));
        recyclerView.setAdapter(adapter);

        itemDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(itemDecoration);

        // The title stays unset until loadData runs.
        fetchData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // A fast repeated menu tap is consumed with a warning and does nothing else.
        if (CommonUtil.isFastClick()) {
            ToastUtil.showToast(this, getString(R.string.warn_fast_click));
            return true;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
