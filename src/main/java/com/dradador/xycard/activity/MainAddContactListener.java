/*
 * Click listener that opens ActivityContactAdd from ActivityMain with request code 4, so the
 * result returns to ActivityMain, and then applies transition 0.
 */
package com.dradador.xycard.activity;

import android.content.Intent;
import android.view.View;

import com.dradador.xycard.tool.CommonUtil;

// 添加联系人按钮监听
class MainAddContactListener implements View.OnClickListener {
	final ActivityMain activity;

	MainAddContactListener(ActivityMain oActivityMain) {
		activity = oActivityMain;
	}

	@Override
	public void onClick(View view) {
		// 跳转到联系人添加界面
		Intent intent = new Intent(activity, ActivityContactAdd.class);
		activity.startActivityForResult(intent, 4);
		CommonUtil.overrideTransition(activity, 0);
	}

}
