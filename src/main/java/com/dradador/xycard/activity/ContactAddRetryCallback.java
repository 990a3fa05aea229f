/*
 * Listener given to the app's refreshToken; it keeps the JSON callback whose request hit an
 * invalid token.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.tool.ResultListener;

class ContactAddRetryCallback implements ResultListener {
    final ContactAddJsonCallback callback;

    ContactAddRetryCallback(ContactAddJsonCallback call) {
        callback = call;
    }

    @Override
    public void onComplete() {

    }
}
