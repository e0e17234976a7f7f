/*
 * Turns pull gestures on the freeze-amount list into page loads. Pull-down sets isRefreshing and
 * reloads page 1; pull-up sets isLoadingMore and requests currentPage + 1.
 */
package com.weldetec.gold.ui.mine.assets.records;

import android.widget.ListView;

import com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase;

class FreezeAmountRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FreezeAmountRecordFragment fragment;

    FreezeAmountRefreshListener(FreezeAmountRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.isRefreshing = true;
        fragment.loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The flag is set before loadPage because FreezeAmountCallback.onStart reads it to choose
        // whether to show progress.
        fragment.isLoadingMore = true;
        fragment.loadPage(fragment.currentPage + 1);
    }
}
