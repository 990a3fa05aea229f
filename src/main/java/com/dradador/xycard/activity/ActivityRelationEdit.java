package com.dradador.xycard.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.dradador.xycard.model.ModelRelation;
import com.dradador.xycard.tool.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改与联系人的关系：界面与添加联系人相同，填入已保存的备注名与权限等级
 */
public class ActivityRelationEdit extends ActivityRelationAdd {

    private ModelRelation relation;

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        relation = app.getDataStore().getRelationByToId(getIntent().getIntExtra("uid", 0));
        permission = CommonUtil.log2(relation.getPermission());
        noteInput.setText(relation.getNoteName());
        permissionPicker.setValue(permission);
        permissionPicker.setOnValueChangedListener(new RelationEditNumberListener(this));
        saveButton.setOnClickListener(new RelationEditClickListener(this));
    }
}
