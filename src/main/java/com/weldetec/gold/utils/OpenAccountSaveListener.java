/*
 * Dialog listener that opens AccountSaveActivity when OK is pressed; TradeUtils.checkUserSafeInfo
 * pairs it with its notice dialog.
 */
package com.weldetec.gold.utils;

import android.content.Context;
import android.content.Intent;

import com.weldetec.gold.ui.setting.AccountSaveActivity;

/**
 * 完善资金账户事件监听
 */
final class OpenAccountSaveListener implements DialogClickListener {

	/**
	 *  上下文对象
	 */
	final Context context;
	
	OpenAccountSaveListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onOkClick() {
		// 跳转到完善资金账户页面
		context.startActivity(new Intent(context, AccountSaveActivity.class));
	}
	

	/**
	 * Cancel leaves the user on the current screen.
	 */
	@Override
	public void onCancelClick() {
		
	}

}
