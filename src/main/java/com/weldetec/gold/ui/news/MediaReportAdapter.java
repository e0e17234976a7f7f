/*
 * List adapter that renders each entry of MediaReportActivity.reports as a media_report_item row
 * showing its title and creation time. The count and every row are read from the activity's list
 * on each call, so they follow that list's current contents.
 */
package com.weldetec.gold.ui.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.MediaReport;

class MediaReportAdapter extends BaseAdapter {
    final MediaReportActivity activity;

    MediaReportAdapter(MediaReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.reports.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private MediaReportViewHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is supplied; a recycled row reuses the
        // holder stored in its tag instead of looking up its text views again.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.media_report_item, parent, false);
            holder = new MediaReportViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.ntitle);
            holder.timeView = (TextView) convertView.findViewById(R.id.nTime);
            convertView.setTag(holder);
        }
        else {
            holder = (MediaReportViewHolder) convertView.getTag();
        }
        // The cast assumes every element of reports is a MediaReport.
        holder.titleView.setText(((MediaReport) activity.reports.get(position)).getTitle());
        holder.timeView.setText(((MediaReport) activity.reports.get(position)).getCreateTime());
        return convertView;
    }

}
