/*
 * Lists the user's TAKE orders with status PERSONAL_RECEIVE as a paged pull-to-refresh list. Every
 * load goes through loadOrders, which shows the dialog and requests a page. TakeOrderCallback
 * fills orders and hasMore, then either onOrdersLoaded updates the adapter and page counter and
 * posts DismissDialogTask, or onLoadFailed resets the pull state. onCreateView starts the first
 * load with a forced pull-down.
 */
package com.weldetec.gold.ui.mine.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weldetec.gold.BaseFragment;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.OrderBean;
import com.weldetec.gold.ui.mine.adapter.OrderListAdapter;
import com.weldetec.gold.utils.DateTimeUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.SharedPrefsHelper;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已提货的查询界面
 */
public class TakeOrderFragment extends BaseFragment{

    private View rootView;
    PullToRefreshListView refreshLayout;
    private ListView listView;

    OrderListAdapter adapter;
    /**
     * -1 until the first successful pull-down sets it to 1; pull-ups request currentPage + 1.
     */
    int currentPage = -1;
    boolean hasMore = false;
    private int filterStatus = 0;
    /**
     * initViews replaces this with a new list of capacity 10, and the callback later replaces it
     * with each parsed page.
     */
    List<OrderBean> orders = new ArrayList<>();
    boolean pullDownPending = false;
    boolean pullUpPending = false;

    /**
     * Makes the automatic first refresh run only once per fragment instance, even if the view is
     * created again.
     */
    private boolean firstLoad = true;

    /*
     * 初始化控件等
     */
    private void initViews(){
        refreshLayout = (PullToRefreshListView) rootView.findViewById(R.id.prl_order_list);

        // 设置刷新方式
        refreshLayout.setPullLoadEnabled(false);
        refreshLayout.setScrollLoadEnabled(true);
        refreshLayout.setHasMoreData(true);
        refreshLayout.showOrHintLoadMore(true);

        // The adapter starts with an empty list, so the list view can be shown before any load.
        orders = new ArrayList<>(10);
        adapter = new OrderListAdapter(getActivity(), orders);
        listView = refreshLayout.getRefreshableView();

        // 消除ListView的分割线
        listView.setDivider(null);
        listView.setDividerHeight(22);
        listView.setVerticalScrollBarEnabled(false);

        listView.setAdapter(adapter);
        updateLastUpdatedTime();
    }

    /**
     * 绑定事件
     */
    private void bindListeners(){
        // The adapter's refresh request forces a pull-down instead of calling loadOrders directly.
        adapter.setOnRefreshListener(new TakeOrderRefreshListener(this));
        refreshLayout.setOnRefreshListener(new TakeOrderPullListener(this));
        listView.setOnItemClickListener(new TakeOrderItemClickListener(this));
    }

    private void updateLastUpdatedTime(){
        String currentTimeInString = DateTimeUtils.getCurrentTimeInString();
        refreshLayout.setLastUpdatedLabel(currentTimeInString);
    }
    public static TakeOrderFragment newInstance() {
        return new TakeOrderFragment();
    }

    // 下载完成
    final void onOrdersLoaded(){
        // Applied before the null check, so the more-data flag updates even when orders is null.
        refreshLayout.setHasMoreData(hasMore);

        if (orders != null){
            if (adapter != null){
                // pullDownPending is still set here, so the adapter is told whether this result
                // answers a pull-down.
                adapter.updateAdapter(orders, pullDownPending);
            }else{
                adapter = new OrderListAdapter(getActivity(), orders);
                listView.setAdapter(adapter);
            }

            // 下拉刷新
            if (pullDownPending){
                pullDownPending = false;
                // A successful pull-down always returns to page 1.
                currentPage = 1;
                //更新刷新时间
                updateLastUpdatedTime();
                refreshLayout.onPullDownRefreshComplete();
            }

            // 上拉加载更多
            if (pullUpPending){
                pullUpPending = false;
                // For example, with currentPage at 1, a successful pull-up of page 2 leaves
                // currentPage at 2.
                currentPage++;
                refreshLayout.onPullUpRefreshComplete();
            }

            // The dialog closes 500 ms after the list update; when orders is null this path is
            // skipped and the dialog stays open.
            new Handler().postDelayed(new DismissDialogTask(this), 500);
        }
    }

    // 加载失败
    final void onLoadFailed(){
        // currentPage is left unchanged, so the next pull-up asks for the same page again.
        refreshLayout.setHasMoreData(hasMore);

        // 下拉刷新
        if (pullDownPending){
            pullDownPending = false;

            // 更新刷新的时间
            updateLastUpdatedTime();
            refreshLayout.onPullDownRefreshComplete();
        }

        // 上拉加载更多
        if (pullUpPending){
            pullUpPending = false;
            refreshLayout.onPullUpRefreshComplete();
        }
    }

    /**
     * 请求网络更新数据
     */
    protected void loadOrders(int requestPage){
        // Every request shows the dialog. The callback closes it on failure, and DismissDialogTask
        // closes it on success.
        show();
        RequestParams requestParams = new RequestParams();
        // The user id comes from shared preferences and defaults to "-1" when none is stored.
        requestParams.put("uerId", SharedPrefsHelper.get(getActivity(),
                "userId", "-1"));
        requestParams.put("status", "PERSONAL_RECEIVE");
        requestParams.put("orderType", "TAKE");
        requestParams.put("reqPageNum", requestPage);

        ApiClient.getInstance().getOrderList(new TakeOrderCallback(this), requestParams);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_list_item, container, false);
        initViews();
        bindListeners();

        // On the first creation, shows the dialog and forces a pull-down with no delay. firstLoad
        // then stays false, so a recreated view does not reload by itself.
        if (firstLoad){
            show();
            refreshLayout.doPullRefreshing(true, 0);
            firstLoad = false;
        }

        return rootView;
    }
}
