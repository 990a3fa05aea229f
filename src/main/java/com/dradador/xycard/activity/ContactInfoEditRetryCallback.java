/*
 * Given to the app's refreshToken after an invalid-token reply; it keeps the edit request's JSON
 * callback.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.tool.ResultListener;

class ContactInfoEditRetryCallback implements ResultListener {
    final ContactInfoEditJsonCallback callback;

    ContactInfoEditRetryCallback(ContactInfoEditJsonCallback call) {
        callback = call;
    }

    @Override
    public void onComplete() {

    }
}
