/*
 * Handles the server reply for ActivityMain's notice data. When status is true, the data object
 * goes to updateNoticeFlag; when false, the server's msg is shown as an error toast. Network
 * failures show the generic network error toast.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

// 处理通知数据的回调方法类
class MainDataCallback extends StringCallback {

	final ActivityMain activity;

	MainDataCallback(ActivityMain oActivityMain) {
		activity = oActivityMain;
	}

	public void handleResponse(String response, int id) {
		try {
			JSONObject json = new JSONObject(response);
			if (!json.getBoolean("status")) {
				ToastUtil.showError(activity.getApplicationContext(),
						json.getString("msg"));

			} else {
				activity.updateNoticeFlag(json.getJSONObject("data"));
			}
		} catch (JSONException e) {
			// A malformed reply is only printed, and no toast is shown.
			e.printStackTrace();
		}

	}

	@Override
	public void onError(Call call, Exception e, int id) {
		ToastUtil.showToast(activity, activity.getString(R.string.err_network));
	}

	@Override
	public void onResponse(String response, int id) {
		handleResponse(response, id);
	}

}
