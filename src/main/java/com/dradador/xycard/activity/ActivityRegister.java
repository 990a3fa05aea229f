/*
 * Collects an account, password and nickname for sign-up, checks them locally and posts them to
 * the account endpoint. RegisterSubmitListener, set on the register button, and RegisterCallback,
 * which handles the reply, both receive this activity. returnResult hands the account and password
 * back to the calling screen with result code 1 and closes this screen.
 */
package com.dradador.xycard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.dradador.xycard.R;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;
import com.dradador.xycard.tool.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ActivityRegister extends BaseActivity
        implements View.OnClickListener, CacheConfig {
    /**
     * 视图相关
     */
    RelativeLayout registerButton;
    EditText accountInput;
    EditText passwordInput;
    EditText nickNameInput;
    /**
     * 数据相关
     */
    String account;
    /**
     * validateInput and submitRegistration read account and password, so they must be filled from
     * the inputs, and not be null, before either is called.
     */
    String password;
    String nickName;

    /**
     * 验证用户输入
     *
     * @return 验证是否通过
     */
    final boolean validateInput() {
        // Every check runs without an early return, so all invalid fields show their errors
        // together.
        boolean isValid = true;
        // Check for a valid Email.
        if (account.length() == 0) {
            accountInput.setError(getString(R.string.err_account_none));
            isValid = false;
        } else if (!CommonUtil.isValidEmail(account)) {
            // An empty account gets the "none" error; a non-empty account that fails isValidEmail
            // gets the format error.
            accountInput.setError(getString(R.string.err_account_format));
            isValid = false;
        }
        // Check for a valid password.
        if (password.length() < 6 | password.length() > 24) {
            // Valid password lengths are 6 to 24 inclusive; for example, 5 or 25 characters fail.
            passwordInput.setError(getString(R.string.err_password_format));
            isValid = false;
        }
        // Check for a valid nick name.
        if (nickNameInput.getText().length() == 0 || nickNameInput.getText().length() > 16) {
            // The nickname is measured on the input field, not the nickName field: 1 to 16
            // characters pass.
            nickNameInput.setError(getString(R.string.err_nick_name_format));
            isValid = false;
        }
        // returns
        return isValid;
    }

    /**
     * 返回数据刷新Main页面
     */
    final void returnResult() {
        // restore button
        registerButton.setEnabled(true);
        registerButton.setAlpha(1.0f);
        // 回传账户与密码
        Intent intent = new Intent();
        intent.putExtra("strAccount", account);
        intent.putExtra("strPassword", password);
        // Result code 1 carries strAccount and strPassword back to whichever screen started this
        // one. onBackPressed then closes this screen with its transition.
        setResult(1, intent);
        onBackPressed();
    }

    /**
     * 向服务器发送注册请求
     */
    final void submitRegistration() {
        // init params
        Map<String, Object> params = new HashMap<>();
        // Unlike the other requests, no token is sent. The three values travel as one Gson-built
        // JSON string in the params field.
        params.put("account", account);
        params.put("password", password);
        params.put("nick_name", nickName);
        // init json parser
        Gson gson = new Gson();
        // init request
        OkHttpUtils.post()
                .url(SERVER_URL + "studio/api/account/post/v1")
                .addParams("params", gson.toJson(params))
                .build()
                .execute(new RegisterCallback(this));
    }

    /**
     * onBackPressed
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CommonUtil.overrideTransition(this, 5);
    }

    /**
     * onCLick
     *
     * @param v 所点击的View
     */
    @Override
    public void onClick(View v) {
        // 按 - 双击
        if (CommonUtil.isFastClick()) {
            ToastUtil.showToast(this, getString(R.string.warn_fast_click));
        }
        // 按 - 单击
        else switch (v.getId()) {
            // The fab id has no action in this method.
            case R.id.fab:
                break;
        }
    }

    /**
     * onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载Activity布局
        setContentView(R.layout.activity_register);
        // 配置ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getText(R.string.activity_title_register));
        }
        // 绑定视图控件
        accountInput = (EditText) findViewById(R.id.edt_account);
        passwordInput = (EditText) findViewById(R.id.edt_password);
        nickNameInput = (EditText) findViewById(R.id.edt_nickName);
        // 绑定View
        registerButton = (RelativeLayout) findViewById(R.id.rlyt_btnRegister);
        // 设置监听
        registerButton.setOnClickListener(new RegisterSubmitListener(this));
    }

    /**
     * onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
            switch (menuItem.getItemId()) {
                // 标题栏 - Home按钮
                case android.R.id.home:
                    onBackPressed();
                    break;
                default:
                    return super.onOptionsItemSelected(menuItem);
            }
        }
        return true;
    }

}
