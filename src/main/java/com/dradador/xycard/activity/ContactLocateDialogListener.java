/*
 * Handles action dialog clicks for a contact info entry whose content is treated as a place. Copy
 * and send work as in the other contact dialogs. Locate opens a geo: query URI with ACTION_VIEW so
 * that a map app can search for the content. A failed locate start shows an error toast, and the
 * dialog is dismissed after every click.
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

class ContactLocateDialogListener implements DialogInterface.OnClickListener {
    final ActivityUserMe activity;
    final ModelContactInfo contactInfo;

    ContactLocateDialogListener(ActivityUserMe act, ModelContactInfo contactInfo) {
        activity = act;
        this.contactInfo = contactInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any which value other than the three ids skips straight to the dismissal.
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
            case R.id.action_locate:
                try {
                    // The content is used as the query, encoded. For example, "Main St 1" gives
                    // "geo:?q=Main%20St%201".
                    Uri smsToUri = Uri.parse("geo:?q="+Uri.encode(contactInfo.getContent()));
                    // ACTION_VIEW on a geo: URI leaves the choice of map app to the system; with
                    // no such app, startActivity throws and the catch shows the toast.
                    Intent locateIntent = new Intent(Intent.ACTION_VIEW, smsToUri);
                    activity.startActivity(locateIntent);
                } catch (Exception e) {
                    ToastUtil.showToast(activity, activity.getString(R.string.err_intent_failure));
                }
                break;
        }
        dialog.dismiss();
    }
}
