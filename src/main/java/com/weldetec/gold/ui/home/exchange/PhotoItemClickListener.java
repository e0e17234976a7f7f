/*
 * Item click listener on the photo grid: returns the clicked file's absolute path in extra "uri"
 * with result code 200, then finishes the activity.
 */
package com.weldetec.gold.ui.home.exchange;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final ShowLocalPicActivity activity;

    PhotoItemClickListener(ShowLocalPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("uri",
                activity.currentDir.getAbsolutePath() + "/" + (String) parent.getAdapter()
                        .getItem(position));
        activity.setResult(200, intent);
        activity.finish();
    }
}
