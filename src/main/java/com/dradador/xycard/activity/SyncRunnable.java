/*
 * Inserts a contact for each user in the data store, advancing the progress dialog by one per
 * user. It dismisses the dialog after the loop, so an empty list dismisses it at once.
 */
package com.dradador.xycard.activity;

import com.dradador.xycard.model.ModelUser;

import java.util.List;

class SyncRunnable implements Runnable {

    ActivitySync sync;

    SyncRunnable(ActivitySync theSync){
        this.sync = theSync;
    }

    @Override
    public void run() {
        List<ModelUser> userList = sync.app.getDataStore().getAllUsers();
        for(int i=0;i<userList.size();i++){
            sync.progressDialog.incrementProgressBy(1);
            sync.insertContact(userList.get(i).getUserID());
        }
        sync.progressDialog.dismiss();
    }
}
