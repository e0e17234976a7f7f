/*
 * Maps the list's pull gestures to report requests. Pulling down sets needRefresh and requests
 * page 1. Pulling up sets isLoadingMore and requests the page after pageNumber, for example page 3
 * when pageNumber is 2. Each flag is set before the request is issued.
 */
package com.weldetec.gold.ui.news;

import android.widget.ListView;

import com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase.OnRefreshListener;

class MediaReportRefreshListener implements OnRefreshListener<ListView> {
    final MediaReportActivity activity;

    MediaReportRefreshListener(MediaReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase<ListView> refreshView) {
        activity.needRefresh = true;
        activity.requestReports(1);
    }

    @Override
    public void onPullUpToRefresh(com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase<ListView> refreshView) {
        activity.isLoadingMore = true;
        activity.requestReports(activity.pageNumber + 1);
    }
}
