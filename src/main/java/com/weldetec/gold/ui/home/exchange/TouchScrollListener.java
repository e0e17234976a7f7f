/*
 * Watches touches on the form's ScrollView. A press closes the picker, a drag of more than 30
 * pixels away from the top or bottom edge hides the bottom buttons and the picker, and a release
 * brings the bottom buttons back. It returns false so the ScrollView still scrolls normally.
 */
package com.weldetec.gold.ui.home.exchange;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.weldetec.gold.R;

class TouchScrollListener implements View.OnTouchListener {
    final BaseExchangeActivity exchange;

    TouchScrollListener(BaseExchangeActivity activity) {
    	exchange = activity;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility") 
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			((BaseExchangeActivity) exchange).lastTouchY = (int) event.getRawY();

			// 收起面板
			if (exchange.pickerLayout.getVisibility() == View.VISIBLE) {
				exchange.setVisibilityAnimated(View.GONE,
						R.anim.slide_out_normal, exchange.pickerLayout);
			}
			break;
		case MotionEvent.ACTION_MOVE:

			int scrollY = v.getScrollY();
			// 滚动视图的可视高度
			int height = v.getHeight();

			// ScrollView子类View 的高度
			int scrollViewMeasuredHeight = exchange.scrollView
					.getChildAt(0).getMeasuredHeight();

			// At the top or bottom edge, where the view cannot scroll further, drags leave both
			// panels as they are.
			if (scrollY == 0 || (scrollY + height == scrollViewMeasuredHeight)) {
			} else {
				// The offset is measured from the press point: down at 400 and now at 440 gives
				// 40, enough to hide both panels.
				float offset = event.getRawY() - ((BaseExchangeActivity) exchange).lastTouchY;
				if (Math.abs(offset) > 30) // 滚动距离大于30, 则收起两个底部导航条
				{
					if (((BaseExchangeActivity) exchange).bottomLayout.getVisibility() == View.VISIBLE) {
						exchange.setVisibilityAnimated(View.GONE,
								R.anim.slide_out_normal,
								((BaseExchangeActivity) exchange).bottomLayout);
					}
					if (exchange.pickerLayout.getVisibility() == View.VISIBLE) {
						exchange.setVisibilityAnimated(View.GONE,
								R.anim.slide_out_normal, exchange.pickerLayout);
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:

			// 下方出现
			if (((BaseExchangeActivity) exchange).bottomLayout.getVisibility() == View.GONE) {
				exchange.setVisibilityAnimated(View.VISIBLE,
						R.anim.slide_in_normal,
						((BaseExchangeActivity) exchange).bottomLayout);
			}
			break;

		}
		return false;
	}
}
