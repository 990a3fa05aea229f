/*
 * Reacts to clicks in a contact info action dialog that offers copy and share. Copy builds a
 * plain-text clip of the content, sets it as the primary clip through the clipboard service and
 * shows a confirmation toast. Share sends the content as EXTRA_TEXT with a text MIME type. Every
 * click ends with dismissing the dialog, including which values that match neither id.
 */
package com.dradador.xycard.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.dradador.xycard.R;
import com.dradador.xycard.model.ModelContactInfo;

class ContactCopyShareDialogListener implements DialogInterface.OnClickListener {
    final ActivityUserMe activity;
    final ModelContactInfo contactInfo;

    ContactCopyShareDialogListener(ActivityUserMe act, ModelContactInfo contactInfo) {
        activity = act;
        this.contactInfo = contactInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case R.id.action_copy:
                ClipData clipData = ClipData.newPlainText("label", contactInfo.getContent());
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // setPrimaryClip replaces whatever the clipboard held before.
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
        }
        dialog.dismiss();
    }
}
