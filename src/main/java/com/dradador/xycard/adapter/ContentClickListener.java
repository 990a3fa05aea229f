/*
 * Callback that receives the adapter position of a row whose content was tapped.
 */
package com.dradador.xycard.adapter;

public interface ContentClickListener {

    void onContent(int position);

}
