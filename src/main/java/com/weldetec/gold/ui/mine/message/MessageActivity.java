/*
 * Shows the user's paged messages with pull-to-refresh, load-more and an edit mode for deleting.
 * MessageRefreshListener sets refreshing or loadingMore and calls loadMessages.
 * MessageListCallback then fills messages and hasMore and calls updateListView, or
 * finishRefreshing on error. These flags, pageIndex and adapter are package state shared with the
 * callbacks and listeners.
 */
package com.weldetec.gold.ui.mine.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.Message;
import com.weldetec.gold.utils.DateTimeUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshListView refreshList;
	private ListView listView;
	MessageAdapter adapter;

	private LinearLayout deleteBar;
	private View selectBar;

	private TextView backText;
	private TextView editToggle;
	private Button deleteButton;

	private int currentPage = 0;
	Context context;
	/**
	 * The last page loaded. It becomes 1 after a refresh and goes up by one after each load-more,
	 * and the next pull-up asks for pageIndex + 1.
	 */
	int pageIndex = -1;
	List<Message> messages = new ArrayList<Message>();

	boolean hasMore = false;
	boolean refreshing = false;
	boolean loadingMore = false;

	private void bindListeners() {
		backText.setOnClickListener(this);
		editToggle.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		refreshList.setOnRefreshListener(new MessageRefreshListener(this));
		listView.setOnItemClickListener(new MessageItemClickListener(this));
	}

	private void refreshLastUpdatedTime() {
		String label = DateTimeUtils.getCurrentTimeInString();
		refreshList.setLastUpdatedLabel(label);
	}

	/**
	 * Passes the latest page to the adapter according to the flag that is set, then clears that
	 * flag and updates pageIndex. For example, a refresh makes pageIndex 1, a pull-up then
	 * requests page 2, and its success makes pageIndex 2. hasMore is pushed to the list in every
	 * case.
	 */
	final void updateListView() {
		if (messages != null) {
			if (adapter != null) {
				if (refreshing) {
					adapter.refreshAdapter(messages);
				}
				if (loadingMore) {
					adapter.updateAdapter(messages);
				}
			} else {
				adapter = new MessageAdapter(this, messages);
				listView.setAdapter(adapter);
			}
			if (refreshing) {
				refreshing = false;
				pageIndex = 1;
				refreshLastUpdatedTime();
				refreshList.onPullDownRefreshComplete();
			}
			if (loadingMore) {
				loadingMore = false;
				pageIndex++;
				refreshList.onPullUpRefreshComplete();
			}
			refreshList.setHasMoreData(hasMore);
		}
	}

	/**
	 * changeListType flips the adapter's mode first, so the checks below read the new mode. In
	 * edit mode the edit toggle hides, and the delete button and both bars show.
	 */
	final void updateEditMode() {
		adapter.changeListType();
		editToggle
				.setVisibility(adapter.getIsEditMode() ? View.GONE : View.VISIBLE);
		deleteButton
				.setVisibility(adapter.getIsEditMode() ? View.VISIBLE : View.GONE);
		deleteBar
				.setVisibility(adapter.getIsEditMode() ? View.VISIBLE : View.GONE);
		selectBar
				.setVisibility(adapter.getIsEditMode() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Stops whichever indicator is running without touching pageIndex, so a failed load-more asks
	 * for the same next page again.
	 */
	final void finishRefreshing() {
		refreshList.setHasMoreData(hasMore);
		if (refreshing) {
			refreshing = false;
			refreshLastUpdatedTime();
			refreshList.onPullDownRefreshComplete();
		}
		if (loadingMore) {
			loadingMore = false;
			refreshList.onPullUpRefreshComplete();
		}
	}

	/**
	 * Sends page as reqPageNum, and a new MessageListCallback bound to this activity receives the
	 * reply.
	 */
	protected void loadMessages(int page) {
		RequestParams params = new RequestParams();
		params.put("reqPageNum", page);
		ApiClient.getInstance().getUserLetterList(
				new MessageListCallback(this),params
				);
	}

	@Override
	protected void bindBackButton() {
		setTitle(R.string.title_message);
		refreshList = (PullToRefreshListView) findViewById(R.id.message_list_view);
		refreshList.setPullLoadEnabled(true);
		refreshList.setScrollLoadEnabled(true);
		refreshList.setHasMoreData(true);
		refreshList.showOrHintLoadMore(false);

		messages = new ArrayList<Message>(10);
		adapter = new MessageAdapter(this, messages);
		listView = refreshList.getRefreshableView();
		listView.setDivider(null);
		listView.setDividerHeight(2);
		listView.setVerticalScrollBarEnabled(false);
		listView.setAdapter(adapter);
		refreshLastUpdatedTime();

		backText = (TextView) findViewById(R.id.tv_back);
		editToggle = (TextView) findViewById(R.id.tv_edit_text);
		editToggle.setText(R.string.msg_list_edit);
		deleteButton = (Button) findViewById(R.id.btn_manage_message_delete);
		deleteBar = (LinearLayout) findViewById(R.id.ll_manage_message);
		selectBar = findViewById(R.id.v_bottom_select_tab);

		editToggle
				.setVisibility(adapter.getIsEditMode() ? View.GONE : View.VISIBLE);
		deleteButton
				.setVisibility(adapter.getIsEditMode() ? View.VISIBLE : View.GONE);
		deleteBar
				.setVisibility(adapter.getIsEditMode() ? View.VISIBLE : View.GONE);
		selectBar
				.setVisibility(adapter.getIsEditMode() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			// Back leaves edit mode first and closes the screen only when not editing.
			if (adapter.getIsEditMode()) {
				updateEditMode();
			} else {
				finish();
			}
			break;
		case R.id.tv_edit_text:
			updateEditMode();
			break;
		case R.id.btn_manage_message_delete:
			// With nothing selected it only shows a toast. Otherwise the selected ids are sent
			// with status DELETE, and MessageDeleteCallback handles the reply.
			if (adapter.getSelectedMsgCount() == 0) {
				ToastUtils.getInstant().show(context, "您还没有选择消息");
				return;
			}
			RequestParams params = new RequestParams();
			params.put("letterIds", adapter.getSelectedMsgIds());
			params.put("status", "DELETE");
			ApiClient.getInstance().changeUserLetter(
					new MessageDeleteCallback(this),params);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.activity_message, null);
		setContentView(contentView);
		context = this;
		bindBackButton();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Asks the list for a pull refresh every time the screen resumes, such as on first show
		// and on returning from a message detail.
		if (refreshList != null)
			refreshList.doPullRefreshing(true, 0);
	}

}
