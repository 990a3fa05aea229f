package com.dradador.xycard.adapter;

/**
 * Interface to be used for handling item click events
 */
public interface ItemClickListener {
    /**
     * Receives the adapter position of the tapped row's main area.
     */
    void onItemClick(int position);
}
