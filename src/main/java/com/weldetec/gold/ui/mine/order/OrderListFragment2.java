/*
 * Shows one filtered, paged list of the user's orders inside a pull-to-refresh list. The status
 * and type arguments pick the filter, and loadOrders maps them to request values. The pull
 * listeners set pullDownPending or pullUpPending and request a page. OrderListCallback then writes
 * orders and hasMore and calls onOrdersLoaded or onLoadFailed, which clear the pending flags and
 * close the refresh indicators. The first load is a forced pull-down that starts once the fragment
 * is visible.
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

import java.util.List;

/**
 *     订单列表
 */
public class OrderListFragment2 extends BaseFragment  {

    private View rootView;
    private PullToRefreshListView refreshLayout;
    private ListView listView;

    List<OrderBean> orders;
    OrderListAdapter adapter;
    /**
     * Last page loaded successfully. It is -1 before any load, becomes 1 after a pull-down and
     * goes up by one after each pull-up, so the next pull-up asks for currentPage + 1.
     */
    int currentPage = -1;  // 当前页
    /**
     * OrderListCallback fills this from hasNextPage, and the refresh list receives it after every
     * load result.
     */
    boolean hasMore = false; // 是否还有更多的数据要加载
    /**
     * The pull listener or refresh callback sets these flags before the request, and the result
     * handlers clear them so they know which indicator to close.
     */
    boolean pullDownPending = false;  // 是否正在下拉刷新
    boolean pullUpPending = false;   //是否正在上拉加载更多
    private int orderType = -1;  // 订单类型
    private int statusFilter = 0;  // 状态标志
    /**
     * Set once a visible refresh has started, so onActivityCreated does not force another one.
     */
    private boolean dataLoaded = false;

    /*
     *  初始化视图组件初始化状态
     */
    private void initViews(){
        refreshLayout = (PullToRefreshListView) rootView.findViewById(R.id.prl_order_list);

        // 设置刷新方式,全部开启
        refreshLayout.setPullLoadEnabled(true);
        refreshLayout.setScrollLoadEnabled(true);
        // Starts out assuming more pages exist; every load result replaces this with hasMore.
        refreshLayout.setHasMoreData(true);
        // 不显示加载更多的文字
        refreshLayout.showOrHintLoadMore(false);
        listView = refreshLayout.getRefreshableView();

        // 消除ListView的分割线
        listView.setDivider(null);
        // With the divider drawable removed, this height works as blank spacing between rows.
        listView.setDividerHeight(22);
        listView.setVerticalScrollBarEnabled(false);

        adapter = new OrderListAdapter(getActivity(),orders);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        updateLastUpdatedTime();
    }

    /*
     *  绑定相关的事件回调
     */
    private void bindListeners(){
        // The adapter's refresh callback reloads page 1 directly, while the pull listener handles
        // both pull gestures.
        adapter.setOnRefreshListener(new OrderListRefreshCallback(this));
        refreshLayout.setOnRefreshListener(new OrderListPullListener(this));
        listView.setOnItemClickListener(new OrderListItemClickListener(this));
    }

    /*
     * 设置刷新时间
     */
    private void updateLastUpdatedTime(){
        String currentTimeInString = DateTimeUtils.getCurrentTimeInString();
        refreshLayout.setLastUpdatedLabel(currentTimeInString);
    }

