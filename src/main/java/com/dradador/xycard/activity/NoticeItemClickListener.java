/*
 * Opens ActivityUserCheck with request code 3 for a tapped notice. Each notice row is a Map whose
 * from_id value, an Integer, becomes the user_id extra.
 */
package com.dradador.xycard.activity;

import android.content.Intent;

import com.dradador.xycard.adapter.OnNoticeClickListener;
import com.dradador.xycard.tool.CommonUtil;

import java.util.Map;

/**
 * 点击通知栏的各项之后进入好友验证界面
 */

class NoticeItemClickListener implements OnNoticeClickListener {

	final ActivityNotice activity;

	NoticeItemClickListener(ActivityNotice oActivityNotice) {
		activity = oActivityNotice;
	}

	@Override
	public void onItemClick(int position) {

		Intent intent = new Intent(activity, ActivityUserCheck.class);

		intent.putExtra("user_id",
				((Integer) ((Map) activity.noticeAdapter.getData()
						.get(position)).get("from_id")).intValue());
		activity.startActivityForResult(intent, 3);
		CommonUtil.overrideTransition(activity, 0);

	}

}
