/*
 * One pull-to-refresh list of trading records, filtered by a type index passed in the arguments.
 * onCreate reads the index, and onCreateView builds the list and starts a refresh.
 * TradingRecordRefreshListener sets refreshing or loadingMore, then calls loadRecords for page 1
 * or for pageNum+1. TradingRecordCallback stores hasMore and records here, then calls updateList,
 * or finishLoading on failure; both clear whichever flag is set.
 */
package com.weldetec.gold.ui.mine.assets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weldetec.gold.BaseFragment;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.TradingRecordBean;
import com.weldetec.gold.ui.mine.adapter.TradingRecordAdapter;
import com.weldetec.gold.utils.DateTimeUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TradingRecordFragment extends BaseFragment{
	
	private View rootView;
	
	private TradingRecordAdapter adapter;
	
	private PullToRefreshListView refreshListView;
	private ListView listView;
	List<TradingRecordBean> records;
	
	/**
	 * Index into typeNames taken from the type argument; -1 when no arguments were set.
	 */
	private int recordType;
	
	/**
	 * Request type names by index; AssetsTabFragment creates pages for indexes 0 to 2.
	 */
	private String[] typeNames = new String[]{"ALL", "INWEIGHT", "OUTWEIGHT", "BUY", "SALE", "SAVE", "TAKE", "CHANGE"};
	
	/**
	 * -1 before the first successful refresh, then 1, plus one for each successful load-more. The
	 * next load-more asks for pageNum+1, so page 2 right after a refresh.
	 */
	int pageNum = -1;
	boolean refreshing = false;
	boolean loadingMore = false;
	boolean hasMore = false;	
	
	/**
	 * 初始化view
	 */
	private void initViews() {
		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.record_listview);
		refreshListView.setScrollLoadEnabled(true);
	    refreshListView.setHasMoreData(true);
	    refreshListView.showOrHintLoadMore(false);
	    
		records = new ArrayList<TradingRecordBean>();
		adapter = new TradingRecordAdapter(getActivity(), records);
		
		listView = refreshListView.getRefreshableView();
		listView.setDivider(null);
		listView.setDividerHeight(1);
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(adapter);
	    
	    updateRefreshTime();
	}
	
	private void bindListeners() {
		refreshListView.setOnRefreshListener(new TradingRecordRefreshListener(this));
		listView.setOnItemClickListener(new TradingRecordItemClickListener(this));
	}
	
	private void updateRefreshTime() {
		//listview刷新时间
		String time = DateTimeUtils.getCurrentTimeInString();
		refreshListView.setLastUpdatedLabel(time);
	}
	
	
	/**
	 * 返回TradingRecordFragment的实例
	 * @param type
	 * @return
	 */
	public static TradingRecordFragment newInstance(int type) {
		TradingRecordFragment fragment = new TradingRecordFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	public TradingRecordFragment() {
	}
	
	final void updateList() {
		// The widget's more-data state follows hasNextPage from the latest response.
		refreshListView.setHasMoreData(hasMore);
		if (records != null) {
			if (adapter != null) { // 更新adapter的数据源
				// refreshing still holds its pre-request value because it is cleared below, so the
				// adapter is told whether this list came from a refresh.
				adapter.updateAdapter(records, refreshing);
			} else { //首次加载
				adapter = new TradingRecordAdapter(getActivity(), records);
				listView.setAdapter(adapter);
			}
			if (refreshing == true) {
				refreshing = false;
				pageNum = 1;
				updateRefreshTime();
				refreshListView.onPullDownRefreshComplete();
			}
			if (loadingMore == true) {
				// The counter advances only when a load-more succeeds, so a failed load-more is
				// retried with the same page number.
				pageNum++;
				loadingMore = false;
				refreshListView.onPullUpRefreshComplete();
			}
		}
	}
	
	/**
	 * Failure path: it closes whichever indicator is open but leaves records and pageNum
	 * unchanged.
	 */
	final void finishLoading() {
		refreshListView.setHasMoreData(hasMore);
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
		RequestParams params = new RequestParams();
		params.put("type", typeNames[recordType]);
		params.put("reqPageNum", page);
		// Only the first three types send maxResults 5; the rest send no maxResults.
		if(recordType < 3){
			params.put("maxResults", 5);
		}
		// The current user's id is added to every request.
		params.put(
				"userId",
				GoldApplication.getInstance()
						.getUserLoginInfo().getCurrUser()
						.getUserId());
		//get交易记录
		ApiClient.getInstance().getAvalGoldRecord(new TradingRecordCallback(this), params);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		recordType = getArguments() != null ? getArguments().getInt("type") : -1;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.trading_record_fragment, container, false);
		
		initViews();
		bindListeners();
		// Must follow bindListeners so the refresh listener is attached before the first load
		// starts.
		refreshListView.doPullRefreshing(true, 0);	
		return rootView;
	}
	
}
