/*
 * Shows a paged list of box-in gold records in a pull-to-refresh list. onCreate builds the list
 * with an empty adapter, attaches a BoxGoldRecordRefreshListener and a
 * BoxGoldRecordItemClickListener, and starts a pull-down refresh. requestBoxGoldPage sends a page
 * number to ApiClient with a BoxGoldRecordCallback, and updateList or finishRefresh close the pull
 * state. pageNum, hasMoreData, boxGoldList and the two pulling flags are package-private state
 * that classes in this package can read and set.
 */
package com.weldetec.gold.ui.mine.assets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.BoxInGoldBean;
import com.weldetec.gold.ui.mine.adapter.RecordListAdapter;
import com.weldetec.gold.utils.DateTimeUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class BoxGoldRecordActivity extends BaseActivity {

	private PullToRefreshListView refreshListView;
	private ListView listView;
	List<BoxInGoldBean> boxGoldList;
	private RecordListAdapter boxGoldAdapter;
	private Context context;
	
	/**
	 * Starts at -1 before any load; updateList sets it to 1 after a pull-down and adds 1 after
	 * each pull-up, so a pull-down followed by two pull-ups gives 1, 2, then 3.
	 */
	int pageNum = -1; // 加载的页面
	boolean hasMoreData = false; // 服务端是否有更多的数据
	boolean isPullingDown = false; // 是否是下拉刷新
	boolean isPullingUp = false; // 是否上拉加载更多

	/**
	 * 设置下拉刷新的监听
	 */
	private void bindListeners() {
		refreshListView.setOnRefreshListener(new BoxGoldRecordRefreshListener(this));
		listView.setOnItemClickListener(new BoxGoldRecordItemClickListener(this));
	}

	/** 
	 * 更新标题中的更新时间
	 */
	private void refreshUpdateTime() {
		String refreshTime = DateTimeUtils.getCurrentTimeInString();
		refreshListView.setLastUpdatedLabel(refreshTime);
	}

	// 下拉刷新和上拉更多的处理逻辑
	final void updateList() {
		refreshListView.setHasMoreData(hasMoreData);
		if (boxGoldList == null) {
			return;
		}

		if (boxGoldAdapter != null) {
			boxGoldAdapter.updateAdapter(boxGoldList, isPullingDown);
		} else {
			boxGoldAdapter = new RecordListAdapter(this, boxGoldList);
			listView.setAdapter(boxGoldAdapter);
		}

		if (isPullingDown) {
			isPullingDown = false;
			pageNum = 1; // 重置数据
			refreshUpdateTime();
			refreshListView.onPullDownRefreshComplete();
		}

		if (isPullingUp) {
			isPullingUp = false;
			pageNum++; // 页数增加
			refreshListView.onPullUpRefreshComplete();
		}
	}

	// 结束刷新状态，不更新列表数据
	final void finishRefresh() {
		refreshListView.setHasMoreData(hasMoreData);
		if (isPullingDown) {
			isPullingDown = false;
			refreshUpdateTime();
			refreshListView.onPullDownRefreshComplete();
		}

		if (isPullingUp) {
			isPullingUp = false;
			refreshListView.onPullUpRefreshComplete();
		}
	}

	/**
	 * The index goes to the server as reqPageNum; the reply is handled by BoxGoldRecordCallback,
	 * which holds this activity.
	 */
	protected void requestBoxGoldPage(int index) {
		RequestParams params = new RequestParams();
		params.put("reqPageNum", index);
		ApiClient.getInstance().getBoxInGold(new BoxGoldRecordCallback(this), params);
	}

	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		setTitle(R.string.box_gold_title_string);
		refreshListView = (PullToRefreshListView) findViewById(R.id.listview_box_gold);
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setHasMoreData(true);
		refreshListView.showOrHintLoadMore(false); // 先隐藏底部的上浮更多视图

		boxGoldList = new ArrayList<BoxInGoldBean>(10);
		boxGoldAdapter = new RecordListAdapter(context, boxGoldList);

		listView = refreshListView.getRefreshableView();
		listView.setDivider(null);
		listView.setDividerHeight(22);
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(boxGoldAdapter);

		refreshUpdateTime();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.activity_record_box_gold, null);
		setContentView(contentView);
		context = this;
		bindBackButton();
		bindListeners();
		// Runs after bindListeners, so the refresh it starts reaches the registered refresh
		// listener.
		refreshListView.doPullRefreshing(true, 0L);
	}
}
