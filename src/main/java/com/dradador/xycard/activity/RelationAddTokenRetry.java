/*
 * Listener passed to the token refresh that a token_invalid reply starts; it holds the
 * add-relation callback.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.tool.ResultListener;

class RelationAddTokenRetry implements ResultListener {

    RelationAddCallback callback;

    RelationAddTokenRetry(RelationAddCallback theCallback){
        this.callback = theCallback;
    }

    @Override
    public void onComplete() {

    }
}
