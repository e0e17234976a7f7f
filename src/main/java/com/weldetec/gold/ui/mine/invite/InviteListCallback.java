/*
 * Reads one page of invite records for InviteListActivity. On a "000000" code it sets hasMoreData,
 * stores the parsed list in inviteList and calls onDataLoaded. A connection failure, another code
 * or a JSONException each end in onDataLoadFailed instead.
 */
package com.weldetec.gold.ui.mine.invite;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取邀请记录列表的回调方法
 */
class InviteListCallback extends HttpCallback {
	
	final InviteListActivity activity;
	
	InviteListCallback(InviteListActivity inviteListActivity){
		activity = inviteListActivity;
	}

	@Override
	public void onConnectFailure(DMException e1) {
		activity.onDataLoadFailed();
	}

	@Override
	public void onStart() {
		setShowProgress(false);
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		if ("000000".equals(code)) {
			try {
				JSONObject dataObject = new JSONObject(data);
				// pageResult is fetched with getString and then parsed again, so the nested value
				// works whether it arrives as an object or as a JSON string.
				JSONObject pageResult = new JSONObject(
						dataObject.getString("pageResult"));
				// hasNextPage is read from the nested "pageResult" object, while the list parser
				// receives the whole data.
				activity.hasMoreData = pageResult.getBoolean("hasNextPage");
				activity.inviteList = BeanParser.getInstance()
						.analyInviteAwardList(data);
				activity.onDataLoaded();
			} catch (JSONException e) {
				e.printStackTrace();
				activity.onDataLoadFailed();
			}
		} else {
			activity.onDataLoadFailed();
		}
	}

}
