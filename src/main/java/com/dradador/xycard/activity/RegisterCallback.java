/*
 * Handles the reply to a registration request. Any failure, from the network or from the server,
 * re-enables the register button and restores full opacity, undoing the dimming done on submit,
 * and then shows an error. A true status calls returnResult.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * the callback for register
 */

class RegisterCallback extends StringCallback {

    ActivityRegister register;

    RegisterCallback(ActivityRegister theRegister){
        this.register = theRegister;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(register.getApplicationContext(), register.getApplicationContext().getString(R.string.err_network));
        register.registerButton.setEnabled(true);
        register.registerButton.setAlpha(1.0f);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // No token_invalid case is checked here; any false status is shown as the server's
            // msg.
            if(!jsonObject.getBoolean("status")){
                register.registerButton.setEnabled(true);
                register.registerButton.setAlpha(1.0f);
                ToastUtil.showError(register.getApplicationContext(), jsonObject.getString("msg"));
            }else {
                register.returnResult();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
