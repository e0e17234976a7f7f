/*
 * Handles the invite-award info reply for InviteAwardActivity, with the progress indicator off. A
 * "000000" code parses data into activity.inviteBean and refreshes the views. Any other code shows
 * the server description.
 */
package com.weldetec.gold.ui.mine.invite;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 获取邀请奖励信息的回调方法
 */
class InviteAwardInfoCallback extends HttpCallback {

	final InviteAwardActivity activity;

	InviteAwardInfoCallback(InviteAwardActivity inviteAwardActivity) {
		activity = inviteAwardActivity;
	}

	@Override
	public void onConnectFailure(DMException e) {
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		activity.dismiss();
	}

	@Override
	public void onStart() {
		setShowProgress(false);
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		// The dialog is dismissed before the code check, so it closes for error codes as well as
		// success; onFailure also dismisses it.
		activity.dismiss();
		if ("000000".equals(code)) {
			activity.inviteBean = BeanParser.getInstance()
					.analyInviteAwardInfo(data);
			activity.updateViews();
		} else {
			ToastUtils.getInstant().show(activity.context, description);
		}
	}

}
