/*
 * Shows the server's notice list. It posts the stored token when the screen is created and on each
 * pull-to-refresh, turns the notice array in the reply into a list of maps for NoticeAdapter, and
 * then stops the spinner. Deleting a notice is a separate post, carrying the token, whose reply
 * goes to NoticeReadCallback. reloadNotices lets other code re-run the fetch. A result of 4 from a
 * child screen is passed on as this screen's own result, so that the main screen fetches its data
 * again.
 */
package com.dradador.xycard.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.dradador.xycard.R;
import com.dradador.xycard.adapter.NoticeAdapter;
import com.dradador.xycard.adapter.XyDialog;
import com.dradador.xycard.tool.AppNaxy;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;
import com.dradador.xycard.tool.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityNotice extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, CacheConfig {
    /**
     * 顶级全局应用程序类
     */
    AppNaxy app;
    /**
     * 布局管理器与Adapter
     */
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Filled only through setItems in applyNotices. Click and delete actions go to listeners that
     * receive this activity.
     */
    NoticeAdapter noticeAdapter;
    /**
     * 拖拽滑动的相关类
     */
    XyDialog itemTouchCallback;
    /**
     * SwipeRefresh控件
     */
    SwipeRefreshLayout swipeRefresh;

    /**
     * 初始化Adapter
     */
    private void setupAdapter() {
        // Does not use app, so it can run before onCreate assigns app.
        noticeAdapter = new NoticeAdapter(this,
                new NoticeItemClickListener(this),
                new NoticeDeleteListener(this));
        // RecyclerView绑定Adapter
        recyclerView.setAdapter(noticeAdapter);
    }

    /**
     * 页面刷新后，删除旧通知
     *
     * @param noticeID 通知ID
     */
    void deleteNotice(int noticeID) {
        // init params
        Map<String, Object> params = new HashMap<>();
        params.put("token", app.getDataStore().getToken());
        // The notice to delete is named by its notice_id, sent together with the token.
        params.put("notice_id", noticeID);
        // init json parser
        Gson gson = new Gson();
        // 添加Token与成员id请求服务器
        OkHttpUtils.post()
                .url(SERVER_URL + "xycard/api/notice/delete/v1")
                .addParams("params", gson.toJson(params))
                .build()
                .execute(new NoticeReadCallback(this));
    }

    /**
     * 处理通知数据
     *
     * @param jsonObject 从服务器返回的数据
     */
    void applyNotices(JSONObject jsonObject) {
        // A fresh list is built on each call and handed to the adapter whole.
        try {
            List<Map<String, Object>> noticeData = new ArrayList<>();
            JSONArray notice = jsonObject.getJSONArray("notice");
            for (int i = 0; i < notice.length(); ++i) {
                // 取出数据
                JSONObject item = (JSONObject) notice.get(i);
                // 组装map
                Map<String, Object> unit = new HashMap<>();
                // Each notice becomes a map with six keys. A missing or non-numeric field throws
                // JSONException, so the whole reply is dropped and setItems is not called.
                unit.put("notice_id", item.getInt("notice_id"));
                unit.put("to_id", item.getInt("to_id"));
                unit.put("from_id", item.getInt("from_id"));
                unit.put("type", item.getString("type"));
                unit.put("nick_name", item.getString("nick_name"));
                // create_time is read with getInt, so it must fit in a Java int.
                unit.put("create_time", item.getInt("create_time"));
                noticeData.add(unit);
            }
            noticeAdapter.setItems(noticeData);
        } catch (JSONException e) {
            // Failure is only logged; the spinner is stopped below either way.
            e.printStackTrace();
        }
        // 结束刷新
        swipeRefresh.setRefreshing(false);
    }

    /**
     * 请求通知数据
     */
    private void fetchNotices() {
        // init params
        Map<String, Object> params = new HashMap<>();
        params.put("token", app.getDataStore().getToken());
        // init json parser
        Gson gson = new Gson();
        // init request
        OkHttpUtils.post()
                .url(SERVER_URL + "xycard/api/notice/get/v1")
                .addParams("params", gson.toJson(params))
                .build()
                .execute(new NoticeListCallback(this));
    }

    /**
     * 刷新当前页面
     */
    final void reloadNotices() {
        // Package-visible entry point that simply re-runs the notice request.
        fetchNotices();
    }

    /**
     * onActivityResult
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // 回传结果以刷新主页
            case 3:
                // Result 4 from request 3 becomes this screen's own result 4. ActivityMain answers
                // that result with fetchAllData when this screen closes.
                if (resultCode == 4)
                    setResult(4, new Intent());
                break;
        }
    }

    /**
     * onBackPressed
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CommonUtil.overrideTransition(this, 1);
    }

    /**
     * onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载Activity布局
        setContentView(R.layout.activity_notice);
        // 配置ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getText(R.string.activity_title_notice));
        }
        // 绑定RecyclerView控件
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // 创建并设置RecyclerView.LayoutManager
        layoutManager = new LinearLayoutManager(this);
        // The adapter is attached before the first fetch is sent, and app is assigned before
        // fetchNotices reads the token from it.
        recyclerView.setLayoutManager(layoutManager);
        // 设置Adapter
        setupAdapter();
        // 绑定顶级全局应用程序类实例
        app = (AppNaxy) getApplication();
        // 初始化请求
        fetchNotices();
        // 配置SwipeRefreshLayout下拉刷新
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // 设置swipe refresh layout监听
        swipeRefresh.setOnRefreshListener(this);
        // 设置刷新进度条颜色
        swipeRefresh.setColorSchemeResources(
                R.color.PURE_RED_300,
                R.color.PURE_PURPLE_300,
                R.color.PURE_BLUE_300,
                R.color.PURE_YELLOW_300,
                R.color.PURE_GREED_300);
    }

    /**
     * onCreateOptionsMenu
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.notice, menu);
        return true;
    }

    /**
     * onOptionsItemSelected
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // 按 - 双击
        if (CommonUtil.isFastClick())
            ToastUtil.showToast(this, getString(R.string.warn_fast_click));
        else {
            // Home goes through onBackPressed, so the exit transition also applies; other items go
            // to the superclass.
            switch (menuItem.getItemId()) {
                // 标题栏 - Home按钮
                case android.R.id.home:
                    onBackPressed();
                    break;
                default:
                    return super.onOptionsItemSelected(menuItem);
            }
        }
        // Fast taps are reported as handled, so the superclass never sees them.
        return true;
    }

    /**
     * SwipeRefreshLayout.onRefresh()
     */
    @Override
    public void onRefresh() {
        // Each pull resends the full notice request, and applyNotices then ends the spinner.
        fetchNotices();
    }


}
