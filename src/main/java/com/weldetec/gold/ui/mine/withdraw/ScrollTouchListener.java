/*
 * Forwards scroll-view touches to handleScrollTouch and returns false, so the event is not
 * consumed and the ScrollView still scrolls normally.
 */
package com.weldetec.gold.ui.mine.withdraw;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
	final WithdrawActivity activity;

	ScrollTouchListener(WithdrawActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.handleScrollTouch(v, event);
		return false;
	}
}
