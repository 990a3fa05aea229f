/*
 * Routes a tap in ActivityMain's list by login state and position. Position 0 is the header row:
 * it opens the current user's card management when logged in and the login screen otherwise. Any
 * other position maps to relationAdapter's relation list at position minus one.
 */
package com.dradador.xycard.activity;

import android.content.Intent;

import com.dradador.xycard.adapter.SelectListener;
import com.dradador.xycard.model.ModelUser;
import com.dradador.xycard.tool.CommonUtil;

class MainItemClickListener implements SelectListener {

	final ActivityMain activity;

	MainItemClickListener(ActivityMain oActivityMain) {
		activity = oActivityMain;
	}
	
	@Override
	public void onItemSelect(int position) {
		if (activity.app.getDataStore().hasAccount()) { // 如果已经登录
			// 如果点击的是名片管理
			if (position == 0) {
				// 跳转到该用户的名片管理界面
				Intent intent = new Intent(activity, ActivityUserMe.class);
				intent.putExtra("user_id",
						activity.relationAdapter.getCurrentUser().getUserID());
				activity.startActivityForResult(intent, 3);
				CommonUtil.overrideTransition(activity, 0);
			} else {
				// 跳转到该用户的具体信息界面
				Intent intent = new Intent(activity, ActivityUser.class);
				// Position 3 opens the user at index 2 of the relation list, because row 0 is not
				// part of that list.
				intent.putExtra("user_id",
						((ModelUser) activity.relationAdapter.getRelationList().get(
								position - 1)).getUserID());
				activity.startActivityForResult(intent, 3);
				CommonUtil.overrideTransition(activity, 0);
			}

		} else {
			// 如果没有登陆账号，则第一位跳转到登录表单，其他的跳转到对应用户的验证编辑界面
			if (position == 0) {
				Intent intent = new Intent(activity, ActivityLogin.class);
				// Login uses request code 1, while every other route here uses 3, so ActivityMain
				// can tell the results apart.
				activity.startActivityForResult(intent, 1);
				CommonUtil.overrideTransition(activity, 7);
			} else {
				Intent intent = new Intent(activity, ActivityUserCheck.class);
				intent.putExtra("user_id",
						((ModelUser) activity.relationAdapter.getRelationList().get(
								position - 1)).getUserID());
				intent.putExtra("check_type", 1);
				activity.startActivityForResult(intent, 3);
				CommonUtil.overrideTransition(activity, 0);
			}
		}

	}

}
