/*
 * Opens ActivityLogin from ActivityMain with request code 1 and transition 7, the same launch
 * MainItemClickListener uses for row 0 when no account exists.
 */
package com.dradador.xycard.activity;

import android.content.Intent;
import android.view.View;

import com.dradador.xycard.tool.CommonUtil;

// 登录按钮的监听
class MainLoginClickListener implements View.OnClickListener {
	
	final ActivityMain activity;

	MainLoginClickListener(ActivityMain oActivityMain) {
		activity = oActivityMain;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, ActivityLogin.class);
		activity.startActivityForResult(intent, 1);
		CommonUtil.overrideTransition(activity, 7);
	}
}
