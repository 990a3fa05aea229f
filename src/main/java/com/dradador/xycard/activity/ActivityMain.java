/*
 * Shows the contact list and keeps it in step with the server. Relations stored locally are shown
 * in a list with sticky headers. When an account exists, it posts the stored token and the local
 * user map to the server, merges the reply into the local database, and then asks for notices to
 * set the toolbar bell icon. Pull-to-refresh, results returning from the search and notice
 * screens, and the FAB all lead into the same two paths, refreshLocalData and fetchAllData.
 * Whether an account exists is read from the data store each time and decides whether any network
 * request is made. A static flag plus a 2000 ms timer make the back button need two presses to
 * exit.
 */
package com.dradador.xycard.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dradador.xycard.R;
import com.dradador.xycard.adapter.ContactListAdapter;
import com.dradador.xycard.data.DatabaseManager;
import com.dradador.xycard.model.ModelContactInfo;
import com.dradador.xycard.model.ModelRelation;
import com.dradador.xycard.model.ModelUser;
import com.dradador.xycard.tool.AppNaxy;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;
import com.dradador.xycard.tool.SettingStore;
import com.dradador.xycard.tool.ToastUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The FAB's clicks are handled by the listener that setupFabListener installs, which swaps between
 * a login listener and an add-contact listener; they do not go to onClick below.
 */
public class ActivityMain extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CacheConfig {
    /**
     * 准备退出
     */
    static Boolean exitPending = false;
    /**
     * 顶级全局应用程序类
     */
    AppNaxy app;
    /**
     * 侧滑栏控件
     */
    private DrawerLayout drawerLayout;
    /**
     * ActionBar控件
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * 布局管理器与Adapter
     */
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Built in initAdapter from the app's data store and reloaded from it by refresh().
     * applyServerData, refreshLocalData and the search-result path each call refresh() after
     * changing the database so that the list matches it.
     */
    ContactListAdapter relationAdapter;
    /**
     * SwipeRefresh控件
     */
    SwipeRefreshLayout swipeRefresh;
    /**
     * FAB控件
     */
    private FloatingActionButton fab;
    /**
     * 列表悬浮
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * 通知菜单图标
     */
    private MenuItem noticeMenuItem;
    /**
     * 是否有通知的标记
     */
    private boolean hasNotice;

    /**
     * 配置导航栏监听
     *
     * @param navigationView 导航栏
     */
    private void setupNavigationView(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
    }

