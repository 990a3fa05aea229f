/*
 * Lets the user find another user, either by nickname or by scanning. A search trims the typed
 * text, rejects it if empty, hides the keyboard and posts a JSON "params" form field to the user
 * API. The response is handled by ContactAddJsonCallback, and parseUsers turns a JSON object with
 * a "user" array into ModelUser items for the adapter. The scan path checks the camera permission,
 * requesting it with code 123 if needed, then opens ActivityScan with request code 6. A scan
 * result of 5 opens ActivityUserCheck with request code 3, and a result of 4 from there is passed
 * on to this activity's caller as result 4.
 */
package com.dradador.xycard.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dradador.xycard.R;
import com.dradador.xycard.adapter.ContactAddAdapter;
import com.dradador.xycard.model.ModelUser;
import com.dradador.xycard.tool.AppNaxy;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;
import com.dradador.xycard.tool.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityContactAdd extends BaseActivity implements View.OnClickListener, CacheConfig {
    // 格式化json-> model
    void parseUsers(JSONObject json) {
        // A missing or malformed "user" array throws a JSONException and is only printed, so the
        // adapter keeps whatever items it had.
        try {
            // 声明json解析器
            Gson gson = new Gson();
            // 准备模型
            List<ModelUser> users = new ArrayList<>();
            // 对于结构为 ...user:[..models..]
            JSONArray jsonArray = json.getJSONArray("user");
            for (int i = 0; i < jsonArray.length(); i++) { // 解析json数组
                // Each array element is turned back into a JSON string and then mapped onto
                // ModelUser by Gson.
                ModelUser user = gson.fromJson(jsonArray.get(i).toString(), ModelUser.class);
                users.add(user);
            }
            // Replaces the adapter's items with the whole parsed list, and only after every
            // element parsed; an empty array hands over an empty list.
            adapter.setItems(users);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 判断设备是否有相机
    private boolean hasCamera(Context context) {
        // When this is false, onCreate never looks up or wires the shoot button, so the scan path
        // cannot start.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * 各项逻辑
     */
    // 跳转的设定
    private void openScanner() {
        Intent intent = new Intent(this, ActivityScan.class);
        // Request code 6 is matched in onActivityResult, where a result of 5 carries the scanned
        // user id.
        startActivityForResult(intent, 6);
        CommonUtil.overrideTransition(this, 7);
    }

    // 初始化数据 调整
    private void setupAdapter() {
        // The adapter gets a UserListItemClickListener built with this activity to handle item
        // taps.
        adapter = new ContactAddAdapter(this, new UserListItemClickListener(this));
        recyclerView.setAdapter(adapter);
    }

    // 输入框验证工具
    private boolean validateKeyword() {
        boolean valid = true;
        // The keyword has already been trimmed in onClick, so text made only of spaces also counts
        // as empty here.
        if (keyword.length() == 0) {
            nickNameEdit.setError(getString(R.string.err_nick_name_none));
            valid = false;
        }

        return valid;
    }

    // 工具方法
    private void searchUser() {
        // CARD_SERVER_URL comes from the CacheConfig interface this class implements.
        String url = CARD_SERVER_URL + "xycard/api/user/get/v1";
        // 准备key-valut对数据
        Map<String, Object> params = new HashMap<>();
        // The whole map, including the token object, is serialized by Gson into one JSON string
        // and sent as the single form field "params".
        params.put("token", app.getDataStore().getToken());
        params.put("nick_name", nickNameEdit.getText().toString());
        params.put("type", "nick_name");

        // 将params对象转化为json（写操作）
        Gson gson = new Gson();

        // The request runs asynchronously; results arrive in ContactAddJsonCallback, which
        // receives this activity.
        OkHttpUtils.post()//
                .url(url)//
                .addParams("params", gson.toJson(params))//
                .build()//
                .execute(new ContactAddJsonCallback(this));//
    }

    /**
     * 继承的方法重写
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 4 from the user-check screen is passed up as this activity's own result, but this
        // activity stays open.
        if (requestCode == 3 && resultCode == 4) {
            Intent returnIntent = new Intent();
            setResult(4, returnIntent);
        }
        // 结果回调
        if (requestCode == 6 && resultCode == 5) {
            // The scanner returns the id as a string and it is parsed to an int for the next
            // screen; text that is not a number would throw NumberFormatException.
            String user_id = data.getStringExtra("user_id");
            Intent intent = new Intent(this, ActivityUserCheck.class);
            intent.putExtra("user_id", Integer.parseInt(user_id));
            // Request code 3 is what the first branch above listens for.
            startActivityForResult(intent, 3);
            CommonUtil.overrideTransition(this, 0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CommonUtil.overrideTransition(this, 1);
    }

    @Override
    public void onClick(View v) {
        // A click that comes too soon after the previous one only shows a warning toast and is
        // dropped.
        if (CommonUtil.isFastClick()) {
            ToastUtil.showToast(this, getString(R.string.warn_fast_click));
        } else {
            switch (v.getId()) {
                case R.id.rlyt_btnSearch:
                    keyword = nickNameEdit.getText().toString().trim();
                    // 错误检查
                    if (validateKeyword()) {
                        // 获取控制输入法的对象
                        InputMethodManager controller = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // 控制键盘收起
                        controller.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // Runs only after validation passes and the keyboard has been asked to
                        // hide.
                        searchUser();
                    }
                    break;
                case R.id.rlyt_btnShoot:
                    //如果获取权限成功，运行拍照逻辑
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // 申请权限
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 123);
                    } else {
                        // The permission is already held, so the scanner opens directly.
                        openScanner();
                    }
                    break;
            }
        }


    }

    /**
     * 标准基类方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_add);
        // 声明toolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // 初始化
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getText(R.string.activity_title_contact_add));
        }
        // 初始化布局
        nickNameEdit = (EditText) findViewById(R.id.edt_nickName);
        searchLayout = (RelativeLayout) findViewById(R.id.rlyt_btnSearch);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        if (hasCamera(this)) {
            // The shoot button is looked up and wired only when the device reports a camera.
            shootLayout = (RelativeLayout) findViewById(R.id.rlyt_btnShoot);
            shootLayout.setOnClickListener(this);
        }
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // 添加电子卡片的列表
        app = (AppNaxy) getApplication();
        setupAdapter();
        // 添加监听器
        searchLayout.setOnClickListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        // A fast tap on the home arrow is dropped, but the method still returns true.
        if (CommonUtil.isFastClick()) {
            ToastUtil.showToast(this, getString(R.string.warn_fast_click));
        } else {
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    break;
                default:
                    retValue = super.onOptionsItemSelected(item);
                    break;
            }
        }
        return retValue;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 123:
                // An empty result array, which happens when the request is cancelled, is treated
                // the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 用户同意了权限
                    openScanner();
                } else {
                    // Passes a resource key as a string; how it becomes a message is up to
                    // ToastUtil.
                    ToastUtil.showError(this, "err_permission");
                }
                break;
            default:
                // Any other request code is handed to the superclass unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // 输入

    private String keyword;

    // 布局
    private EditText nickNameEdit; //输入框
    private RelativeLayout searchLayout; //搜索按钮
    private RelativeLayout shootLayout; //拍摄按钮（设备有相机时才可用）

    private RecyclerView recyclerView; // 滚动视图
    private LinearLayoutManager layoutManager; // 滚动视图布局管理器

    // 逻辑
    ContactAddAdapter adapter; // 适配器
    AppNaxy app;

}
