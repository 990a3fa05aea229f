/*
 * Shows the license page. onCreate inflates the layout and, when a toolbar is present, uses it as
 * the action bar with an up arrow and the license title. The toolbar's home item and the back key
 * both end in onBackPressed, which applies transition code 3 after the superclass has handled
 * back.
 */
package com.dradador.xycard.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;

public class ActivityAboutLicense extends BaseActivity implements CacheConfig {
    /**
     * 继承的方法重写
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CommonUtil.overrideTransition(this, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* 初始化布局 */
        setContentView(R.layout.activity_about_license);
        // 声明toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // 初始化toolbar
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getText(R.string.activity_title_about_license));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        switch (item.getItemId()) {
            // The toolbar arrow is routed through onBackPressed so it gets the same exit
            // transition as the back key; the item is reported as consumed.
            case android.R.id.home :
                onBackPressed();
                break;
            default :
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }
}
