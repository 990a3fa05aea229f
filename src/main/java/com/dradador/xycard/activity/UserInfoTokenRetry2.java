package com.dradador.xycard.activity;

import com.dradador.xycard.tool.ResultListener;

/**
 * Listener handed to refreshToken; holds the callback whose request failed with "token_invalid".
 */
class UserInfoTokenRetry2 implements ResultListener {

    final UserInfoCallback2 callback;

    UserInfoTokenRetry2(UserInfoCallback2 callback)
    { this.callback = callback; }

    @Override
    public void onComplete() {
    }

}
