/*
 * Shows short toasts. showToast displays any text, and showError turns a server result code into a
 * localized message from string resources before showing it.
 */
package com.dradador.xycard.tool;

import android.content.Context;
import android.widget.Toast;

import com.dradador.xycard.R;

public class ToastUtil implements CacheConfig {

    public static void showToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public static void showError(Context context, String code) {
        // Stays "???" for any code not listed, so an unknown code still shows a toast.
        String message = "???";
        boolean show = true;

        // Switching on a String needs a non-null code; a null code throws.
        switch (code) {
            // Codes are compared exactly, case included.
            case "success_action":
                message = context.getString(R.string.success_action);
                break;
            case "err_account_null":
                message = context.getString(R.string.err_account_null);
                break;
            case "err_account_format":
                message = context.getString(R.string.err_account_format);
                break;
            case "err_account_exist":
                message = context.getString(R.string.err_account_exist);
                break;
            case "err_password_format":
                message = context.getString(R.string.err_password_format);
                break;
            case "err_password":
                message = context.getString(R.string.err_password);
                break;
            case "err_nick_name_format":
                message = context.getString(R.string.err_nick_name_format);
                break;
            case "err_nick_name_none":
                message = context.getString(R.string.err_nick_name_none);
                break;
            case "err_contact_info_format":
                message = context.getString(R.string.err_contact_info_format);
                break;
            case "update_none":
                // nothing changed: no toast is shown
                message = context.getString(R.string.err_contact_info_format);
                show = false;
                break;
            case "err_contact_info_none":
                message = context.getString(R.string.err_contact_info_none);
                break;
            case "err_user_format":
                message = context.getString(R.string.err_user_format);
                break;
            case "err_relation_format":
                message = context.getString(R.string.err_relation_format);
                break;
            case "err_relation_exist":
                message = context.getString(R.string.err_relation_exist);
                break;
            case "err_notice_none":
                message = context.getString(R.string.err_notice_none);
                break;
            case "err_notice_format":
                message = context.getString(R.string.err_notice_format);
                break;
            case "err_permission":
                message = context.getString(R.string.err_permission);
                break;
            default:
                show = true;
                break;
        }

        // Only "update_none" turns show off; every other path, unknown codes included, shows a
        // toast.
        if (show) showToast(context, message);
    }
}
