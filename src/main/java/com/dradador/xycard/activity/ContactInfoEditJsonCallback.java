/*
 * Handles the JSON reply to a request made for ActivityContactInfoEdit. Status and msg decide the
 * path: "token_invalid" with a false status refreshes the token through the app, other false
 * statuses show msg as an error, and a true status calls the activity's finishAfterSave. Network
 * failures show a generic toast.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class ContactInfoEditJsonCallback extends StringCallback {
    final ActivityContactInfoEdit activity;

    ContactInfoEditJsonCallback(ActivityContactInfoEdit act) {
        activity = act;
    }

    public void handleResponse(String response, int id) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            // The invalid-token case must come before the plain failure branch, or it would be
            // shown as an ordinary error.
            if (!jsonObject.getBoolean("status") && jsonObject.getString("msg").equals("token_invalid")) {
                activity.app.refreshToken(new ContactInfoEditRetryCallback(this));
            } else if (!jsonObject.getBoolean("status")) {
                ToastUtil.showError(activity.getApplicationContext(), jsonObject.getString("msg"));
            } else {
                activity.finishAfterSave();
            }
        } catch (JSONException e1) {
            // Malformed replies are only logged and leave the screen as it was.
            e1.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.err_network));
    }

    @Override
    public void onResponse(String response, int id) {
        handleResponse(response, id);
    }
}
