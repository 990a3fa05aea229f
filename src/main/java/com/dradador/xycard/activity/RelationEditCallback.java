/*
 * Handles the reply to the relation edit request. A token_invalid status starts a token refresh,
 * another false status shows the server's msg, a network error shows a generic toast, and a true
 * status calls finishEdit.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class RelationEditCallback extends StringCallback {

    ActivityRelationEdit edit;

    RelationEditCallback(ActivityRelationEdit theEdit){
        this.edit = theEdit;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(edit.getApplicationContext(), edit.getApplicationContext().getString(R.string.err_network));
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The msg field is read only when status is false; a reply missing either key is only
            // logged.
            if(!jsonObject.getBoolean("status")&&jsonObject.getString("msg").equals("token_invalid")){
                edit.app.refreshToken(new RelationEditTokenRetry(this));
            }else if(!jsonObject.getBoolean("status")){
                ToastUtil.showError(edit.getApplicationContext(), jsonObject.getString("msg"));
            }else {
                edit.finishEdit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
