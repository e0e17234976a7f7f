/*
 * Dialog listener that starts a prepared Intent when OK is pressed and does nothing on cancel;
 * TradeUtils pairs it with a hint dialog.
 */
package com.weldetec.gold.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 跳转页面监听事件
 */
final class StartActivityListener implements DialogClickListener {

	/**
	 *  上下文对象
	 */
	final Context context;
	/**
	 * 页面跳转目标
	 */
	final Intent intent;
	
	StartActivityListener(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	
	@Override
	public void onOkClick() {
		// The stored context must be able to start activities.
		context.startActivity(intent);
	}

	
	@Override
	public void onCancelClick() {
		
	}

}
