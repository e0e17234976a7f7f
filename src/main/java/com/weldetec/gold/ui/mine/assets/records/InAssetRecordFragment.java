/*
 * Shows incoming asset records as a paged pull-to-refresh list. InAssetRefreshListener sets a
 * pulling flag and calls loadPage. loadPage sends the request with an InAssetRecordCallback. That
 * callback sets hasMoreData and calls showRecords on success, or calls finishRefresh otherwise.
 * Both methods clear the flag and complete the widget's refresh. The package-private fields are
 * the state shared with the listener and the callback.
 */
package com.weldetec.gold.ui.mine.assets.records;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weldetec.gold.BaseFragment;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.AssetsRecordBean;
import com.weldetec.gold.ui.mine.adapter.AssetsRecordAdapter;
import com.weldetec.gold.utils.DateTimeUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshListView;

import java.util.List;

public class InAssetRecordFragment extends BaseFragment{

    private PullToRefreshListView pullToRefreshView;
    private ListView listView;
    private View rootView;
    private AssetsRecordAdapter adapter;
    /**
     * Number of the last page shown successfully. It starts at -1, is set to 1 by each successful
     * refresh and rises by one for each successful pull-up.
     */
    int currentPage = -1;
    /**
     * The callback copies the server's hasNextPage into this field. Until then it is false, and a
     * first failure pushes false to the widget.
     */
    boolean hasMoreData = false;
    /**
     * These flags are set by the listener before loadPage runs and cleared in showRecords or
     * finishRefresh. The callback's onStart reads them to choose whether to show progress.
     */
    boolean isPullingDown = false;
    boolean isPullingUp = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are built first, then the listener is attached, and only then is the first
        // refresh started.
        rootView = inflater.inflate(R.layout.layout_assets_record, container, false);
        initView();
        setupRefreshListener();

        pullToRefreshView.doPullRefreshing(true, 0l);

        return rootView;
    }

    private void initView() {
        pullToRefreshView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh);
        pullToRefreshView.setPullLoadEnabled(true);
        pullToRefreshView.setScrollLoadEnabled(true);
        // Starts as true. Later calls use the server-provided hasMoreData value.
        pullToRefreshView.setHasMoreData(true);
        pullToRefreshView.showOrHintLoadMore(false);

        // An empty adapter is attached at once, so the list always has one before the first page
        // arrives.
        adapter = new AssetsRecordAdapter(getActivity(), null);
        listView = pullToRefreshView.getRefreshableView();
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);
        updateRefreshTime();
    }

    private void setupRefreshListener() {
        pullToRefreshView.setOnRefreshListener(new InAssetRefreshListener(this));
    }

    private void updateRefreshTime() {
        String timeLable = DateTimeUtils.getCurrentTimeInString();
        pullToRefreshView.setLastUpdatedLabel(timeLable);
    }

    /**
     * pagerNum为1 表示刷新
     */
    void loadPage(int pageNum) {
        RequestParams params = new RequestParams();
        // This needs a logged-in user. If getCurrUser returned null, this chain would throw before
        // any request is made.
        params.put("userId", GoldApplication.getInstance()
                .getUserLoginInfo().getCurrUser().getUserId());
        // Selects incoming records. This value is the only request field that differs from the
        // sibling fragments.
        params.put("type", "inAmount");
        params.put("userName", GoldApplication.getInstance()
                .getUserLoginInfo().getCurrUser().getUserName());
        params.put("userType", "PERSONAL");
        // Page number followed by a page size of 10.
        params.put("reqPageNum", pageNum);
        params.put("maxResults", 10);

        ApiClient.getInstance().getAssetRecord(new InAssetRecordCallback(this), params);

    }

    void showRecords(List<AssetsRecordBean> records) {
        // A null list changes nothing.
        if (records != null) {
            if (adapter != null) {
                // Tells the adapter whether this page came from a pull-down refresh or should be
                // treated as an added page.
                adapter.updateAdapter(records, isPullingDown);} else {
                    adapter = new AssetsRecordAdapter(getActivity(), records);
                    listView.setAdapter(adapter);
                }
            if (isPullingDown) {
                isPullingDown = false;
                // A refresh always requests page 1, so the counter is set to 1 directly.
                currentPage = 1;
                updateRefreshTime();
                pullToRefreshView.onPullDownRefreshComplete();
            }
            if (isPullingUp) {
                isPullingUp = false;
                // For example, with currentPage 1 the pull-up requested page 2, and success raises
                // currentPage to 2.
                currentPage++;
                pullToRefreshView.onPullUpRefreshComplete();
            }
            pullToRefreshView.setHasMoreData(hasMoreData);
        }
    }

    final void finishRefresh() {
        // currentPage is left unchanged here, so the next pull-up after a failure asks for the
        // same page again.
        pullToRefreshView.setHasMoreData(hasMoreData);

        if (isPullingDown) {
            isPullingDown = false;
            updateRefreshTime();
            pullToRefreshView.onPullDownRefreshComplete();
        }
        if (isPullingUp) {
            isPullingUp = false;
            pullToRefreshView.onPullUpRefreshComplete();
        }

    }
}
