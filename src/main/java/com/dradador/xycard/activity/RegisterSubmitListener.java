/*
 * Handles the register button. It copies the three trimmed inputs into the activity's fields, and
 * if validateInput accepts them, it hides the keyboard, disables and dims the button, and submits.
 */
package com.dradador.xycard.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dradador.xycard.R;
import com.dradador.xycard.tool.ToastUtil;

class RegisterSubmitListener implements View.OnClickListener {

    ActivityRegister register;

    RegisterSubmitListener(ActivityRegister theRegister){
        this.register = theRegister;
    }

    @Override
    public void onClick(View view) {
        // The fields are set before validateInput is called; trimming means an input of only
        // spaces is stored as an empty string.
        register.account = register.accountInput.getText().toString().trim();
        register.password = register.passwordInput.getText().toString().trim();
        register.nickName = register.nickNameInput.getText().toString().trim();
        if(register.validateInput()){
            InputMethodManager imm = (InputMethodManager) register.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(register.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The button stays disabled until RegisterCallback re-enables it after a failure, so
            // repeated taps cannot send a second request in the meantime.
            register.registerButton.setEnabled(false);
            register.registerButton.setAlpha(0.6f);
            register.submitRegistration();
        }else {
            ToastUtil.showToast(register, register.getString(R.string.toast_err_info));
        }
    }
}
