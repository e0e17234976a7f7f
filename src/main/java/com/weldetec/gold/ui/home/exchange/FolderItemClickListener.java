/*
 * Item click listener on the folder list that passes the clicked position to
 * ShowLocalPicActivity.selected, which switches the shown folder.
 */
package com.weldetec.gold.ui.home.exchange;

import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final ShowLocalPicActivity activity;

    FolderItemClickListener(ShowLocalPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selected(position);
    }
}
