/*
 * Creates a new contact-info entry of the type passed in the "contact_info_type" extra. onCreate
 * builds a ModelContactInfo with empty name and content, that type and permission mask 254. It
 * colours the screen for the type and sets eight switches from the mask, all before registering
 * listeners. After that, each switch change is copied into permissionFlags. Saving requires
 * non-empty content and a confirmation dialog; saveContactInfo then posts the typed name and
 * content, the type and a mask rebuilt from the flags. finishWithSaved returns result code 3 and
 * leaves. The preset button opens a PickerDialog filled from a string array chosen by type.
 */
package com.dradador.xycard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradador.xycard.R;
import com.dradador.xycard.adapter.PickerDialog;
import com.dradador.xycard.adapter.XyDialog;
import com.dradador.xycard.model.ModelContactInfo;
import com.dradador.xycard.tool.AppNaxy;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;
import com.dradador.xycard.tool.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ActivityContactInfoAdd extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CacheConfig {

    /**
     * 自定义的成员方法
     */
    // 根据联系方式上传的结果，结束添加联系方式
    final void finishWithSaved() {
        // 列表回调
        Intent intent = new Intent();
        // 给联系人详情页面的返回值
        setResult(3, intent);
        // setResult must come before onBackPressed finishes the activity so the caller receives
        // code 3.
        onBackPressed();
    }


    // 根据type设置模板
    public int presetResId(String type) {
        // Any type outside the six cases returns 0.
        int resId = 0;
        switch (type) {
            case "basic":
                resId = R.array.preset_basic;
                break;
            case "phone":
                resId = R.array.preset_phone;
                break;
            case "email":
                resId = R.array.preset_email;
                break;
            case "address":
                resId = R.array.preset_address;
                break;
            case "url":
                resId = R.array.preset_url;
                break;
            case "other":
                resId = R.array.preset_other;
                break;
        }
        return resId;
    }

    // 根据permissionFlags数组来将顶部开关组数值的启闭
    public void applyPermissionMask(int mask){
        // Walks all eight flags and sets flag i when the mask bit for i is set. Taking
        // powerOfTwo(i) as bit i, as the inline comment says, mask 254 (1111 1110) gives flag 0
        // false and flags 1 to 7 true.
        for (int i = 0; i < permissionFlags.length; i++) {
            permissionFlags[i] = (CommonUtil.powerOfTwo(i) & mask) != 0; // 掩码第i位为1时，说明该位权限开放
        }
        // The flags are already filled by the loop, so any checked-change callback these calls
        // trigger only writes back the same values.
        permissionSwitch0.setChecked(permissionFlags[0]);
        permissionSwitch1.setChecked(permissionFlags[1]);
        permissionSwitch2.setChecked(permissionFlags[2]);
        permissionSwitch3.setChecked(permissionFlags[3]);
        permissionSwitch4.setChecked(permissionFlags[4]);
        permissionSwitch5.setChecked(permissionFlags[5]);
        permissionSwitch6.setChecked(permissionFlags[6]);
        permissionSwitch7.setChecked(permissionFlags[7]);
    }

    // 根据联系方式类型来设置主题颜色
    public void applyTypeTheme(String type) {
        // A type outside the six cases changes nothing, leaving the layout's label and colours.
        switch (type){
            case "basic":
                typeText.setText(getString(R.string.basic));
                toolbar.setBackgroundColor(getResources().getColor(R.color.PURE_GREEN_500));
                // SDK_INT above 20 means API 21 or later, where Window.setStatusBarColor exists;
                // older devices only get the toolbar colour.
                if (android.os.Build.VERSION.SDK_INT > 20) {
                    Window window = getWindow();
                    window.setStatusBarColor(getResources().getColor(R.color.PURE_GREEN_700));
                }
                break;
            case "phone":
                typeText.setText(getString(R.string.phone));
                toolbar.setBackgroundColor(getResources().getColor(R.color.PURE_BLUE_500));
                if (android.os.Build.VERSION.SDK_INT > 20) {
                    Window window = getWindow();
                    window.setStatusBarColor(getResources().getColor(R.color.PURE_BLUE_700));
                }
                break;
            case "email":
                typeText.setText(getString(R.string.email));
                toolbar.setBackgroundColor(getResources().getColor(R.color.PURE_YELLOW_500));
                if (android.os.Build.VERSION.SDK_INT > 20) {
                    Window window = getWindow();
                    window.setStatusBarColor(getResources().getColor(R.color.PURE_YELLOW_700));
                }
                break;
            case "address":
                typeText.setText(getString(R.string.address));
                toolbar.setBackgroundColor(getResources().getColor(R.color.PURE_RED_500));
                if (android.os.Build.VERSION.SDK_INT > 20) {
                    Window window = getWindow();
                    window.setStatusBarColor(getResources().getColor(R.color.PURE_RED_700));
                }
                break;
            case "url":
                typeText.setText(getString(R.string.url));
                toolbar.setBackgroundColor(getResources().getColor(R.color.PURE_CYAN_500));
                if (android.os.Build.VERSION.SDK_INT > 20) {
                    Window window = getWindow();
                    window.setStatusBarColor(getResources().getColor(R.color.PURE_CYAN_700));
                }
                break;
            case "other":
                typeText.setText(getString(R.string.other));
                toolbar.setBackgroundColor(getResources().getColor(R.color.PURE_PURPLE_500));
                if (android.os.Build.VERSION.SDK_INT > 20) {
                    Window window = getWindow();
                    window.setStatusBarColor(getResources().getColor(R.color.PURE_PURPLE_700));
                }
                break;
        }
    }

    // 根据各个permissionFlags的真实情况，来计算实际掩码
    public int buildPermissionMask() {
        // Inverse of applyPermissionMask: each true flag ORs its bit into the mask. With flags 1
        // to 7 on and flag 0 off, this returns 254. Eight flags keep the result between 0 and 255.
        int mask = 0;
        for (int i = 0; i < permissionFlags.length; i++) {
            if (permissionFlags[i]) {
                mask |= CommonUtil.powerOfTwo(i);
            }
        }
        return mask;
    }

    // 通过http请求，保存联系方式
    final void saveContactInfo() {
        // CARD_SERVER_URL comes from the CacheConfig interface this class implements.
        String url = CARD_SERVER_URL + "xycard/api/contact_info/post/v1";
        // 准备key-valut对数据
        Map<String, Object> params = new HashMap<>();
        params.put("token", app.getDataStore().getToken());
        // Name and content are read from the inputs at send time, not from contactInfo, whose name
        // and content stay empty.
        params.put("name", nameEdit.getText().toString());
        params.put("content", contentEdit.getText().toString());
        // Type comes from the model, which onCreate set once from the intent extra.
        params.put("type", contactInfo.getType());
        // The mask is rebuilt here, so it reflects every switch change made since onCreate.
        params.put("permission", buildPermissionMask());
        // 将params对象转化为json（写操作）
        Gson gson = new Gson();
        // 请求
        OkHttpUtils.post()//
                .url(url)//
                .addParams("params", gson.toJson(params))//
                .build()//
                .execute(new ContactInfoAddJsonCallback(this));
    }

    /**
     * 继承的方法重写
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CommonUtil.overrideTransition(this, 1);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch id writes the flag with the same index, which keeps switch n, flag n and
        // mask bit n aligned.
        switch (buttonView.getId()){
            case R.id.swt_permission_0:
                permissionFlags[0] = isChecked;
                break;
            case R.id.swt_permission_1:
                permissionFlags[1] = isChecked;
                break;
            case R.id.swt_permission_2:
                permissionFlags[2] = isChecked;
                break;
            case R.id.swt_permission_3:
                permissionFlags[3] = isChecked;
                break;
            case R.id.swt_permission_4:
                permissionFlags[4] = isChecked;
                break;
            case R.id.swt_permission_5:
                permissionFlags[5] = isChecked;
                break;
            case R.id.swt_permission_6:
                permissionFlags[6] = isChecked;
                break;
            case R.id.swt_permission_7:
                permissionFlags[7] = isChecked;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlyt_btnSave:
                //如果内容不为空
                if (contentEdit.getText().toString().length() > 0) {
                    // 弹出确认对话框
                    XyDialog.createBuilder(this)
                            .setTheme(R.style.DialogCard) // 基础样式
                            .setTitle(R.string.dialog_title_add) // 标题
                            .setAnimation(R.style.WindowAnimationDropThrough) // 动画
                            .setContent(R.string.dialog_content_add_contact_info) // 正文
                            .setPositiveText(R.string.button_ok) // 主要按钮（确定）
                            .setPositiveColor(R.color.PURE_BLUE_500) // 按钮文本颜色
                            .setNegativeText(R.string.button_cancel) // 次级按钮（取消）
                            .setNegativeListener(new ContactInfoAddCancelListener(this)) // 取消监听器
                            .setPositiveListener(new ContactInfoAddSaveListener(this)) // 确定监听器
                            .build()
                            .show();

                } else { // 内容为空 Toast提示
                    // Passes a resource key as a string; how it becomes a message is up to
                    // ToastUtil.
                    ToastUtil.showError(this, "err_contact_info_none");
                }
                break;
            case R.id.btn_preset:
                // The dialog is kept in a package-private field instead of a local, so it outlives
                // this method.
                presetDialog = PickerDialog.createBuilder(this)
                        .setTheme(R.style.DialogCard) // 基础样式
                        .setTitle(R.string.action_set) // 标题
                        .setItems(getResources().getStringArray(presetResId(contactInfo.getType()))) // 项目列表
                        .setAnimation(R.style.WindowAnimationDropThrough) // 动画
                        .setPositiveText(R.string.button_ok) // 主要按钮（确定）
                        .setPositiveColor(R.color.PURE_BLUE_500) // 按钮文本颜色
                        .setNegativeText(R.string.button_cancel) // 次级按钮（取消）
                        .setNegativeListener(new ContactInfoAddDismissListener(this)) // 取消监听器
                        .setPositiveListener(new ContactInfoAddTypeSelectListener(this)) // 选择监听器
                        .build();
                presetDialog.show();
                break;
        }
    }

    /**
     * 标准基类方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);
        // 获取上个页面传来的数据
        String type = getIntent().getStringExtra("contact_info_type");
        // 初始化toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title and up arrow are set only when a toolbar exists.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setTitle(getText(R.string.activity_title_info_add));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // 各个控件
        saveLayout = (RelativeLayout) findViewById(R.id.rlyt_btnSave);
        typeText = (TextView) findViewById(R.id.tv_type);
        nameEdit = (EditText) findViewById(R.id.edt_name);
        contentEdit = (EditText) findViewById(R.id.edt_content);
        presetButton = (AppCompatButton) findViewById(R.id.btn_preset);
        // 8个权限开关
        permissionSwitch0 = (SwitchCompat) findViewById(R.id.swt_permission_0);
        permissionSwitch1 = (SwitchCompat) findViewById(R.id.swt_permission_1);
        permissionSwitch2 = (SwitchCompat) findViewById(R.id.swt_permission_2);
        permissionSwitch3 = (SwitchCompat) findViewById(R.id.swt_permission_3);
        permissionSwitch4 = (SwitchCompat) findViewById(R.id.swt_permission_4);
        permissionSwitch5 = (SwitchCompat) findViewById(R.id.swt_permission_5);
        permissionSwitch6 = (SwitchCompat) findViewById(R.id.swt_permission_6);
        permissionSwitch7 = (SwitchCompat) findViewById(R.id.swt_permission_7);
        // 本应用数据缓存
        app = (AppNaxy) getApplication();
        // 准备新的联系方式
        contactInfo = new ModelContactInfo();
        contactInfo.setName("");
        contactInfo.setContent("");
        contactInfo.setType(type);
        // 254 is binary 1111 1110, so a new entry starts with switch 0 off and switches 1 to 7 on.
        contactInfo.setPermission(254);// 1111 1110
        // 初始化视图
        applyTypeTheme(contactInfo.getType());
        applyPermissionMask(contactInfo.getPermission());
        // 监听器
        saveLayout.setOnClickListener(this);
        presetButton.setOnClickListener(this);
        permissionSwitch0.setOnCheckedChangeListener(this);
        permissionSwitch1.setOnCheckedChangeListener(this);
        permissionSwitch2.setOnCheckedChangeListener(this);
        permissionSwitch3.setOnCheckedChangeListener(this);
        permissionSwitch4.setOnCheckedChangeListener(this);
        permissionSwitch5.setOnCheckedChangeListener(this);
        permissionSwitch6.setOnCheckedChangeListener(this);
        permissionSwitch7.setOnCheckedChangeListener(this);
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

    // 模型
    ModelContactInfo contactInfo;
    // 逻辑资源
    AppNaxy app;
    PickerDialog presetDialog;
    // 布局资源
    private Toolbar toolbar; // 标题栏
    EditText nameEdit; // 名称输入
    EditText contentEdit; // 内容输入
    private TextView typeText; // 类型显示
    private RelativeLayout saveLayout; // 保存按钮
    private AppCompatButton presetButton; // 模板按钮
    // 8个权限开关
    private SwitchCompat permissionSwitch0;
    private SwitchCompat permissionSwitch1;
    private SwitchCompat permissionSwitch2;
    private SwitchCompat permissionSwitch3;
    private SwitchCompat permissionSwitch4;
    private SwitchCompat permissionSwitch5;
    private SwitchCompat permissionSwitch6;
    private SwitchCompat permissionSwitch7;
    // 8个权限变量
    private boolean[] permissionFlags = {false, false, false, false, false, false, false, false};
}
