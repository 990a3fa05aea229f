/*
 * Handles the reply to the login request of ActivityLogin. A false status re-enables
 * registerLayout at full opacity and shows msg. A true status passes the data object to
 * onLoginSuccess. Network failures and unreadable replies both go through onError, which shows a
 * network toast and re-enables the layout, so every failure path leaves the form usable again.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class LoginJsonCallback extends StringCallback {
    final ActivityLogin activity;

    LoginJsonCallback(ActivityLogin act) {
        activity = act;
    }

    public void handleResponse(String response, int id) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            if (!jsonObject.getBoolean("status")) {
                activity.registerLayout.setEnabled(true);
                activity.registerLayout.setAlpha(1.0f);
                ToastUtil.showError(activity.getApplicationContext(), jsonObject.getString("msg"));
            } else {
                // If "data" is missing or is not an object, getJSONObject throws and the failure
                // path runs instead of onLoginSuccess.
                activity.onLoginSuccess(jsonObject.getJSONObject("data"));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            // A reply that cannot be read counts as a failed request.
            onError(null, e1, id);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.err_network));
        activity.registerLayout.setEnabled(true);
        activity.registerLayout.setAlpha(1.0f);
    }

    @Override
    public void onResponse(String response, int id) {
        handleResponse(response, id);
    }
}
