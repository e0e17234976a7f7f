/*
 * Drives pull-down refresh on the total-assets screen by reloading the assets through the
 * activity; pull-up does nothing.
 */
package com.weldetec.gold.ui.mine.assets;

import android.widget.ScrollView;

import com.weldetec.gold.utils.NetworkUtils;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase;

class MyTotalAssetRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final MyTotalAssetActivity activity;

    MyTotalAssetRefreshListener(MyTotalAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ScrollView> refreshView) {
        // The flag is set before the network check. With no network, no request is sent and
        // finishRefresh is called at once.
        activity.refreshing = true;
        if (NetworkUtils.isNetworkAvailable(activity.context)) {
            activity.loadTotalAssets();
        } else {
            activity.finishRefresh();
        }
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ScrollView> refreshView) {

    }
}
