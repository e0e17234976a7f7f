/*
 * Turns pull gestures on the fee-amount list into page loads. Pull-down sets isRefreshing and
 * reloads page 1; pull-up sets isLoadingMore and requests currentPage + 1.
 */
package com.weldetec.gold.ui.mine.assets.records;

import android.widget.ListView;

import com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase;

class FeeAmountRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FeeAmountRecordFragment activity;

    FeeAmountRefreshListener(FeeAmountRecordFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.isRefreshing = true;
        activity.loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The flag must be set before loadPage, because the callback's onStart reads it to decide
        // whether to show progress.
        activity.isLoadingMore = true;
        activity.loadPage(activity.currentPage + 1);
    }
}
