/*
 * Callback that receives the adapter position of a row whose action button was tapped.
 */
package com.dradador.xycard.adapter;

public interface ActionClickListener {

    void onAction(int position);

}
