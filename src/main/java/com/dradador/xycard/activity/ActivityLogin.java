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
import com.dradador.xycard.model.ModelAccount;
import com.dradador.xycard.tool.AppNaxy;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;
import com.dradador.xycard.tool.CryptoUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActivityLogin extends BaseActivity
        implements View.OnClickListener, CacheConfig {
    /**
     * 顶级全局应用程序类
     */
    AppNaxy app;
    /**
     * 视图控件：登录按钮在请求期间不可用
     */
    RelativeLayout registerLayout;
    private RelativeLayout toRegisterLayout;
    private EditText accountInput;
    private EditText passwordInput;

    /**
     * 登录成功：保存账户（密码加密）与Token，回传给Main页面
     *
     * @param data 服务器返回的数据
     */
    final void onLoginSuccess(JSONObject data) {
        ModelAccount account = new ModelAccount();
        account.setAccount(accountInput.getText().toString().trim());
        try {
            account.setPassword(CryptoUtil.encrypt("SECRET_KEY_PLACEHOLDER", passwordInput.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        app.getDataStore().insertAccount(account);
        app.saveTokenFromJson(data, null);
        setResult(6, new Intent());
        onBackPressed();
    }

    /**
     * 向服务器发送登录请求
     */
    private void submitLogin() {
        // init params
        Map<String, Object> params = new HashMap<>();
        params.put("account", accountInput.getText().toString().trim());
        params.put("password", passwordInput.getText().toString());
        params.put("app", "xycard");
        // init json parser
        Gson gson = new Gson();
        // init request
        OkHttpUtils.post()
                .url(SERVER_URL + "service/api/token/get/v1")
                .addParams("params", gson.toJson(params))
                .build()
                .execute(new LoginJsonCallback(this));
    }

    /**
     * onActivityResult：注册成功后填入账户与密码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == 1) {
            accountInput.setText(intent.getStringExtra("strAccount"));
            passwordInput.setText(intent.getStringExtra("strPassword"));
        }
    }

    /**
     * onBackPressed
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CommonUtil.overrideTransition(this, 8);
    }

    /**
     * onClick
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlyt_btnLogin:
                registerLayout.setEnabled(false);
                registerLayout.setAlpha(0.6f);
                submitLogin();
                break;
            case R.id.rlyt_btnRegister:
                startActivityForResult(new Intent(this, ActivityRegister.class), 1);
                CommonUtil.overrideTransition(this, 4);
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
        setContentView(R.layout.activity_login);
        // 配置ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getText(R.string.activity_title_login));
        }
        app = (AppNaxy) getApplication();
        // 绑定视图控件
        accountInput = (EditText) findViewById(R.id.edt_account);
        passwordInput = (EditText) findViewById(R.id.edt_password);
        registerLayout = (RelativeLayout) findViewById(R.id.rlyt_btnLogin);
        toRegisterLayout = (RelativeLayout) findViewById(R.id.rlyt_btnRegister);
        // 设置监听
        registerLayout.setOnClickListener(this);
        toRegisterLayout.setOnClickListener(this);
    }

    /**
     * onOptionsItemSelected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
