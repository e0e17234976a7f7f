/*
 * Handles the rule-constants reply for InviteRuleActivity, with the progress indicator off. A
 * "000000" code passes data to parseAppConstants, and another code shows the server description.
 * onFailure shows a fixed failure toast, and onConnectFailure does nothing.
 */
package com.weldetec.gold.ui.mine.invite;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 获取邀请奖励规则信息的回调方法
 */
class InviteRuleConstantsCallback extends HttpCallback {

	final InviteRuleActivity activity;

	InviteRuleConstantsCallback(InviteRuleActivity inviteRuleActivity) {
		activity = inviteRuleActivity;
	}

	@Override
	public void onConnectFailure(DMException e) {
	}

	@Override
	public void onFailure(Throwable error) {
		ToastUtils.getInstant().show(activity, "获取系统常量失败");
	}

	@Override
	public void onStart() {
		setShowProgress(false);
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		if ("000000".equals(code)) {
			activity.parseAppConstants(data);
		} else {
			ToastUtils.getInstant().show(activity, description);
		}
	}
	
}
