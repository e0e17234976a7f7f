/*
 * Turns pull gestures on the all-records list into page loads. It sets the matching flag on the
 * fragment before calling loadPage, so the callback and showRecords know which kind of load
 * finished.
 */
package com.weldetec.gold.ui.mine.assets.records;

import android.widget.ListView;

import com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase;

class AllAssetRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final AllAssetRecordFragment fragment;

    AllAssetRefreshListener(AllAssetRecordFragment allassetrecordfragment) {
        fragment = allassetrecordfragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.isPullingDown = true;
        fragment.loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.isPullingUp = true;
        // For example, with currentPage 1 this asks for page 2.
        fragment.loadPage(fragment.currentPage + 1);
    }
}
