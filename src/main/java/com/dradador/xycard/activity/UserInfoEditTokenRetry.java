/*
 * Holds the UserInfoEditCallback that got token_invalid and is passed to the app's token refresh
 * as its completion listener.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.tool.ResultListener;

class UserInfoEditTokenRetry implements ResultListener {

    final UserInfoEditCallback callback;

    UserInfoEditTokenRetry(UserInfoEditCallback callback)
    { this.callback = callback; }

    @Override
    public void onComplete() {
    }

}
