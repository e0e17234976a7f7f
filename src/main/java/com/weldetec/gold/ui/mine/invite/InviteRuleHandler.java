/*
 * Dismisses InviteRuleActivity's dialog on any message, ignoring what it carries. It is built with
 * the no-argument constructor, so it runs on the looper of the thread that creates it.
 */
package com.weldetec.gold.ui.mine.invite;

import android.os.Handler;
import android.os.Message;

/**
 * 收到消息时关闭进度框的Handler
 */
class InviteRuleHandler extends Handler {
	
	final InviteRuleActivity activity;
	
	InviteRuleHandler(InviteRuleActivity inviteRuleActivity){
		activity = inviteRuleActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismiss();
	}

}
