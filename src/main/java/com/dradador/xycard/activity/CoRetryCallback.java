package com.dradador.xycard.activity;

import com.dradador.xycard.tool.ResultListener;

/**
 * ResultListener that keeps the UserMeCallback it was created with.
 */
class CoRetryCallback implements ResultListener {
    final UserMeCallback callback;

    CoRetryCallback(UserMeCallback call) {
        callback = call;
    }

    @Override
    public void onComplete() {

    }
}