    /**
     * 解析服务器数据
     *
     * @param jsonObject JSON对象
     */
    void applyServerData(JSONObject jsonObject) {
        // Applies the reply in a fixed order: deletions, then user saves, then contact-info
        // inserts, then a full replacement of relations. A missing array or a malformed entry
        // throws JSONException, which skips every later step, including the adapter refresh. The
        // spinner is still stopped and notices are still fetched below.
        try {
            Gson gson = new Gson();
            DatabaseManager dbManager = app.getDataStore();
            // 更新user表 - 删除
            JSONArray user_delete = jsonObject.getJSONArray("user_delete");
            // Each entry of user_delete is cast to Integer and used as the user ID to delete.
            for (int i = 0; i < user_delete.length(); ++i)
                dbManager.deleteUser((Integer) user_delete.get(i));
            // 更新user表 - 增加
            JSONArray user = jsonObject.getJSONArray("user");
            for (int i = 0; i < user.length(); ++i)
                dbManager.saveUser(gson.fromJson(user.get(i).toString(), ModelUser.class));
            // 更新contact_info表 - 增加
            JSONArray contact_info = jsonObject.getJSONArray("contact_info");
            for (int i = 0; i < contact_info.length(); ++i)
                dbManager.insertContactInfo(gson.fromJson(contact_info.get(i).toString(), ModelContactInfo.class));
            // 更新relation表 - 清空
            dbManager.deleteAllRelations();
            // 更新relation表 - 增加
            JSONArray relation = jsonObject.getJSONArray("relation");
            // Unlike users, relations are cleared first and rebuilt from this array, so an empty
            // relation array leaves no relations stored locally.
            for (int i = 0; i < relation.length(); ++i)
                dbManager.saveRelation(gson.fromJson(relation.get(i).toString(), ModelRelation.class));
            // 强制刷新
            relationAdapter.refresh();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs whether or not parsing succeeded, so a failed update never leaves the refresh
        // spinner running.
        swipeRefresh.setRefreshing(false);
        // 更新通知数据
        fetchNotices();
    }

    /**
     * 更新通知标记
     */
    final void updateNoticeFlag(JSONObject jsonObject) {
        try {
            // A notice array that is present but empty clears the flag. A missing notice key
            // throws, leaving both the flag and the icon unchanged.
            if (jsonObject.getJSONArray("notice").length() > 0)
                hasNotice = true;
            else
                hasNotice = false;
            // Relies on noticeMenuItem, which is only assigned in onCreateOptionsMenu.
            updateNoticeIcon();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 准备退出
     */
    private void handleBackPress() {
        // The first press sets the static flag and shows a toast. A second press while the flag is
        // still set falls through to the normal back behaviour, which finishes the activity.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(ActivityMain.this, getString(R.string.toast_quit), Toast.LENGTH_SHORT).show();
            // A new Timer runs MainResetTask after 2000 ms, so the window for the second press is
            // that delay.
            new Timer().schedule(new MainResetTask(this), 2000);
        } else
            super.onBackPressed();
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // Reads app, so onCreate must assign app before calling this.
        relationAdapter = new ContactListAdapter(this,
                app.getDataStore(),
                new MainItemClickListener(this));
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // RecyclerView绑定relationAdapter
        recyclerView.setAdapter(relationAdapter);
        // 设置悬浮头部分隔线
        itemDecoration = new StickyRecyclerHeadersDecoration(relationAdapter);
        // The decoration takes its header views from relationAdapter, so initAdapter must run
        // before this.
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * 更新通知图标
     */
    private void updateNoticeIcon() {
        // The icon depends only on hasNotice, which stays false until a notice reply sets it.
        if (hasNotice)
            noticeMenuItem.setIcon(R.mipmap.ic_social_notifications_on_white_24dp);
        else
            noticeMenuItem.setIcon(R.mipmap.ic_social_notifications_none_white_24dp);
    }

    /**
     * 根据登录情况，设置添加联系人与模拟登录的点击监听
     */
    public void setupFabListener() {
        // 根据存储了账户信息配置点击监听
        if (app.getDataStore().hasAccount())
            fab.setOnClickListener(new MainAddContactListener(this));
        else
            fab.setOnClickListener(new MainLoginClickListener(this));
    }

    /**
     * 刷新本地数据
     */
    public void refreshLocalData() {
        // 填入用户已有的信息，如果已登录
        if (app.getDataStore().hasAccount()) {
            // 获取本地数据库管理类
            DatabaseManager databaseManager = app.getDataStore();
            // 获取全部用户
            List<ModelUser> userSet = databaseManager.getAllUsers();
            // 循环删除用户及其附属信息
            for (ModelUser user : userSet)
                databaseManager.deleteUser(user.getUserID());
            // 强制刷新
            relationAdapter.refresh();
            // 尝试向服务器请求更新数据
            fetchAllData();
            // 重新设置FAB行为
            setupFabListener();
        } else {
            // 清空本地表
            app.getDataStore().resetTables();
            // 强制刷新
            relationAdapter.refresh();
            // 重新设置FAB行为
            setupFabListener();
        }
    }

    /**
     * 向服务器请求全部最新数据
     */
    public void fetchAllData() {
        // init params
        Map<String, Object> params = new HashMap<>();
        params.put("token", app.getDataStore().getToken());
        params.put("update_data", app.getDataStore().getUserMaps());
        // The three values are turned by Gson into one JSON string and sent as the single form
        // field params. The reply is handled by MainRefreshCallback, which is given this activity.
        params.put("user_has", app.getDataStore().hasUsers());
        // init json parser
        Gson gson = new Gson();
        // init request
        OkHttpUtils.post()
                .url(SERVER_URL + "xycard/api/data/all/get/v2")
                .addParams("params", gson.toJson(params))
                .build()
                .execute(new MainRefreshCallback(this));
    }

    /**
     * 向服务器请求通知数据
     */
    public void fetchNotices() {
        // init params
        Map<String, Object> params = new HashMap<>();
        // Only the token is sent. The reply goes to MainDataCallback, not to the callback used for
        // the full data fetch.
        params.put("token", app.getDataStore().getToken());
        // init json parser
        Gson gson = new Gson();
        // init request
        OkHttpUtils.post()
                .url(SERVER_URL + "xycard/api/notice/get/v1")
                .addParams("params", gson.toJson(params))
                .build()
                .execute(new MainDataCallback(this));
    }

    /**
     * onActivityResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes match those passed to startActivityForResult: 3 is the search screen and 4
        // is the notice screen, both started from onOptionsItemSelected. Any other request code or
        // result code is ignored.
        switch (requestCode) {
            // 刷新Activity
            case 1:
                // 刷新服务器数据
                if (resultCode == 6)
                    refreshLocalData();
                    // 清空本地数据
                else if (resultCode == 7)
                    refreshLocalData();
                // 其他的就不管了
                break;
            // 搜索页面返回
            case 3:
                // Search result 2 triggers a full server fetch, while result 3 only reloads the
                // list from the local database.
                if (resultCode == 2)
                    fetchAllData();
                else if (resultCode == 3)
                    relationAdapter.refresh();
                break;
            // 通知页面返回
            case 4:
                // Notice result 4, which ActivityNotice also forwards when its own child returns 4
                // on request 3, triggers a full server fetch.
                if (resultCode == 4)
                    fetchAllData();
                break;
            case 8:
                // Goes through onRefresh, so no request is sent when there is no account.
                if (resultCode == 5)
                    onRefresh();
                break;
        }
    }

    /**
     * onBackPressed
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBackPressed() {
        // 侧滑菜单未打开
        if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            // 准备退出的后续处理
            handleBackPress();
        } else
            drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * onClick
     */
    @Override
    public void onClick(View v) {
        // Rapid repeat taps only produce a warning toast.
        if (CommonUtil.isFastClick())
            ToastUtil.showToast(this, getString(R.string.warn_fast_click));
        else {
            switch (v.getId()) {
                // The fab id has no action in this method.
                case R.id.fab:
                    break;
            }
        }
    }

    /**
     * onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载Activity布局
        setContentView(R.layout.activity_main);
        // 若首次启动，转入Activity
        SettingStore settings = new SettingStore(this, "setinfo");
        // When the bHello flag is false, the welcome screen is opened on top of this one. The
        // setup below continues either way.
        if (!settings.getBoolean("bHello")) {
            Intent intent2Who = new Intent(this, ActivityAboutHello.class);  //切换activity
            startActivity(intent2Who);
            CommonUtil.overrideTransition(this, 6);
        }
        // 配置ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // getSupportActionBar is only used after setSupportActionBar, inside the null check,
            // so the action bar exists at this point.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getText(R.string.activity_title_main));
        }
        // 配置左侧滑动栏
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActivityDrawerToggle(
                ActivityMain.this,
                ActivityMain.this,
                drawerLayout,
                R.string.app_name,
                R.string.menu_settings);
        // Registering the toggle as the drawer listener makes its indicator follow drawer slides.
        // onPostCreate syncs it, and onOptionsItemSelected lets it handle taps first.
        drawerLayout.setDrawerListener(drawerToggle);
        // 配置左侧导航栏
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        if (navigationView != null)
            setupNavigationView(navigationView);
        // 绑定基础控件
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // 设置swipe refresh layout监听
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(
                R.color.PURE_RED_300,
                R.color.PURE_PURPLE_300,
                R.color.PURE_BLUE_300,
                R.color.PURE_YELLOW_300,
                R.color.PURE_GREED_300);
        // 创建并设置RecyclerView.LayoutManager
        layoutManager = new LinearLayoutManager(this);
        // The app reference assigned next must be set before setupFabListener, initAdapter and the
        // login check, because each of them reads its data store.
        recyclerView.setLayoutManager(layoutManager);
        // 绑定顶级全局应用程序类实例
        app = (AppNaxy) getApplication();
        // 设置FAB点击监听
        setupFabListener();
        // 初始化Adapter
        initAdapter();
        // 设置RecyclerView
        initRecyclerView();
        // 判断是否已登录
        if (app.getDataStore().hasAccount()) {
            // 初始化列表
            relationAdapter.refresh();
            // 初始化联网更新
            fetchAllData();
        }
    }

    /**
     * onCreateOptionsMenu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // noticeMenuItem exists only after this inflation. updateNoticeIcon then applies any flag
        // set by a notice reply that arrived earlier.
        getMenuInflater().inflate(R.menu.main, menu);
        noticeMenuItem = menu.findItem(R.id.action_notice);
        updateNoticeIcon();
        return true;
    }

    /**
     * onOptionsItemSelected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The drawer toggle sees each item first. If it consumes the item, nothing else runs.
        if (drawerToggle.onOptionsItemSelected(menuItem))
            return true;
        // 按 - 双击
        if (CommonUtil.isFastClick())
            ToastUtil.showToast(this, getString(R.string.warn_fast_click));
        else {
            Intent intent2What;
            // 按钮监听
            switch (menuItem.getItemId()) {
                // 标题栏 - Home按钮
                case android.R.id.home:
                    // Home reuses the back logic: it closes an open drawer or else starts the
                    // two-press exit.
                    onBackPressed();
                    break;
                // 标题栏 - 搜索按钮
                case R.id.action_search:
                    // 处于登录状态
                    if (app.getDataStore().hasAccount()) {
                        // Search and notices need a stored account; without one, only an error
                        // toast is shown.
                        intent2What = new Intent(ActivityMain.this, ActivitySearch.class);  //切换activity
                        // onActivityResult matches request code 3 for search results.
                        startActivityForResult(intent2What, 3);
                        CommonUtil.overrideTransition(this, 7);
                    } else
                        ToastUtil.showToast(this, getString(R.string.toast_err_connect));
                    break;
                // 标题栏 - 通知按钮
                case R.id.action_notice:
                    // 处于登录状态
                    if (app.getDataStore().hasAccount()) {
                        intent2What = new Intent(ActivityMain.this, ActivityNotice.class);  //切换activity
                        // onActivityResult matches request code 4 for notice results.
                        startActivityForResult(intent2What, 4);
                        CommonUtil.overrideTransition(this, 0);
                    } else
                        ToastUtil.showToast(this, getString(R.string.toast_err_connect));
                    break;
            }
            // After a normal tap, the superclass result is returned, while a fast tap is reported
            // as consumed below.
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    /**
     * onPostCreate
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer indicator once the activity state has been restored, so it reflects
        // whether the drawer is open.
        drawerToggle.syncState();
    }

    /**
     * SwipeRefreshLayout.onRefresh()
     */
    @Override
    public void onRefresh() {
        // Without an account there is no request whose reply would stop the spinner, so it is
        // stopped here at once.
        if (app.getDataStore().hasAccount())
            fetchAllData();
        else
            swipeRefresh.setRefreshing(false);
    }


}
