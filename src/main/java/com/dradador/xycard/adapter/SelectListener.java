/*
 * Callback that receives the adapter position of a selected row.
 */
package com.dradador.xycard.adapter;

public interface SelectListener {
    void onItemSelect(int position);
}
