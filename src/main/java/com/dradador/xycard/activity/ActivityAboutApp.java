/*
 * Shows the about screen and routes to three sub-screens. onCreate inflates the layout, turns on
 * the toolbar's up arrow and registers this activity as the click listener for the logo, license
 * and thanks views. onClick starts the matching activity and then calls
 * CommonUtil.overrideTransition with a code chosen per target. Both the system back key and the
 * toolbar home item go through onBackPressed, which applies code 3 after the superclass has
 * handled back.
 */
package com.dradador.xycard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;

/**
 * 关于本App
 */
public class ActivityAboutApp extends BaseActivity implements View.OnClickListener, CacheConfig {
    // 布局
    private TextView licenseView; // 开源协议
    private TextView thanksView; // 致谢名单
    private ImageView logoView; // 移动应用logo

    /**
     * 继承的方法重写
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Code 3 is also the back code used by the license and thanks screens.
        CommonUtil.overrideTransition(this, 3);
    }

    @Override
    public void onClick(View v) {
        // Only the three registered views reach this switch; any other id is ignored.
        switch (v.getId()) { // 只处理子视图的单击事件
            case R.id.about_logo:
                startActivity(new Intent(this, ActivityAboutHello.class));
                // Code 6 is the same code ActivityAboutHello applies when it goes back.
                CommonUtil.overrideTransition(this, 6);
                break;
            case R.id.about_license:
                startActivity(new Intent(this, ActivityAboutLicense.class));
                // License and thanks both open with code 2 and close with code 3.
                CommonUtil.overrideTransition(this, 2);
                break;
            case R.id.about_thanks:
                startActivity(new Intent(this, ActivityAboutThanks.class));
                CommonUtil.overrideTransition(this, 2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* 初始化布局 */
        setContentView(R.layout.activity_about_app);
        // 声明toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // If the layout has no toolbar, the action bar, up arrow and title are all left unset.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getText(R.string.activity_title_about_app));
        }
        // 声明连接
        licenseView = (TextView) findViewById(R.id.about_license);
        thanksView = (TextView) findViewById(R.id.about_thanks);
        logoView = (ImageView) findViewById(R.id.about_logo);
        // 添加监听
        licenseView.setOnClickListener(this); // 添加单击监听
        thanksView.setOnClickListener(this); // 添加单击监听
        logoView.setOnClickListener(this); // 添加单击监听
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so the home case reports the item as consumed; every other item defers to
        // the superclass.
        boolean retValue = true;
        switch (item.getItemId()) {
            // Sending the toolbar arrow through onBackPressed gives it the same exit transition as
            // the back key.
            case android.R.id.home : // toolbar的返回按钮
                onBackPressed();
                break;
            default :
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }
}
