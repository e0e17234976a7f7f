/*
 * Handles the invite-award summary reply and then starts the award-info request. onSuccess and
 * onFailure both call activity.loadInviteAwardInfo, so the info load starts whatever the summary
 * result. onConnectFailure does nothing, so nothing follows a connection failure.
 */
package com.weldetec.gold.ui.mine.invite;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 获取邀请奖励统计信息的回调方法
 */
class InviteAwardSummaryCallback extends HttpCallback {

	final InviteAwardActivity activity;

	InviteAwardSummaryCallback(InviteAwardActivity inviteAwardActivity) {
		activity = inviteAwardActivity;
	}

	@Override
	public void onConnectFailure(DMException e1) {
	}

	@Override
	public void onFailure(Throwable error) {
		activity.loadInviteAwardInfo();
	}

	@Override
	public void onStart() {
		setShowProgress(false);
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		activity.loadInviteAwardInfo();
		if ("000000".equals(code)) {
			// Only a "000000" code hands data to parseAppConstants, and by then the info request
			// is already under way.
			activity.parseAppConstants(data);
		} else {
			ToastUtils.getInstant().show(activity, description);
		}
	}

}
