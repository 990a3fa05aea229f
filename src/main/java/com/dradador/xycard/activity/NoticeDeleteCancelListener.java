/*
 * Negative-button handler for the notice delete dialog; it only dismisses the dialog, so no notice
 * is deleted.
 */
package com.dradador.xycard.activity;

import android.content.DialogInterface;

class NoticeDeleteCancelListener implements DialogInterface.OnClickListener{

    NoticeDeleteListener listener;

    NoticeDeleteCancelListener(NoticeDeleteListener theListener){
        this.listener = theListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
