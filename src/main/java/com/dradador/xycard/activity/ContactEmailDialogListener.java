/*
 * Handles action dialog clicks for a contact info entry whose content is used as an email address.
 * Copy and send behave as in the other contact dialogs. Email builds a mailto: URI from the
 * content and starts ACTION_SENDTO, so only mail apps are offered. A failed start of the email
 * intent shows an error toast. The dialog is dismissed after every click.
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

class ContactEmailDialogListener implements DialogInterface.OnClickListener {
    final ActivityUserMe activity;
    final ModelContactInfo contactInfo;

    ContactEmailDialogListener(ActivityUserMe act, ModelContactInfo contactInfo) {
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
            case R.id.action_email:
                try {
                    // The content is appended without encoding, so an address like "name@host"
                    // gives "mailto:name@host". Characters that have meaning in a URI, such as
                    // "?", are read as part of the URI syntax and not as part of the address.
                    Uri smsToUri = Uri.parse("mailto:"+contactInfo.getContent());
                    Intent sendIntent2 = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    activity.startActivity(sendIntent2);
                } catch (Exception e) {
                    ToastUtil.showToast(activity, activity.getString(R.string.err_intent_failure));
                }
                break;
        }
        dialog.dismiss();
    }
}
