/*
 * Shows the paged list of invited users and their rewards. bindBackButton sets up the
 * pull-to-refresh list, and bindListeners hands this activity to an InviteListRefreshListener.
 * loadPage sends each request with an InviteListCallback for this activity. onDataLoaded and
 * onDataLoadFailed then end whichever refresh was running, move pageNum on success and update the
 * more-data state. onCreate starts a refresh straight away.
 */
package com.weldetec.gold.ui.mine.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.InviteBean;
import com.weldetec.gold.ui.mine.adapter.InviteListAdapter;
import com.weldetec.gold.utils.DateTimeUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

// 邀请奖励列表-Activity
public class InviteListActivity extends BaseActivity {
	private PullToRefreshListView pullRefreshList;
	private ListView listView;
	List<InviteBean> inviteList;
	private InviteListAdapter adapter;

	int pageNum = -1;// 当前页号
	boolean hasMoreData = false;// 默认是没有更多数据，根据返回再定
	boolean pullDownRefreshing = false;// 下拉刷新标识
	boolean pullUpRefreshing = false;

	private void bindListeners() {
		pullRefreshList.setOnRefreshListener(new InviteListRefreshListener(this));
	}

	/** 更新下拉刷新时间 */
	private void updateLastUpdatedTime() {
		String label = DateTimeUtils.getCurrentTimeInString();
		pullRefreshList.setLastUpdatedLabel(label);
	}

	/** 数据加载完成回调函数 */
	final void onDataLoaded() {
		if (inviteList != null) {
			if (adapter != null) {
				adapter.updateAdapter(inviteList, pullDownRefreshing);
			} else {
				adapter = new InviteListAdapter(this, inviteList);
				listView.setAdapter(adapter);
			}

			// 下拉刷新时，把页参数清0，加1
			if (pullDownRefreshing) {
				pullDownRefreshing = false;
				pageNum = 1;

				updateLastUpdatedTime();
				pullRefreshList.onPullDownRefreshComplete();
			}
			// 上拉加载时，页参数加1
			if (pullUpRefreshing) {
				pullUpRefreshing = false;
				pageNum++;
				pullRefreshList.onPullUpRefreshComplete();
			}

			// 调用PullToRefreshListView修改是否有更多数据的状态
			pullRefreshList.setHasMoreData(hasMoreData);
		}
	}

	/** 数据加载失败回调函数 */
	final void onDataLoadFailed() {
		// 调用PullToRefreshListView修改是否有更多数据的状态
		pullRefreshList.setHasMoreData(hasMoreData);
		// pageNum is left alone on failure, so the next pull-up asks for the same page again.
		if (pullDownRefreshing) {
			pullDownRefreshing = false;
			updateLastUpdatedTime();
			pullRefreshList.onPullDownRefreshComplete();
		}
		if (pullUpRefreshing) {
			pullUpRefreshing = false;
			pullRefreshList.onPullUpRefreshComplete();
		}
	}

	protected void loadPage(int pn) {
		RequestParams params = new RequestParams();
		// Only the page number goes into the request parameters.
		params.put("reqPageNum", pn);
		ApiClient.getInstance().getInviteAwardList(new InviteListCallback(this), params);
	}

	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		setTitle(R.string.invite_list_name);
		pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Both pull loading and scroll loading are enabled here, unlike in the experience lists.
		pullRefreshList.setPullLoadEnabled(true);
		pullRefreshList.setScrollLoadEnabled(true);
		pullRefreshList.setHasMoreData(true);
		pullRefreshList.showOrHintLoadMore(false);
		inviteList = new ArrayList<InviteBean>(10);
		adapter = new InviteListAdapter(this, inviteList);
		listView = pullRefreshList.getRefreshableView();
		listView.setDivider(null);
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(adapter);
		updateLastUpdatedTime();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.invite_list_root, null);
		setContentView(contentView);
		bindBackButton();
		bindListeners();
		// Starts the first load at once, after the listener has been bound.
		pullRefreshList.doPullRefreshing(true, 0);
	}

}
