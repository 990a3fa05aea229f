/*
 * Handles the action chosen for an address contact entry on the user screen. Locate opens a map
 * view searching for the content, copy puts the content on the clipboard, and send shares it as
 * text. The dialog is dismissed after every choice, including an id that matches no case.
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

class UserContactLocateListener implements DialogInterface.OnClickListener {

    ActivityUser user;
    ModelContactInfo info;

    UserContactLocateListener(ActivityUser theUser, ModelContactInfo theInfo){
        this.user = theUser;
        this.info = theInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case R.id.action_locate:
                try {
                    // The content is encoded and appended to "geo:?q=", as a map query.
                    Uri uri = Uri.parse("geo:?q=" + Uri.encode(info.getContent()));
                    // Encoding stops characters such as spaces, commas or # from breaking the
                    // query; an unencoded # would cut the address off at that point.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    user.startActivity(intent);
                } catch (Exception e) {
                    // A failure to start the view intent, such as no app handling geo URIs, is
                    // shown as a toast instead of crashing.
                    ToastUtil.showToast(user, user.getString(R.string.err_intent_failure));
                }
                break;
            case R.id.action_copy:
                // Copies the content as plain text and confirms with a short toast.
                ClipData clipData1 = ClipData.newPlainText("label", info.getContent());
                ClipboardManager clipboardManager = (ClipboardManager) user.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(clipData1);
                Toast.makeText(user.getApplicationContext(), user.getString(R.string.toast_copy), Toast.LENGTH_SHORT).show();
                break;
            case R.id.action_send:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, info.getContent());
                intent.setType("text/*");
                user.startActivity(intent);
                break;
        }
        dialog.dismiss();
    }
}
