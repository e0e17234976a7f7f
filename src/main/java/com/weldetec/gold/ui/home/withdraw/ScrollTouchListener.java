/*
 * Hides the host fragment's bottom options bar while the user drags the scroll view through its
 * middle, and shows it again when the finger lifts. It reads and writes the host's touchStartY,
 * scrollView and optionsLayout, so these must be set before touches arrive.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.weldetec.gold.R;

/**
 * 在滚动的时候自动隐藏底部弹框
 */
class ScrollTouchListener implements View.OnTouchListener {

    final WithdrawFragment host;

    ScrollTouchListener(WithdrawFragment host) {
        this.host = host;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                host.touchStartY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int scrollY = v.getScrollY();
                int height = v.getHeight();
                int scrollViewMeasuredHeight = host.scrollView.getChildAt(0).getMeasuredHeight();
                // At the top (scrollY 0), or when scrollY plus the view height equals the child's
                // measured height, the bar is left as it is.
                if (scrollY == 0 || (scrollY + height) == scrollViewMeasuredHeight) {
                    // 滑动到顶部或底部了
                    break;
                }
                if (Math.abs(event.getRawY() - host.touchStartY) > 30) {
                    if (host.optionsLayout.getVisibility() == View.VISIBLE) {
                        host.animateVisibility(View.GONE, R.anim.bottom_out, host.optionsLayout);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (host.optionsLayout.getVisibility() == View.GONE) {
                    host.animateVisibility(View.VISIBLE, R.anim.bottom_in, host.optionsLayout);
                }
                break;
        }
        // Returning false lets the scroll view still handle the event and scroll.
        return false;
    }

}
