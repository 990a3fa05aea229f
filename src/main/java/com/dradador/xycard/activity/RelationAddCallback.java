/*
 * Handles the reply to the add-relation request. A token_invalid status starts a token refresh,
 * another false status shows the server's msg, a network error shows a generic toast, and a true
 * status calls finishWithResult.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * call back for add relation's submit click
 */

class RelationAddCallback extends StringCallback {

    ActivityRelationAdd add;

    RelationAddCallback(ActivityRelationAdd theAdd){
        this.add = theAdd;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(add.getApplicationContext(), add.getApplicationContext().getString(R.string.err_network));
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if(!jsonObject.getBoolean("status")&&jsonObject.getString("msg").equals("token_invalid")){
                add.app.refreshToken(new RelationAddTokenRetry(this));
            }else if(!jsonObject.getBoolean("status")){
                ToastUtil.showError(add.getApplicationContext(), jsonObject.getString("msg"));
            }else {
                add.finishWithResult();
            }
        } catch (JSONException e) {
            // Malformed or incomplete JSON is only logged, so the user sees no message in that
            // case.
            e.printStackTrace();
        }
    }
}
