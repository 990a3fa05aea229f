/*
 * Listener passed to the token refresh that a token_invalid reply starts; it holds the relation
 * edit callback.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.tool.ResultListener;

class RelationEditTokenRetry implements ResultListener {

    RelationEditCallback callback;

    RelationEditTokenRetry(RelationEditCallback theCallback){
        this.callback = theCallback;
    }

    @Override
    public void onComplete() {

    }
}
