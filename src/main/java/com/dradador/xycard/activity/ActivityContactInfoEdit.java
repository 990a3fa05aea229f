package com.dradador.xycard.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.dradador.xycard.R;
import com.dradador.xycard.adapter.PickerDialog;
import com.dradador.xycard.adapter.XyDialog;
import com.dradador.xycard.model.ModelContactInfo;
import com.dradador.xycard.tool.AppNaxy;
import com.dradador.xycard.tool.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改或删除一条已保存的联系方式，界面与添加联系方式相同
 */
public class ActivityContactInfoEdit extends ActivityContactInfoAdd {

    final void finishAfterSave() {
        finishWithSaved();
    }

    final void finishAfterDelete() {
        finishWithSaved();
    }

    public int getPresetArrayRes(String type) {
        return presetResId(type);
    }

    // 通过http请求，保存修改
    final void submitContactInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", app.getDataStore().getToken());
        params.put("contact_info_id", contactInfo.getContactInfoID());
        params.put("name", nameEdit.getText().toString());
        params.put("content", contentEdit.getText().toString());
        params.put("permission", buildPermissionMask());
        Gson gson = new Gson();
        OkHttpUtils.post()
                .url(CARD_SERVER_URL + "xycard/api/contact_info/put/v1")
                .addParams("params", gson.toJson(params))
                .build()
                .execute(new ContactInfoEditJsonCallback(this));
    }

    // 通过http请求，删除这条联系方式
    final void deleteContactInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", app.getDataStore().getToken());
        params.put("contact_info_id", contactInfo.getContactInfoID());
        Gson gson = new Gson();
        OkHttpUtils.post()
                .url(CARD_SERVER_URL + "xycard/api/contact_info/delete/v1")
                .addParams("params", gson.toJson(params))
                .build()
                .execute(new ContactInfoEditUpdateJsonCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlyt_btnSave:
                if (contentEdit.getText().toString().length() > 0) {
                    XyDialog.createBuilder(this)
                            .setTheme(R.style.DialogCard)
                            .setTitle(R.string.dialog_title_save)
                            .setAnimation(R.style.WindowAnimationDropThrough)
                            .setContent(R.string.dialog_content_save_contact_info)
                            .setPositiveText(R.string.button_ok)
                            .setPositiveColor(R.color.PURE_BLUE_500)
                            .setNegativeText(R.string.button_cancel)
                            .setNegativeListener(new ContactInfoEditCancelListener(this))
                            .setPositiveListener(new ContactInfoEditSaveListener(this))
                            .build()
                            .show();
                } else {
                    ToastUtil.showError(this, "err_contact_info_none");
                }
                break;
            case R.id.btn_preset:
                presetDialog = PickerDialog.createBuilder(this)
                        .setTheme(R.style.DialogCard)
                        .setTitle(R.string.action_set)
                        .setItems(getResources().getStringArray(getPresetArrayRes(contactInfo.getType())))
                        .setAnimation(R.style.WindowAnimationDropThrough)
                        .setPositiveText(R.string.button_ok)
                        .setPositiveColor(R.color.PURE_BLUE_500)
                        .setNegativeText(R.string.button_cancel)
                        .setNegativeListener(new ContactInfoEditTypeCancelListener(this))
                        .setPositiveListener(new ContactInfoEditTypeSelectListener(this))
                        .build();
                presetDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 取出已保存的联系方式，按其类型搭建与添加页面相同的界面
        app = (AppNaxy) getApplication();
        ModelContactInfo stored = app.getDataStore().getContactInfoById(getIntent().getIntExtra("contact_info_id", 0));
        getIntent().putExtra("contact_info_type", stored.getType());
        super.onCreate(savedInstanceState);
        setTitle(getText(R.string.activity_title_info_edit));
        contactInfo = stored;
        nameEdit.setText(stored.getName());
        contentEdit.setText(stored.getContent());
        applyPermissionMask(stored.getPermission());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_info_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_delete) {
            return super.onOptionsItemSelected(item);
        }
        XyDialog.createBuilder(this)
                .setTheme(R.style.DialogCard)
                .setTitle(R.string.dialog_title_delete)
                .setAnimation(R.style.WindowAnimationDropThrough)
                .setContent(R.string.dialog_content_delete_contact_info)
                .setPositiveText(R.string.button_delete)
                .setPositiveColor(R.color.PURE_RED_500)
                .setNegativeText(R.string.button_cancel)
                .setNegativeListener(new ContactInfoEditNeutralListener(this))
                .setPositiveListener(new ContactInfoEditConfirmListener(this))
                .build()
                .show();
        return true;
    }
}
