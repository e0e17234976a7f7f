/*
 * Shows one paged list of experience entries for a single state. type comes from the fragment
 * arguments and picks the state sent with each request. Pull gestures reach
 * ExperienceRefreshListener, which sets a refreshing flag and calls loadPage. ExperienceCallback
 * then fills hasMoreData and experienceList before calling onDataLoaded or onDataLoadFailed, which
 * end the running refresh and, on success, move pageNum.
 */
package com.weldetec.gold.ui.mine.experience;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weldetec.gold.BaseFragment;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.ExperienceBean;
import com.weldetec.gold.ui.mine.adapter.ExperienceListAdapter;
import com.weldetec.gold.utils.DateTimeUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ExperienceListFragment extends BaseFragment {
	private View rootView;
	private int type;
	/**
	 * Indexed by type, so type must be 0 to 3 or loadPage throws ArrayIndexOutOfBoundsException.
	 */
	private String[] states = new String[] { "UNUSE", "USED", "SETTLE", "EXPIRE" };
	private ListView listView;
	private PullToRefreshListView pullRefreshList;
	private ExperienceListAdapter adapter;

	/**
	 * Stays -1 until the first successful pull-down sets it to 1; after that, each successful
	 * pull-up adds one.
	 */
	int pageNum = -1;
	boolean hasMoreData = false;
	List<ExperienceBean> experienceList = new ArrayList<ExperienceBean>();
	boolean pullDownRefreshing = false;
	boolean pullUpRefreshing = false;

	/** 初始化并设置View */
	private void initViews() {
		// Pull loading is off but scroll loading is on, so further pages are requested by
		// scrolling to the end.
		pullRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		pullRefreshList.setPullLoadEnabled(false);
		pullRefreshList.setScrollLoadEnabled(true);
		pullRefreshList.setHasMoreData(true);
		pullRefreshList.showOrHintLoadMore(true);

		// Starts as a fresh empty list handed to the adapter; the callback later replaces the
		// field with each parsed page.
		experienceList = new ArrayList<ExperienceBean>(10);
		adapter = new ExperienceListAdapter(getActivity(), experienceList, type);
		listView = pullRefreshList.getRefreshableView();
		listView.setDivider(null);
		listView.setDividerHeight(1);
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(adapter);
		updateLastUpdatedTime();
	}

	private void bindListeners() {
		pullRefreshList.setOnRefreshListener(new ExperienceRefreshListener(this));
	}

	private void updateLastUpdatedTime() {
		String label = DateTimeUtils.getCurrentTimeInString();
		pullRefreshList.setLastUpdatedLabel(label);
	}

	/**
	 * create new instance
	 * 
	 * @param type
	 *            体验金列表类型
	 */
	public static ExperienceListFragment newInstance(int type) {
		ExperienceListFragment fragment = new ExperienceListFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Passes pullDownRefreshing to updateAdapter before clearing it, so the adapter knows which
	 * kind of load produced the list. Example: after page 1 arrives through a pull-down, pageNum
	 * is 1; a scroll load then requests page 2 and, on success, pageNum becomes 2.
	 */
	final void onDataLoaded() {
		pullRefreshList.setHasMoreData(hasMoreData);
		if (experienceList != null) {
			if (adapter != null) {
				adapter.updateAdapter(experienceList, pullDownRefreshing);
			} else {
				adapter = new ExperienceListAdapter(getActivity(), experienceList, type);
				listView.setAdapter(adapter);
			}
			if (pullDownRefreshing) {
				pullDownRefreshing = false;
				pageNum = 1;

				updateLastUpdatedTime();
				pullRefreshList.onPullDownRefreshComplete();
			}
			if (pullUpRefreshing) {
				pullUpRefreshing = false;
				pageNum++;
				pullRefreshList.onPullUpRefreshComplete();
			}
		}
	}

	/**
	 * Ends any running refresh without touching pageNum, so a failed pull-up is retried with the
	 * same page number.
	 */
	final void onDataLoadFailed() {
		pullRefreshList.setHasMoreData(hasMoreData);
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
		// The user id comes from the current login, and the state text is chosen by this
		// fragment's type.
		params.put("userId", GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getUserId());
		params.put("state", states[type]);
		params.put("reqPageNum", pn);
		ApiClient.getInstance().getExperience(new ExperienceCallback(this), params);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, the type falls back to 1, the second state.
		type = getArguments() != null ? getArguments().getInt("type") : 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.experience_list_root, container, false);
		initViews();
		bindListeners();
		// Starts a refresh at once, so the first page loads through the same listener and
		// callbacks as a manual pull-down.
		pullRefreshList.doPullRefreshing(true, 0);
		return rootView;
	}
}
