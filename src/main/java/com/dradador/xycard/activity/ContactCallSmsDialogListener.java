/*
 * Handles action dialog clicks for a contact info entry whose content is used as a phone number.
 * Copy and send work as in the other contact dialogs. Call opens the dialer with the content
 * filled in through a tel: URI, and sms opens a message composer addressed through an smsto: URI.
 * Call and sms starts are wrapped so that a failed start shows an error toast instead of crashing.
 * The dialog is dismissed after every click.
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

class ContactCallSmsDialogListener implements DialogInterface.OnClickListener {
    final ActivityUserMe activity;
    final ModelContactInfo contactInfo;

    ContactCallSmsDialogListener(ActivityUserMe act, ModelContactInfo contactInfo) {
        activity = act;
        this.contactInfo = contactInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case R.id.action_copy:
                ClipData clipData = ClipData.newPlainText("label", contactInfo.getContent());
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_copy), Toast.LENGTH_SHORT).show();
                break;
            case R.id.action_send:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, contactInfo.getContent());
                sendIntent.setType("text/*");
                activity.startActivity(sendIntent);
                break;
            case R.id.action_call:
                try {
                    // ACTION_DIAL only fills in the dialer, so no call permission is needed and
                    // the user still confirms the call. For example, content "12345" gives
                    // "tel:12345".
                    Uri smsToUri = Uri.parse("tel:"+contactInfo.getContent());
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, smsToUri);
                    activity.startActivity(callIntent);
                } catch (Exception e) {
                    ToastUtil.showToast(activity, activity.getString(R.string.err_intent_failure));
                }
                break;
            case R.id.action_sms:
                try {
                    // ACTION_SENDTO with an smsto: URI limits the offer to messaging apps; "12345"
                    // gives "smsto:12345".
                    Uri smsToUri = Uri.parse("smsto:"+contactInfo.getContent());
                    Intent sendSmsIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    activity.startActivity(sendSmsIntent);
                } catch (Exception e) {
                    ToastUtil.showToast(activity, activity.getString(R.string.err_intent_failure));
                }
                break;
        }
        dialog.dismiss();
    }
}
