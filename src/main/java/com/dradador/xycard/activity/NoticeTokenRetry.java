/*
 * Listener passed to the token refresh that a token_invalid reply starts; it holds the notice list
 * callback.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.tool.ResultListener;

class NoticeTokenRetry implements ResultListener {

    NoticeListCallback callback;

    NoticeTokenRetry(NoticeListCallback theCallback){
        this.callback = theCallback;
    }

    @Override
    public void onComplete() {

    }
}
