/*
 * Handles the choice made in ActivityUserCheck's action dialog for a phone-like contact entry,
 * using the entry's content string. Copy puts it on the clipboard with a toast, send shares it as
 * plain text, call opens the dialer with it, and sms opens a message addressed to it. The dialog
 * closes after every branch, including unmatched ids.
 */
package com.dradador.xycard.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dradador.xycard.R;
import com.dradador.xycard.model.ModelContactInfo;
import com.dradador.xycard.tool.ToastUtil;

class UserCheckCallActionListener implements DialogInterface.OnClickListener {

    final ActivityUserCheck activity;
    /**
     * The contact entry whose content every action uses, fixed when the dialog is built.
     */
    final ModelContactInfo info;

    UserCheckCallActionListener(ActivityUserCheck activity, ModelContactInfo info)
    { this.activity = activity; this.info = info; }

    @Override
    public void onClick(DialogInterface dialog, int actionId){
        // actionId is matched against menu item ids rather than button constants, and an id
        // outside these four cases only closes the dialog.
        switch(actionId)
        {
            case R.id.action_copy:
                ClipData clip = ClipData.newPlainText("label", info.getContent());
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_copy), Toast.LENGTH_SHORT).show();
                break;
            case R.id.action_send:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, info.getContent());
                sendIntent.setType("text/*");
                activity.startActivity(sendIntent);
                break;
            case R.id.action_call:
                try {
                    // For content 5550100 this builds tel:5550100, and ACTION_DIAL opens the
                    // dialer with that number filled in without placing the call.
                    Uri callUri = Uri.parse("tel:" + info.getContent());
                    Intent intent = new Intent(Intent.ACTION_DIAL, callUri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast(activity, activity.getString(R.string.err_intent_failure));
                }
                break;
            case R.id.action_sms:
                try {
                    // smsto: with ACTION_SENDTO opens a messaging app with the content as
                    // recipient, and failures show a toast just as the call branch does.
                    Uri smsUri = Uri.parse("smsto:" + info.getContent());
                    Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast(activity, activity.getString(R.string.err_intent_failure));
                }
                break;
            default:
                break;
        }

        dialog.dismiss();
    }
}
