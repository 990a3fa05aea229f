/*
 * Shares text from ActivityUserMeCard. The position chosen in shareDialog is passed through
 * CommonUtil.powerOfTwo, buildShareText builds the text from that value, and an ACTION_SEND intent
 * with a text type carries it to another app before the dialog closes.
 */
package com.dradador.xycard.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.dradador.xycard.tool.CommonUtil;

class UserCardShareDialogListener implements DialogInterface.OnClickListener {
    final ActivityUserMeCard activity;

    UserCardShareDialogListener(ActivityUserMeCard act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.buildShareText(CommonUtil.powerOfTwo(activity.shareDialog.getSelectedPosition())));
        sendIntent.setType("text/*");
        activity.startActivity(sendIntent);
        dialog.dismiss();
    }
}
