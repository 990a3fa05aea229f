/*
 * Listener passed to the token refresh that a token_invalid reply starts; it holds the user detail
 * callback.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.tool.ResultListener;

class UserDetailTokenRetry implements ResultListener {

    UserDetailCallback callback;

    UserDetailTokenRetry(UserDetailCallback theCallback){
        this.callback = theCallback;
    }

    @Override
    public void onComplete() {

    }
}
