/*
 * Caches one report row's title and time views for reuse by MediaReportAdapter.
 */
package com.weldetec.gold.ui.news;

import android.widget.TextView;

class MediaReportViewHolder {
    final MediaReportAdapter adapter;
    TextView titleView;
    TextView timeView;

    MediaReportViewHolder(MediaReportAdapter adapter) {
        this.adapter = adapter;
    }
}
