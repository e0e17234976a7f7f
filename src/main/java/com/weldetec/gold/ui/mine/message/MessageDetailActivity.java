/*
 * Shows one message's title and body taken from the launching Intent. It then marks that message
 * read on the server by sending its id with status READ.
 */
package com.weldetec.gold.ui.mine.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.RequestParams;

/**
 * 消息详情页
 */
public class MessageDetailActivity extends BaseActivity {

	private Context context;
	private String messageId;
	private TextView contentView2;
	private String content;
	private String title;
	private TextView titleView;

	private void bindListeners() {
	}

	/**
	 * The reply goes to MessageDetailCallback.
	 */
	private void markAsRead() {
		RequestParams params = new RequestParams();
		params.put("letterIds", messageId);
		params.put("status", "READ");
		ApiClient.getInstance().changeUserLetter(
				new MessageDetailCallback(this),params);
	}

	@Override
	protected void bindBackButton() {
		// The base setup runs first, then the title and body views are filled.
		super.bindBackButton();
		setTitle(R.string.title_message_detail);
		titleView = (TextView) findViewById(R.id.tv_message_title);
		contentView2 = (TextView) findViewById(R.id.tv_message_body);
		titleView.setText(title + ":");
		contentView2.setText(AppUtil.ToDBC(content));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.activity_message_detail, null);
		setContentView(contentView);
		context = this;
		// Extras are read before bindBackButton because it displays title and content. markAsRead
		// runs last, once messageId is set.
		messageId = getIntent().getStringExtra("message_id");
		title = getIntent().getStringExtra("message_title");
		content = getIntent().getStringExtra("message_content");
		bindBackButton();
		bindListeners();
		markAsRead();
	}

}
