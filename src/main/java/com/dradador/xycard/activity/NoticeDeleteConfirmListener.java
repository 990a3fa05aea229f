/*
 * Positive-button handler for the notice delete dialog, created with the adapter position of the
 * row whose delete action was tapped.
 */
package com.dradador.xycard.activity;

import android.content.DialogInterface;

import java.util.Map;

class NoticeDeleteConfirmListener implements DialogInterface.OnClickListener{

    NoticeDeleteListener listener;
    int x;

    NoticeDeleteConfirmListener(NoticeDeleteListener theListener, int position){
        this.listener = theListener;
        this.x = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Looks up that row's map in the adapter data and unboxes its notice_id to an int; a
        // missing id would throw before the dialog is dismissed.
        listener.notice.deleteNotice((int)((Map)listener.notice.noticeAdapter.getData().get(x)).get("notice_id"));
        dialogInterface.dismiss();
    }
}
