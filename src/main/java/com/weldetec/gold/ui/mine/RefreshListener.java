/*
 * Handles pull-to-refresh on the account page. A pull-down marks the load with needRefresh and
 * requests data, or closes the indicator at once when no network is available.
 */
package com.weldetec.gold.ui.mine;

import android.widget.ScrollView;

import com.weldetec.gold.utils.NetworkUtils;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final MineFragment fragment;

    RefreshListener(MineFragment f) {
        fragment = f;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

        fragment.needRefresh = true;
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.loadMyInfo();
        } else {
            fragment.finishRefresh();
        }
    }

    /**
     * Pulling up triggers nothing.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }
}
