/*
 * Turns the server's reply for the current user into a token refresh, an error toast or data
 * loaded into ActivityUserMe, and shows a network message when the request itself fails.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class UserMeCallback extends StringCallback {

    final ActivityUserMe activity;

    UserMeCallback(ActivityUserMe activity)
    { this.activity = activity; }

    public void handleResponse(String response, int id)
    {
        try {
            JSONObject jsonObject = new JSONObject(response);

            // Only a false status with msg token_invalid starts the refresh, which gets this
            // callback wrapped in UserMeTokenRetry.
            if (!jsonObject.getBoolean("status") && jsonObject.getString("msg").equals("token_invalid"))
            {
                activity.app.refreshToken(new UserMeTokenRetry(this));
            }
            else if (!jsonObject.getBoolean("status"))
            {
                ToastUtil.showError(activity.getApplicationContext(), jsonObject.getString("msg"));
            }
            else
            {
                // On success the data object goes to loadData, and a reply with no data throws
                // JSONException, which is printed and otherwise ignored.
                activity.loadData(jsonObject.getJSONObject("data"));
            }
        }
        catch (JSONException e)
        { e.printStackTrace(); }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.err_network));
    }

    @Override
    public void onResponse(String response, int id)
    {
        handleResponse(response, id);
    }
}
