/*
 * Handles the choice made in ActivityUserCheck's action dialog for a location contact entry, using
 * the entry's content string. Copy puts it on the clipboard with a toast, send shares it as plain
 * text, and locate searches for it in a maps app. The dialog closes after every branch, including
 * unmatched ids.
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

class UserCheckLocateActionListener implements DialogInterface.OnClickListener {

    final ActivityUserCheck activity;
    /**
     * The contact entry whose content every action uses.
     */
    final ModelContactInfo info;

    UserCheckLocateActionListener(ActivityUserCheck activity, ModelContactInfo info)
    { this.activity = activity; this.info = info; }

    @Override
    public void onClick(DialogInterface dialog, int actionId){
        // Ids are menu item ids, and anything not matched falls to default.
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
            case R.id.action_locate:
                try {
                    // The content becomes a map search query, so content Central Station gives
                    // geo:?q=Central Station, which ACTION_VIEW hands to a maps app.
                    Uri locationUri = Uri.parse("geo:?q=" + info.getContent());
                    Intent intent = new Intent(Intent.ACTION_VIEW, locationUri);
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