    /**
     * Both filters go into the arguments bundle and onCreateView reads them back, so the fragment
     * needs to be created here for getArguments to be set.
     */
    public static OrderListFragment2 newInstance(int filterStatus, int orderType){
          OrderListFragment2 fragment = new OrderListFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("type", orderType);
        bundle.putInt("status", filterStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 下载完成
    final void onOrdersLoaded(){
        refreshLayout.setHasMoreData(hasMore);
        // A null list skips the adapter update, the indicator completion and the delayed dismiss;
        // only the more-data flag is applied.
        if (orders != null){
            // pullDownPending is still set while the adapter is updated, so the adapter is told
            // whether this result answers a pull-down.
            if (adapter != null)
                adapter.updateAdapter(orders, pullDownPending);
            else {
                adapter = new OrderListAdapter(getActivity(), orders);
                listView.setAdapter(adapter);
            }

            // 下拉刷新
            if (pullDownPending){
                pullDownPending = false;
                // After a pull-down the list holds page 1 again, whatever page was showing before.
                currentPage = 1;
                // 更新刷新时间
                updateLastUpdatedTime();
                refreshLayout.onPullDownRefreshComplete();
            }

            // 上拉加载更多
            if (pullUpPending){
                pullUpPending = false;
                // Only a successful pull-up advances the page. For example, at page 1 a pull-up
                // requests page 2, and on success currentPage becomes 2.
                currentPage++;
                refreshLayout.onPullUpRefreshComplete();
            }
            // Closes the dialog half a second after the list has been updated.
            new Handler().postDelayed(new OrderListDismissRunnable(this) , 500);
        }
    }

    // 加载失败
    final void onLoadFailed(){
        // currentPage is left unchanged, so the next pull-up retries the same page; this method
        // does not call dismiss.
        refreshLayout.setHasMoreData(hasMore);

        // 下拉刷新
        if (pullDownPending){
            pullDownPending = false;
            // 更新刷新时间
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
        // Builds the request from the page number, the stored user id (defaulting to "-1") and the
        // two filters.
        RequestParams requestParams = new RequestParams();
        requestParams.put("reqPageNum", requestPage);
        requestParams.put("uerId", SharedPrefsHelper.get(getActivity(),
                "userId", "-1"));

        // A statusFilter of 0 sends an empty status, and a value outside 0 to 3 sends no status
        // key at all.
        switch (statusFilter){
            case 0: // 全部
                requestParams.put("status", "");
                break;
            case 1: // 待付款
                requestParams.put("status", "BOOK");
                break;
            case 2: // 等待提货
                requestParams.put("status", "PERSONAL_CONFIRM");
                break;
            case 3: // 已提货
                requestParams.put("status", "PERSONAL_RECEIVE");
                break;
        }

        // An orderType outside 1 to 5, including the -1 default, sends no orderType key.
        switch (orderType){
            case 1: // 购买
                requestParams.put("orderType", "BUY");
                break;
            case 2: // 出售
                requestParams.put("orderType", "SALE");
                break;
            case 3: // 存储
                requestParams.put("orderType", "SAVE");
                break;
            case 4: // 提取
                requestParams.put("orderType", "TAKE");
                break;
            case 5: // 转投
                requestParams.put("orderType", "CHANGE");
                break;
        }
        // The callback fills orders and hasMore, then calls onOrdersLoaded or onLoadFailed on this
        // fragment.
        ApiClient.getInstance().getOrderList(new OrderListCallback(this), requestParams);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView comes from getView, so the views are looked up only after onCreateView has
        // returned the inflated layout.
        rootView = getView();
        initViews();
        bindListeners();

        // Only three filter pairs force their first load here: type 1 with status 0, and type 3
        // with status 1 or 2. Every other pair waits for a later setUserVisibleHint(true).
        if (!dataLoaded && ((1 == orderType && 0 == statusFilter) || (3 == orderType && 1 == statusFilter) || (3 == orderType && 2 == statusFilter)))
            this.setUserVisibleHint(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read here, before onActivityCreated needs orderType and statusFilter.
        orderType = getArguments().getInt("type");
        statusFilter = getArguments().getInt("status");
        return inflater.inflate(R.layout.fragment_order_list_item, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible keeps calls that arrive before the views exist from touching refreshLayout.
        // Every visible call starts a pull-down with no delay; dataLoaded only affects the check
        // in onActivityCreated.
        if (isVisible() && isVisibleToUser){
            refreshLayout.doPullRefreshing(true, 0L);
            dataLoaded = true;
        }
    }
}
