/*
 * Holds the RelationDeleteCallback that got token_invalid and is passed to the app's token refresh
 * as its completion listener.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.tool.ResultListener;

class RelationDeleteTokenRetry implements ResultListener {

    final RelationDeleteCallback callback;

    RelationDeleteTokenRetry(RelationDeleteCallback callback)
    { this.callback = callback; }

    @Override
    public void onComplete() {
    }

}
