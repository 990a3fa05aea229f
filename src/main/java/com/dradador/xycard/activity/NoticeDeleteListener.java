/*
 * Reacts to a notice row's delete action by showing a confirmation dialog built through XyDialog's
 * builder. The confirm listener receives the tapped position so it can delete that notice, while
 * the cancel listener only closes the dialog.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.R;
import com.dradador.xycard.adapter.OnNoticeActionListener;
import com.dradador.xycard.adapter.XyDialog;

/**
 * On notice delete click
 */

class NoticeDeleteListener implements OnNoticeActionListener {
    ActivityNotice notice;

    NoticeDeleteListener(ActivityNotice theNotice){
        this.notice = theNotice;
    }

    @Override
    public void onActionClick(int x) {
        // The built dialog is stored in the activity's itemTouchCallback field before it is shown,
        // replacing any dialog stored there earlier.
        notice.itemTouchCallback = XyDialog.createBuilder(notice)
                .setTheme(R.style.DialogCard)
                .setTitle(R.string.dialog_title_delete)
                .setAnimation(R.style.WindowAnimationDropThrough)
                .setContent(R.string.dialog_content_delete_notice)
                .setPositiveText(R.string.button_delete)
                .setPositiveColor(R.color.PURE_YELLOW_500)
                .setNegativeText(R.string.button_cancel)
                .setNegativeListener(new NoticeDeleteCancelListener(this))
                .setPositiveListener(new NoticeDeleteConfirmListener(this, x))
                .build();
        notice.itemTouchCallback.show();
    }
}
