/*
 * Applies the format the user taps: the row position indexes the fragment's goodsFormats, the same
 * list setupFormatPopup hands to the popup.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.view.View;
import android.widget.AdapterView;

/**
 * 规格选项点击监听器
 */
class FormatClickListener implements AdapterView.OnItemClickListener {
	final WithdrawFragment2 fragment; // 所属 Fragment 的引用

	// 构造器，接收所属 Fragment 的引用
	FormatClickListener(WithdrawFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 调用 applyUnitPrice 方法，应用所选规格
		fragment.applyUnitPrice((fragment.goodsFormats.get(position)).getProductSize());
	}
}
