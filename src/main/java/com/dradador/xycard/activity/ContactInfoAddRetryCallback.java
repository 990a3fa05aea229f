/*
 * Passed to the app's refreshToken when the add request reports an invalid token; it keeps that
 * request's callback.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.tool.ResultListener;

class ContactInfoAddRetryCallback implements ResultListener {
    final ContactInfoAddJsonCallback callback;

    ContactInfoAddRetryCallback(ContactInfoAddJsonCallback call) {
        callback = call;
    }

    @Override
    public void onComplete() {

    }
}
