/*
 * Turns the server's reply to a relation delete into a token refresh, an error toast or a finished
 * activity, and shows a network message when the request itself fails.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to ActivityUser's relation delete request. The body must be a JSON object with a boolean
 * "status". On success the activity closes with a result.
 */
class RelationDeleteCallback extends StringCallback {

    final ActivityUser activity;

    RelationDeleteCallback(ActivityUser activity)
    { this.activity = activity; }

    public void handleResponse(String response, int id)
    {
        // A body that is not JSON or has no status, or a failed reply with no msg, throws
        // JSONException, which is only printed, so the user sees nothing.
        try {
            JSONObject jsonObject = new JSONObject(response);

            // A false status with msg token_invalid hands this callback, wrapped in
            // RelationDeleteTokenRetry, to the app's token refresh.
            if (!jsonObject.getBoolean("status") && jsonObject.getString("msg").equals("token_invalid"))
            {
                activity.app.refreshToken(new RelationDeleteTokenRetry(this));
            }
            else if (!jsonObject.getBoolean("status"))
            {
                ToastUtil.showError(activity.getApplicationContext(), jsonObject.getString("msg"));
            }
            else
            {
                activity.finishWithResult();
            }
        }
        catch (JSONException e)
        { e.printStackTrace(); }
    }

    @Override
    public void onError(Call call, Exception e, int id)
    {
        ToastUtil.showToast(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.err_network));
    }

    @Override
    public void onResponse(String response, int id)
    {
        handleResponse(response, id);
    }
}
