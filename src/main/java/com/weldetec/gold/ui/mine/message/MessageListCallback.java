/*
 * Parses a message-list reply for MessageActivity. On "000000" it reads data.pageResult, sets
 * hasMore from hasNextPage, replaces messages with the parsed list and calls updateListView. An
 * error code shows the description, and it and a connection failure both call finishRefreshing and
 * dismiss, so pageIndex stays unchanged.
 */
package com.weldetec.gold.ui.mine.message;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取消息列表时的回调方法
 */
class MessageListCallback extends HttpCallback {

	final MessageActivity activity;

	MessageListCallback(MessageActivity messageActivity) {
		activity = messageActivity;
	}

	@Override
	public void onConnectFailure(DMException e) {
		activity.finishRefreshing();
		activity.dismiss();
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		if ("000000".equals(code)) {
			try {
				// pageResult is fetched with getString and then parsed again, so a nested object
				// or a JSON string both work.
				String pageData = new JSONObject(data)
						.getString("pageResult");
				JSONObject pageResultData = new JSONObject(pageData);
				activity.hasMore = pageResultData.getBoolean("hasNextPage");
				String listData = pageResultData.getString("list");
				activity.messages = BeanParser.getInstance().analyMessageList(
						listData);
				activity.updateListView();
			} catch (JSONException e) {
				// On bad JSON the pull indicators are stopped and the dialog is dismissed.
				activity.finishRefreshing();
				activity.dismiss();
				e.printStackTrace();
			}
		} else {
			activity.finishRefreshing();
			ToastUtils.getInstant().show(activity.getApplicationContext(),
					description);
			activity.dismiss();
		}
	}

}
