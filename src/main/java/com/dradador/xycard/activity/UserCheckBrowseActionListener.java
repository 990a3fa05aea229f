/*
 * Handles the choice made in ActivityUserCheck's action dialog for a contact entry that can be
 * opened as a link. Browse hands the content to whatever app views that URI, copy puts it on the
 * clipboard with a toast, and send shares it as plain text. The dialog closes after every branch,
 * including unmatched ids.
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

class UserCheckBrowseActionListener implements DialogInterface.OnClickListener {

    final ActivityUserCheck activity;
    final ModelContactInfo info;

    UserCheckBrowseActionListener(ActivityUserCheck activity, ModelContactInfo info)
    { this.activity = activity; this.info = info; }

    @Override
    public void onClick(DialogInterface dialog, int actionId){
        // Ids are menu item ids, and anything not matched falls to default.
        switch(actionId)
        {
            case R.id.action_browse:
                try {
                    // The content is parsed as given, with no scheme added, and joining it to an
                    // empty string turns null content into the text null instead of throwing.
                    Uri browseUri = Uri.parse("" + info.getContent());
                    Intent intent = new Intent(Intent.ACTION_VIEW, browseUri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast(activity, activity.getString(R.string.err_intent_failure));
                }
                break;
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
            default:
                break;
        }

        dialog.dismiss();
    }
}
