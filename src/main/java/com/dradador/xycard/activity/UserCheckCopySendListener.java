/*
 * Handles the choice made in ActivityUserCheck's copy-or-send dialog for a contact entry. Copy
 * puts the entry's content on the clipboard and confirms with a toast, and send offers it to other
 * apps as plain text. Any other id does nothing, and the dialog closes in every case.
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

class UserCheckCopySendListener implements DialogInterface.OnClickListener {

    final ActivityUserCheck activity;
    final ModelContactInfo info;

    UserCheckCopySendListener(ActivityUserCheck activity, ModelContactInfo info)
    { this.activity = activity; this.info = info; }

    @Override
    public void onClick(DialogInterface dialog, int actionId){
        switch(actionId)
        {
            case R.id.action_copy:
                // The clip carries the content as plain text under a fixed label.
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
            default:
                break;
        }
        // Dismissal sits outside the switch so that unmatched ids also close the dialog.
        dialog.dismiss();
    }
}
