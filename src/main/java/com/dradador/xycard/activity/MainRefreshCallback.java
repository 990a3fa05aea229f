/*
 * Handles the server reply to ActivityMain's swipe refresh and stops its spinner on each failure
 * path. A token_invalid failure stops the spinner and asks the application to refresh the token
 * with a TokenInvalidAction. Any other failure shows the server's msg, and success passes the data
 * object to applyServerData.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

// 刷新数据的回调方法类
class MainRefreshCallback extends StringCallback {

	final ActivityMain activity;

	MainRefreshCallback(ActivityMain oActivityMain) {
		activity = oActivityMain;
	}

	public void handleResponse(String response, int id) {
		try {

			JSONObject json = new JSONObject(response);
			// 如果token已经过期，则申请新的token
			if (!json.getBoolean("status")
					&& json.getString("msg").equals("token_invalid")) {
				activity.swipeRefresh.setRefreshing(false);
				activity.app.refreshToken(new TokenInvalidAction(this));
			} else {

				if (!json.getBoolean("status")) {
					ToastUtil.showError(activity.getApplicationContext(),
							json.getString("msg"));
					activity.swipeRefresh.setRefreshing(false);
				} else {
					activity.applyServerData(json.getJSONObject("data"));
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed reply is treated like a network error, so the spinner stops and the
			// network toast appears.
			onError(null, e, id);
		}
	}
	@Override
	public void onError(Call call, Exception e, int id) {
		ToastUtil.showToast(activity, activity.getString(R.string.err_network));
		activity.swipeRefresh.setRefreshing(false);
	}

	@Override
	public void onResponse(String response, int id) {
		handleResponse(response, id);
	}
}
