/*
 * Listener passed to the token refresh that a token_invalid reply starts; it holds the user info
 * callback.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.tool.ResultListener;

class UserInfoTokenRetry implements ResultListener {

    UserInfoCallback callback;

    UserInfoTokenRetry(UserInfoCallback theCallback){
        this.callback = theCallback;
    }

    @Override
    public void onComplete() {

    }
}
