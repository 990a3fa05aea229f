package com.dradador.xycard.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.CacheConfig;
import com.dradador.xycard.tool.CommonUtil;
import com.dradador.xycard.tool.SettingStore;

/**
 * 设置：bLoadContact 为2时开启，为1时关闭
 */
public class ActivitySettings extends BaseActivity implements CacheConfig {

    SettingStore settingsStore;
    SwitchCompat loadContactSwitch;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CommonUtil.overrideTransition(this, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getText(R.string.activity_title_settings));
        }
        settingsStore = new SettingStore(this, "setinfo");
        loadContactSwitch = (SwitchCompat) findViewById(R.id.swt_loadContact);
        loadContactSwitch.setChecked(settingsStore.getInt("bLoadContact") == 2);
        loadContactSwitch.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this));
        findViewById(R.id.rlyt_btnLoadContact).setOnClickListener(new SettingsCheckToggleListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
