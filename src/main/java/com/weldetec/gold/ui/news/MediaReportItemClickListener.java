/*
 * Opens NewsDetailActivity for the tapped report, passing its title, creation time and id as the
 * extras "title", "date" and "newsId".
 */
package com.weldetec.gold.ui.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldetec.gold.beans.MediaReport;

class MediaReportItemClickListener implements AdapterView.OnItemClickListener {
    final MediaReportActivity activity;

    MediaReportItemClickListener(MediaReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter at the tapped position; a null item is ignored, and any
        // other item is cast to MediaReport.
        Object item = parent.getAdapter().getItem(position);
        if (null != item) {
            MediaReport report = (MediaReport) item;
            Intent intent = new Intent(activity, NewsDetailActivity.class);
            intent.putExtra("title", report.getTitle());
            intent.putExtra("date", report.getCreateTime());
            intent.putExtra("newsId", report.getId());
            activity.startActivity(intent);
        }
    }
}
