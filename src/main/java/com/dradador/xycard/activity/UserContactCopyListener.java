/*
 * Handles the action chosen for a contact entry that offers only copy and send. Copy places the
 * content on the clipboard as plain text and confirms with a short toast, and send shares the
 * content as text. Any other id only dismisses the dialog.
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

class UserContactCopyListener implements DialogInterface.OnClickListener {

    ActivityUser user;
    ModelContactInfo info;

    UserContactCopyListener(ActivityUser theUser, ModelContactInfo theInfo){
        this.user = theUser;
        this.info = theInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case R.id.action_copy:
                ClipData clipData1 = ClipData.newPlainText("label", info.getContent());
                ClipboardManager clipboardManager = (ClipboardManager)user.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(clipData1);
                Toast.makeText(user.getApplicationContext(),user.getString(R.string.toast_copy), Toast.LENGTH_SHORT).show();
                break;
            case R.id.action_send:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, info.getContent());
                intent.setType("text/*");
                user.startActivity(intent);
                break;
        }
        // Dismissal runs after the action on every path, including ids that match no case.
        dialog.dismiss();
    }
}
