package com.dradador.xycard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.dradador.xycard.R;
import com.dradador.xycard.model.ModelRelation;
import com.dradador.xycard.tool.AppNaxy;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改与联系人的关系：备注名与权限等级
 */
public class ActivityRelationEdit extends BaseActivity implements CacheConfig {

    AppNaxy app;
    /**
     * 权限等级
     */
    int permission;
    private ModelRelation relation;
    private EditText noteInput;

    /**
     * 关闭当前Activity并回传
     */
    final void finishEdit() {
        setResult(3, new Intent());
        onBackPressed();
    }

    /**
     * 向服务器发送修改请求
     */
    final void submitEdit() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", app.getDataStore().getToken());
        params.put("relation_id", relation.getRelationID());
        params.put("permission", CommonUtil.powerOfTwo(permission));
        params.put("note_name", noteInput.getText().toString());
        Gson gson = new Gson();
        OkHttpUtils.post()
                .url(SERVER_URL + "xycard/api/relation/put/v1")
                .addParams("params", gson.toJson(params))
                .build()
                .execute(new RelationEditCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CommonUtil.overrideTransition(this, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setTitle(getText(R.string.activity_title_relation));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        app = (AppNaxy) getApplication();
        relation = app.getDataStore().getRelationByToId(getIntent().getIntExtra("uid", 0));
        permission = CommonUtil.log2(relation.getPermission());
        noteInput = (EditText) findViewById(R.id.edt_noteName);
        noteInput.setText(relation.getNoteName());
        String[] strings = getResources().getStringArray(R.array.arr_permission);
        NumberPicker permissionPicker = (NumberPicker) findViewById(R.id.pickerview);
        permissionPicker.setDisplayedValues(strings);
        permissionPicker.setMinValue(0);
        permissionPicker.setMaxValue(strings.length - 1);
        permissionPicker.setValue(permission);
        permissionPicker.setOnValueChangedListener(new RelationEditNumberListener(this));
        findViewById(R.id.rlyt_btnSave).setOnClickListener(new RelationEditClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
