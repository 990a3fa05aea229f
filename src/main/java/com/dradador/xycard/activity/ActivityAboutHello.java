/*
 * Shows a swipeable pager. onCreate binds the ViewPager to a MainPagerAdapter built from the
 * support fragment manager and this activity, then attaches an AboutHelloPageListener constructed
 * with this activity. Going back applies transition code 6, which is the code ActivityAboutApp
 * uses when it opens this screen.
 */
package com.dradador.xycard.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.dradador.xycard.R;
import com.dradador.xycard.adapter.MainPagerAdapter;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;

public class ActivityAboutHello extends BaseActivity implements CacheConfig {
    private MainPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Package-private, unlike the other fields, so classes in the same package can read it;
     * onCreate assigns it from llyt_indicator.
     */
    LinearLayout indicatorLayout;
    /**
     * 继承的方法重写
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CommonUtil.overrideTransition(this, 6);
    }

    /**
     * 标准基类方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* 初始化布局 */
        setContentView(R.layout.activity_hello);
        indicatorLayout = (LinearLayout)findViewById(R.id.llyt_indicator);
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        pagerAdapter = new MainPagerAdapter(this.getSupportFragmentManager(),this);
        // The adapter must be set before pages can be shown; the listener is added afterwards.
        viewPager.setAdapter(pagerAdapter);
        // 添加监听器
        viewPager.addOnPageChangeListener(new AboutHelloPageListener(this));
    }
}
