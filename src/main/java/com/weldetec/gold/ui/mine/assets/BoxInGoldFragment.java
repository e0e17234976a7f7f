/*
 * Shows three boxed-gold summary values above a list of boxed-gold records, with links to the full
 * record screen and to BoxInActivity. onCreateView builds the views, wires listeners, then starts
 * the first load through the refresh widget. BoxInGoldRefreshListener sets refreshing and calls
 * loadRecords. BoxInGoldCallback writes into the package-visible fields and calls updateView on
 * success or finishLoading otherwise. The refreshing and loadingMore flags carry request state
 * between these calls and are cleared as each request ends.
 */
package com.weldetec.gold.ui.mine.assets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldetec.gold.BaseFragment;
import com.weldetec.gold.R;
import com.weldetec.gold.beans.BoxInGoldBean;
import com.weldetec.gold.ui.home.boxin.BoxInActivity;
import com.weldetec.gold.ui.mine.adapter.RecordListAdapter;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.utils.DateTimeUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class BoxInGoldFragment extends BaseFragment implements OnClickListener {
	
	private View rootView;
	
	private LinearLayout recordLayout;
	private TextView termWeightText;
	private TextView waitAmountText;
	private TextView totalAmountText;
	private TextView boxInButton;
	
	private RecordListAdapter adapter;
	
	private PullToRefreshListView refreshListView;
	private ListView listView;
	List<BoxInGoldBean> records;
	
	/**
	 * -1 until the first refresh succeeds, then set to 1; a completed load-more adds one.
	 */
	private int pageNum = -1;
	boolean refreshing = false;
	private boolean loadingMore = false;
	
	//获取网络数据
	String termWeight = "0.000";
	/**
	 * These fields hold placeholder text, weight with three decimals and amounts with two, until
	 * BoxInGoldCallback overwrites them.
	 */
	String waitAmount = "0.00";
	String totalAmount = "0.00";
	
	/**
	 * 初始化view
	 */
	private void initViews() {
		
		recordLayout = (LinearLayout) rootView.findViewById(R.id.box_gold_all);
		termWeightText = (TextView) rootView.findViewById(R.id.box_assets_amount);
		waitAmountText = (TextView) rootView.findViewById(R.id.box_un_earn_amount);
		totalAmountText = (TextView) rootView.findViewById(R.id.avail_total_amount);
		boxInButton = (TextView) rootView.findViewById(R.id.freezing_box_btn);
		
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.box_record_listview);
		// Pull gestures for loading and refreshing are both turned off and only scroll loading is
		// on, so the refresh in onCreateView is started from code.
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
	    refreshListView.setHasMoreData(true);
	    refreshListView.showOrHintLoadMore(false);
	    refreshListView.setPullRefreshEnabled(false);
	    
		// The adapter starts on this empty list. BoxInGoldCallback later replaces the field with a
		// newly parsed list, which updateView passes to the adapter.
		records = new ArrayList<BoxInGoldBean>(10);
		adapter = new RecordListAdapter(getActivity(), records);
		
		listView = refreshListView.getRefreshableView();
		listView.setDivider(null);
		listView.setDividerHeight(22);
		listView.setVerticalScrollBarEnabled(false);
		
		listView.setAdapter(adapter);
		
		updateRefreshTime();
	}
	
	private void bindListeners() {
		recordLayout.setOnClickListener(this);
		boxInButton.setOnClickListener(this);
		refreshListView.setOnRefreshListener(new BoxInGoldRefreshListener(this));
	}
	
	private void updateRefreshTime() {
		//listview刷新时间
		String time = DateTimeUtils.getCurrentTimeInString();
		refreshListView.setLastUpdatedLabel(time);
	}
	
	
	/**
	 * 返回BoxInGoldFragment的实例
	 * @param param1
	 * @param param2
	 * @param param3
	 * @return
	 */
	public static BoxInGoldFragment newInstance(String param1, String param2, String param3) {
		BoxInGoldFragment fragment = new BoxInGoldFragment();
		return fragment;
	}

	public BoxInGoldFragment() {
	}
	
	
	final void updateView() {
		termWeightText.setText(termWeight);
		waitAmountText.setText(waitAmount);
		totalAmountText.setText(totalAmount);
		// Every update reports no further data, and a non-empty result also turns off scroll
		// loading.
		refreshListView.setHasMoreData(false);
		if (records != null) {
			//如果数据加载完毕，则不允许下拉加载更多
			if(records.size() != 0){
				refreshListView.setPullLoadEnabled(false);
				refreshListView.setScrollLoadEnabled(false);
			}
			if (adapter != null) { // 更新adapter的数据源
				// refreshing still holds its pre-request value here because it is only cleared
				// below, so the adapter is told whether this result came from a refresh.
				adapter.updateAdapter(records, refreshing);
			} else { //首次加载
				adapter = new RecordListAdapter(getActivity(), records);
				listView.setAdapter(adapter);
			}
			// A completed refresh resets the page counter to 1, stamps the refresh time and closes
			// the pull-down indicator.
			if (refreshing == true) {
				refreshing = false;
				pageNum = 1;
				updateRefreshTime();
				refreshListView.onPullDownRefreshComplete();
			}
			if (loadingMore == true) {
				loadingMore = false;
				pageNum++;
				refreshListView.onPullUpRefreshComplete();
			}
		}
	}
	
	/**
	 * Failure path: it ends any pending refresh or load-more without touching records or pageNum,
	 * so the earlier list and page count stay as they were.
	 */
	final void finishLoading() {
		refreshListView.setHasMoreData(false);
		if (refreshing == true) {
			refreshing = false;
			updateRefreshTime();
			refreshListView.onPullDownRefreshComplete();
		}
		if (loadingMore == true) {
			loadingMore = false;
			refreshListView.onPullUpRefreshComplete();
		}
	}
	
	protected void loadRecords(int page){
		// The page argument is not sent; each request carries only maxResults 5.
		RequestParams params = new RequestParams();
		params.put("maxResults", 5);
		//get交易记录
		ApiClient.getInstance().getBoxInGold(new BoxInGoldCallback(this), params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) { //跳转到各个记录
		case R.id.box_gold_all:
			startActivity(new Intent(getActivity(), BoxGoldRecordActivity.class));
			break;
		case R.id.freezing_box_btn:
			startActivity(new Intent(getActivity(), BoxInActivity.class));
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.box_in_gold_fragment, container, false);
		
		initViews();
		bindListeners();
		// The first load goes through the refresh widget rather than a direct loadRecords call, so
		// the callback sees refreshing set and closes the indicator. It must follow bindListeners
		// so the refresh listener is already attached.
		refreshListView.doPullRefreshing(true, 0);
		return rootView;
	}
	
}
