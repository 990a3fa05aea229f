/*
 * Handles the server reply to a notice list request for the notice activity. The reply is parsed
 * as JSON with a boolean status and a msg. An invalid token starts a token refresh, any other
 * failure shows msg, and success passes the data object to applyNotices.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Call back for loading notice list
 */

class NoticeListCallback extends StringCallback {

    ActivityNotice notice;

    NoticeListCallback(ActivityNotice theNotice){
        this.notice = theNotice;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(notice.getApplicationContext(), notice.getApplicationContext().getString(R.string.err_network));
        // Stops the refresh indicator so that a failed load does not leave it running.
        notice.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Because of the short circuit, msg is read only when status is false; a reply lacking
            // either key throws JSONException, which is only printed.
            if(!jsonObject.getBoolean("status")&&jsonObject.getString("msg").equals("token_invalid")){
                notice.swipeRefresh.setRefreshing(false);
                notice.app.refreshToken(new NoticeTokenRetry(this));
            }else if(!jsonObject.getBoolean("status")){
                ToastUtil.showError(notice.getApplicationContext(), jsonObject.getString("msg"));
                notice.swipeRefresh.setRefreshing(false);
            }else {
                notice.applyNotices(jsonObject.getJSONObject("data"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
