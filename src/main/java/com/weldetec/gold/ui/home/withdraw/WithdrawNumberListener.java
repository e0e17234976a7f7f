/*
 * Recomputes the total whenever the count changes: count 3 at unit price 5.0 gives 15.0, which is
 * passed through formatStr3 into totalPriceView.
 */
package com.weldetec.gold.ui.home.withdraw;

import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.widgets.NumEditText;

/**
 * 金额更新监听器
 */
class WithdrawNumberListener implements NumEditText.OnNumberChangeListener {
	final WithdrawFragment2 fragment; // 所属 Fragment 的引用

	// 构造器，接收所属 Fragment 的引用
	WithdrawNumberListener(WithdrawFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNumberChange(int number) {
		fragment.totalPriceView.setText(NumberFormatUtils.formatStr3("" + number * fragment.unitPrice));
	}
}
