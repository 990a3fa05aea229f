package com.dradador.xycard.activity;

import com.dradador.xycard.tool.ResultListener;

/**
 * Listener passed to the token refresh that a token_invalid reply starts; it holds the notice read
 * callback.
 */
class NoticeReadTokenRetry implements ResultListener {
    NoticeReadCallback callback;

    NoticeReadTokenRetry(NoticeReadCallback theCallback){
        this.callback = theCallback;
    }

    @Override
    public void onComplete() {

    }
}
