/*
 * Bridges pull gestures to ExperienceListFragment. Each gesture marks which kind of refresh is
 * running and then requests a page, so the callback knows whether to reset pageNum or advance it.
 */
package com.weldetec.gold.ui.mine.experience;

import android.widget.ListView;

import com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshBase.OnRefreshListener;

class ExperienceRefreshListener implements OnRefreshListener<ListView> {

	final ExperienceListFragment fragment;

	ExperienceRefreshListener(ExperienceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pullDownRefreshing = true;
		fragment.loadPage(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pullUpRefreshing = true;
		// Asks for the page after the last one loaded; for example, pageNum 2 requests page 3.
		fragment.loadPage(fragment.pageNum + 1);
	}
}
