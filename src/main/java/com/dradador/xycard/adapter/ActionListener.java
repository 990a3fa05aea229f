package com.dradador.xycard.adapter;

/**
 * Interface to be used for handling item icon click events
 */
public interface ActionListener {
    /**
     * Receives the adapter position when a row's action icon area is tapped.
     */
    void onActionClick(int position);
}
