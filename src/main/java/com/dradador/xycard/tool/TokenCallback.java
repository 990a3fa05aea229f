/*
 * Receives the reply to the token request. A network failure shows a network error toast. A reply
 * is parsed as JSON: its "status" decides between saving the "data" object through AppNaxy and
 * showing the server's "msg" code through ToastUtil.
 */
package com.dradador.xycard.tool;

import com.dradador.xycard.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class TokenCallback extends StringCallback {

    final AppNaxy app;
    final ResultListener listener;

    TokenCallback(AppNaxy app, ResultListener listener) {
        super();
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(app.getApplicationContext(), app.getApplicationContext().getString(R.string.err_network));
    }

    @Override
    public void onResponse(String response, int id) {
        parseResponse(response, id);
    }

    public void parseResponse(String response, int id) {
        try {
            JSONObject jObject = new JSONObject(response);
            if (jObject.getBoolean("status")) {
                app.saveTokenFromJson(jObject.getJSONObject("data"), listener);
            } else {
                ToastUtil.showError(app.getApplicationContext(), jObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
