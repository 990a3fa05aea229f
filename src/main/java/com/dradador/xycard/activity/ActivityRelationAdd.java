/*
 * Lets the user add a relation to the user whose ID arrives in the uid extra. A picker chooses a
 * permission level from the arr_permission names, a note field gives a display name, and the save
 * button posts both together with the token. RelationAddNumberListener and
 * RelationAddClickListener receive this activity and drive the permission value and the submit.
 * finishWithResult sets result code 4 before closing.
 */
package com.dradador.xycard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.dradador.xycard.R;
import com.dradador.xycard.tool.AppNaxy;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;
import com.dradador.xycard.tool.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ActivityRelationAdd extends BaseActivity
        implements CacheConfig {
    /**
     * 顶级全局应用程序类
     */
    AppNaxy app;
    /**
     * 视图控件
     */
    private Toolbar toolbar;
    RelativeLayout saveButton;
    EditText noteInput;
    /**
     * The permission field holds the picker index and starts at 0, since int fields default to
     * zero.
     */
    NumberPicker permissionPicker;
    /**
     * 权限等级
     */
    int permission;
    /**
     * 要添加的联系人ID
     */
    private int userId;

    /**
     * 关闭当前Activity并回传
     */
    final void finishWithResult() {
        // 回传结果
        setResult(4, new Intent());
        // Result 4 is the same code that ActivityNotice forwards to its own caller when it
        // receives it on request 3.
        onBackPressed();
    }

    /**
     * 向服务器发送添加请求
     */
    final void submitRelation() {
        // init params
        Map<String, Object> params = new HashMap<>();
        params.put("token", app.getDataStore().getToken());
        // userId is 0 when the uid extra was missing.
        params.put("user_id", userId);
        // The picker index is sent through CommonUtil.powerOfTwo, not as the raw index.
        params.put("permission", CommonUtil.powerOfTwo(permission));
        params.put("note_name", noteInput.getText().toString());
        // init json parser
        Gson gson = new Gson();
        // init request
        OkHttpUtils.post()
                .url(SERVER_URL + "xycard/api/relation/post/v2")
                .addParams("params", gson.toJson(params))
                .build()
                .execute(new RelationAddCallback(this));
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
        // 加载Layout布局
        setContentView(R.layout.activity_relation);
        // 取出Intent数据
        userId = getIntent().getIntExtra("uid", 0);
        // 设置Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setTitle(getText(R.string.activity_title_relation));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // 绑定视图控件
        saveButton = (RelativeLayout) findViewById(R.id.rlyt_btnSave);
        noteInput = (EditText) findViewById(R.id.edt_noteName);
        permissionPicker = (NumberPicker) findViewById(R.id.pickerview);
        // 初始化权限Picker
        app = (AppNaxy) getApplication();
        // The picker's range runs from 0 to strings.length - 1, one value per name in
        // arr_permission; with three names the indices are 0, 1 and 2.
        String[] strings = getResources().getStringArray(R.array.arr_permission);
        permissionPicker.setDisplayedValues(strings);
        permissionPicker.setMinValue(0);
        permissionPicker.setMaxValue(strings.length - 1);
        // Starts at the current permission value, which is 0 on a fresh screen.
        permissionPicker.setValue(permission);
        // 设置权限Picker的移动监听
        permissionPicker.setOnValueChangedListener(new RelationAddNumberListener(this));
        // 绑定监听器
        saveButton.setOnClickListener(new RelationAddClickListener(this));
    }

    /**
     * onOptionsItemSelected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // 按 - 双击
        if (CommonUtil.isFastClick())
            ToastUtil.showToast(this, getString(R.string.warn_fast_click));
        else {
            // 按钮监听
            switch (menuItem.getItemId()) {
                // 标题栏 - Home按钮
                case android.R.id.home:
                    // Home goes through onBackPressed, so the same exit transition is used.
                    onBackPressed();
                    break;
                default:
                    return super.onOptionsItemSelected(menuItem);
            }
        }
        // Fast taps end here and are reported as handled.
        return true;
    }


}
