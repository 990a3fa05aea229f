/*
 * Handles the reply to the user info request. A token_invalid status starts a token refresh,
 * another false status shows the server's msg, a network error shows a generic toast, and a true
 * status passes the data object to loadUserData.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends StringCallback {
    ActivityUser user;

    UserInfoCallback(ActivityUser theUser){
        this.user = theUser;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(user.getApplicationContext(), user.getApplicationContext().getString(R.string.err_network));
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(!jsonObject.getBoolean("status")&&jsonObject.getString("msg").equals("token_invalid")){
                user.app.refreshToken(new UserInfoTokenRetry(this));
            }else if(!jsonObject.getBoolean("status")){
                ToastUtil.showError(user.getApplicationContext(), jsonObject.getString("msg"));
            }else {
                user.loadUserData(jsonObject.getJSONObject("data"));
            }
        } catch (JSONException e) {
            // A reply lacking status, msg or data throws JSONException, which is only printed.
            e.printStackTrace();
        }
    }
}
