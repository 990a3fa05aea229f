/*
 * Handles the reply to a notice request from the notice activity and reloads the notice list when
 * status is true. An invalid token starts a token refresh, another false status shows the server's
 * msg, and a network error shows a generic toast.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * callback that reloads the notices after a successful request
 */

class NoticeReadCallback extends StringCallback {
    ActivityNotice notice;

    NoticeReadCallback(ActivityNotice theNotice){
        this.notice = theNotice;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(notice.getApplicationContext(), notice.getApplicationContext().getString(R.string.err_network));
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The token_invalid case must be tested first, or the next branch would only show its
            // message.
            if(!jsonObject.getBoolean("status")&&jsonObject.getString("msg").equals("token_invalid")){
                notice.app.refreshToken(new NoticeReadTokenRetry(this));
            }else if(!jsonObject.getBoolean("status")){
                ToastUtil.showError(notice.getApplicationContext(), jsonObject.getString("msg"));
            }else {
                notice.reloadNotices();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
