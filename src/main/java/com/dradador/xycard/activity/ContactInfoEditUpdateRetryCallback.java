/*
 * Listener handed to the app's refreshToken; it keeps the JSON callback whose reply reported an
 * invalid token.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.tool.ResultListener;

class ContactInfoEditUpdateRetryCallback implements ResultListener {
    final ContactInfoEditUpdateJsonCallback callback;

    ContactInfoEditUpdateRetryCallback(ContactInfoEditUpdateJsonCallback call) {
        callback = call;
    }

    @Override
    public void onComplete() {

    }
}
