/*
 * Turns pull gestures on the box-in-gold record list into page requests on BoxGoldRecordActivity.
 * It sets a direction flag before each request so the activity can tell a page 1 reload from an
 * appended page.
 */
package com.weldetec.gold.ui.mine.assets;

import android.widget.ListView;

import com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase;

class BoxGoldRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final BoxGoldRecordActivity activity;

    BoxGoldRecordRefreshListener(BoxGoldRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.isPullingDown = true;
        // 下拉刷新，重新获取第一页数据
        activity.requestBoxGoldPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.isPullingUp = true;
        // 上拉加载
        activity.requestBoxGoldPage(activity.pageNum + 1);
    }
}
