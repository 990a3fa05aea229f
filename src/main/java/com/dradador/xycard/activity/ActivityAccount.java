/*
 * Shows the signed-in account and handles logout. onCreate stores the application object, wires
 * the logout row and, when the data store has an account, shows the nickname of the user whose id
 * is held in the stored token. Tapping logout, unless it comes too soon after the previous tap,
 * opens a confirmation dialog whose positive and negative buttons get AccountDialogListener and
 * AccountLogoutCancelListener. logout() deletes every stored account, sets result code 7 and
 * leaves through onBackPressed with transition code 8.
 */
package com.dradador.xycard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradador.xycard.R;
import com.dradador.xycard.adapter.XyDialog;
import com.dradador.xycard.tool.AppNaxy;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;
import com.dradador.xycard.tool.ToastUtil;

public class ActivityAccount extends BaseActivity implements View.OnClickListener, CacheConfig {
    /**
     * 用于注销的工具方法
     */
    final void logout(){
        // Clears all stored accounts, not just the one currently displayed.
        app.getDataStore().deleteAllAccounts();
        Intent returnIntent = new Intent();
        // The result has to be set before onBackPressed finishes the activity, otherwise the
        // caller would not receive code 7.
        setResult(7,returnIntent);
        onBackPressed();
    }
    /**
     * 继承的方法重写
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CommonUtil.overrideTransition(this, 8);
    }


    @Override
    public void onClick(View v) {
        // A click that comes too soon after the previous one only shows a warning toast and is
        // dropped.
        if (CommonUtil.isFastClick()) {
            ToastUtil.showToast(this, getString(R.string.warn_fast_click));
        } else {
            switch (v.getId()) {
                case R.id.rlyt_btnLogout:
                    // 创建对话框
                    XyDialog.createBuilder(this)
                            .setTheme(R.style.DialogCard) // 基础样式
                            .setTitle(R.string.dialog_title_logout) // 标题
                            .setAnimation(R.style.WindowAnimationDropThrough) // 动画
                            .setContent(R.string.dialog_content_logout) // 正文
                            .setPositiveText(R.string.button_logout) // 注销文字
                            .setPositiveColor(R.color.PURE_RED_500) // 注销文字颜色
                            .setNegativeText(R.string.button_cancel) // 取消按钮
                            .setNegativeListener(new AccountLogoutCancelListener(this))
                            .setPositiveListener(new AccountDialogListener(this))
                            .build()
                            .show();
                    // Only the logout row is registered with this listener, so no other id reaches
                    // the switch.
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
        /* 初始化布局 */
        setContentView(R.layout.activity_account);
        // 声明toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // 初始化toolbar
        if (toolbar != null){
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getText(R.string.activity_title_account));
        }
        /* 初始化数据 */
        app = (AppNaxy) getApplication();
        /* 连接布局元素 */
        logoutLayout = (RelativeLayout) findViewById(R.id.rlyt_btnLogout);
        accountText = (TextView) findViewById(R.id.tv_account);
        /* 添加监听 */
        logoutLayout.setOnClickListener(this);
        /* 初始化用户资料 */
        if (app.getDataStore().hasAccount()) {
            // Goes from the token's account id to the stored user and then to its nickname; when
            // hasAccount is false the text keeps its layout default.
            accountText.setText(app.getDataStore().getUserByAccountId(app.getDataStore().getToken().getAccountID()).getNickName()); // 本地缓存数据
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    // 布局
    private RelativeLayout logoutLayout;
    /**
     * Fields are declared after the methods, which is legal in Java because a field's position
     * does not affect its use inside methods.
     */
    private TextView accountText;
    // 逻辑
    private AppNaxy app;

}
