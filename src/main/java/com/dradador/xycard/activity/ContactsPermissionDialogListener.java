/*
 * Dialog button handler that exports ActivityUser's data to the device contacts once write access
 * to contacts has been granted.
 */
package com.dradador.xycard.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

class ContactsPermissionDialogListener implements DialogInterface.OnClickListener {

    final ActivityUser activity;

    ContactsPermissionDialogListener(ActivityUser activity)
    { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which){
        // Without the permission it only asks for it under request code 123 and leaves the dialog
        // open, and the answer comes back in the activity's permission result callback.
        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(activity,new String[] {Manifest.permission.WRITE_CONTACTS}, 123);
        } else {
            activity.exportToContacts();
            dialog.dismiss();
        }
    }
}
