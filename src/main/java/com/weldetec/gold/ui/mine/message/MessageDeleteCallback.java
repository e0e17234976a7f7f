/*
 * Handles the delete reply. On "000000" it shows a toast with the selected count, marks a refresh
 * and reloads page 1. After any code, and after a connection failure, it calls updateEditMode,
 * which flips the adapter out of the edit mode in which the delete button was shown.
 */
package com.weldetec.gold.ui.mine.message;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 删除消息回调方法
 */
class MessageDeleteCallback extends HttpCallback {
	
	final MessageActivity activity;
	
	MessageDeleteCallback(MessageActivity messageActivity){
		activity = messageActivity;
	}

	@Override
	public void onConnectFailure(DMException e) {
		activity.updateEditMode();
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		if ("000000".equals(code)) {
			ToastUtils
					.getInstant()
					.show(activity.context,
							String.format(activity.getString(R.string.msg_delete_success),
									activity.adapter.getSelectedMsgCount()));
			activity.refreshing = true;
			activity.pageIndex = 1;
			activity.loadMessages(1);
		}
		activity.updateEditMode();
	}

}
