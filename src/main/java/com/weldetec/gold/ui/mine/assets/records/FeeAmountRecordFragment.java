/*
 * Shows the user's fee-amount records as a paged pull-to-refresh list of ten per page.
 * onCreateView builds the list, attaches FeeAmountRefreshListener and starts a pull refresh. The
 * listener turns pulls into loadPage calls, and FeeAmountCallback calls showRecords or
 * finishRefresh with each reply. The isRefreshing and isLoadingMore flags, set before each
 * request, decide whether a shown page resets currentPage to 1 or advances it.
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

public class FeeAmountRecordFragment extends BaseFragment {

    private View rootView;

    private PullToRefreshListView refreshList;

    private AssetsRecordAdapter adapter;

    private ListView listView;

    /**
     * The last page successfully shown, or -1 before the first refresh completes. A pull-up
     * requests currentPage + 1.
     */
    int currentPage = -1;
    /**
     * Written by the callback from the reply's hasNextPage before showRecords or finishRefresh
     * runs; both push it to the widget.
     */
    boolean hasMoreData = false;
    boolean isRefreshing = false;
    boolean isLoadingMore = false;

    /**
     * Requests one page of fee-amount records for the logged-in user. Page 1 is the first, and
     * maxResults fixes the page size at 10.
     */
    void loadPage(int pageNum) {
        RequestParams params = new RequestParams();
        params.put("userId", GoldApplication.getInstance().getUserLoginInfo()
                .getCurrUser().getUserId());
        params.put("type", "feeAmount");
        params.put("userName", GoldApplication.getInstance().getUserLoginInfo()
                .getCurrUser().getUserName());
        params.put("userType", "PERSONAL");
        params.put("reqPageNum", pageNum);
        params.put("maxResults", 10);

        ApiClient.getInstance().getAssetRecord(new FeeAmountCallback(this), params);
    }

    void showRecords(List<AssetsRecordBean> list) {
        // The more-data state is pushed before the null check, so it updates even when list is
        // null.
        refreshList.setHasMoreData(hasMoreData);
        // With a null list, neither flag is cleared and the pull is not completed here.
        if (list != null) {
            if (adapter != null) {
                // updateAdapter receives isRefreshing before it is cleared below, so a pull-down
                // passes true and a pull-up passes false.
                adapter.updateAdapter(list, isRefreshing);
            } else {
                adapter = new AssetsRecordAdapter(getActivity(), list);
                listView.setAdapter(adapter);
            }

            // Example: a pull-down sets currentPage to 1. The next pull-up asks for page 2 and,
            // once shown, sets currentPage to 2.
            if (isRefreshing) {
                isRefreshing = false;
                currentPage = 1;
                updateRefreshTime();
                refreshList.onPullDownRefreshComplete();
            }
            if (isLoadingMore) {
                isLoadingMore = false;
                currentPage += 1;
                refreshList.onPullUpRefreshComplete();
            }
        }
    }

    private void initViews() {
        refreshList = (PullToRefreshListView) rootView
                .findViewById(R.id.refresh_list);
        refreshList.setPullLoadEnabled(true);
        refreshList.setScrollLoadEnabled(true);
        refreshList.setHasMoreData(true);
        refreshList.showOrHintLoadMore(false);
        // The list starts with an adapter built from null, so showRecords normally takes the
        // updateAdapter path.
        adapter = new AssetsRecordAdapter(getActivity(), null);
        listView = refreshList.getRefreshableView();
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter);
        updateRefreshTime();
    }

    private void initListeners() {
        refreshList
                .setOnRefreshListener(new FeeAmountRefreshListener(this));
    }

    /**
     * Ends whichever pull is active without changing currentPage or the list. A failed pull-up
     * therefore requests the same page again next time.
     */
    final void finishRefresh() {
        refreshList.setHasMoreData(hasMoreData);
        if (isRefreshing) {
            isRefreshing = false;
            updateRefreshTime();
            refreshList.onPullDownRefreshComplete();
        }
        if (isLoadingMore) {
            isLoadingMore = false;
            refreshList.onPullUpRefreshComplete();
        }
    }

    /**
     * Stamps the pull header with the current time; it runs at setup and after each completed
     * pull-down.
     */
    private void updateRefreshTime() {
        String label = DateTimeUtils.getCurrentTimeInString();
        refreshList.setLastUpdatedLabel(label);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mygold_records, container,
                false);
        initViews();
        initListeners();
        // Runs after initListeners, so FeeAmountRefreshListener is already registered when the
        // widget starts its refresh.
        refreshList.doPullRefreshing(true, 0);
        return rootView;
    }
}
