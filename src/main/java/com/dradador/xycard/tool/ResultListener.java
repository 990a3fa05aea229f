/*
 * Callback with no arguments, run by AppNaxy once a new token has been saved.
 */
package com.dradador.xycard.tool;

public interface ResultListener {
    void onComplete();
}
