/*
 * Routes taps on the share grid. Position 3 copies the popup's copyText through AppUtil.copy, and
 * any other position goes to SharePopupWindow.shareToPlatform. The window is dismissed after
 * either action.
 */
package com.weldetec.gold.ui.mine.invite.share;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.weldetec.gold.utils.AppUtil;

class SharePopupItemClickListener implements AdapterView.OnItemClickListener {

	final SharePopupWindow popup;
	private PopupWindow window;
	
	public SharePopupItemClickListener(SharePopupWindow sharePopupWindow,PopupWindow popupWindow){
		popup = sharePopupWindow;
		window = popupWindow;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 第四个拷贝按钮
		if (position == 3) {
			AppUtil.copy(popup.context, popup.copyText);
		} else {
			// 其余三个弹出分享对话框
			popup.shareToPlatform(position);
		}
		window.dismiss();
	}

}
