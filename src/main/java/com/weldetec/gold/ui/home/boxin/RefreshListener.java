/*
 * Connects the list's pull gestures to BoxInActivity. Pull-down sets isPullingDown, resets to page
 * 1 and reloads; pull-up sets isLoadingMore and reloads with the current pageNum, which is not
 * changed here.
 */
package com.weldetec.gold.ui.home.boxin;

import android.widget.ListView;

import com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final BoxInActivity activity;

    RefreshListener(BoxInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The flag and page are set before the request is made.
        activity.isPullingDown = true;
        activity.pageNum = 1;
        activity.loadGoldRates();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.isLoadingMore = true;
        activity.loadGoldRates();
    }
}
