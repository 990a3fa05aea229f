/*
 * Token refresh listener that keeps a reference to the UserMeCallback it was built for.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.tool.ResultListener;

class UserMeTokenRetry implements ResultListener {
    final UserMeCallback callback;

    UserMeTokenRetry(UserMeCallback call) {
        callback = call;
    }

    @Override
    public void onComplete() {

    }
}
