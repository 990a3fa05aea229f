/*
 * Holds the UserCheckCallback that got token_invalid and is passed to the app's token refresh as
 * its completion listener.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.tool.ResultListener;

class UserCheckTokenRetry implements ResultListener {

    final UserCheckCallback callback;

    UserCheckTokenRetry(UserCheckCallback callback)
    { this.callback = callback; }

    @Override
    public void onComplete() {
    }

}
