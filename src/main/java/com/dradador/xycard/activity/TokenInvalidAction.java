/*
 * Result listener that MainRefreshCallback passes to the token refresh. It keeps that callback,
 * and its onComplete does nothing.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.tool.ResultListener;

class TokenInvalidAction implements ResultListener {

	final MainRefreshCallback callback;

	TokenInvalidAction(MainRefreshCallback mainrefreshcallback) {
		callback = mainrefreshcallback;
	}

	@Override
	public void onComplete() {
	}
}
