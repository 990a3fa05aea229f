/*
 * Opens the user screen for the tapped search result, passing that user's id, and starts it for a
 * result with request code 3.
 */
package com.dradador.xycard.activity;

import android.content.Intent;

import com.dradador.xycard.adapter.OnSearchResultClickListener;
import com.dradador.xycard.model.ModelUser;
import com.dradador.xycard.tool.CommonUtil;

class SearchItemClickListener implements OnSearchResultClickListener {

    ActivitySearch search;

    SearchItemClickListener(ActivitySearch theSearch){
        this.search = theSearch;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(search, ActivityUser.class);
        // The position indexes the adapter's data list, whose items are cast to ModelUser.
        intent.putExtra("user_id", ((ModelUser)search.userAdapter.getData().get(position)).getUserID());
        search.startActivityForResult(intent, 3);
        CommonUtil.overrideTransition(search, 0);
    }
}
