/*
 * Hides the fragment's floating bar while the user drags the scroll view between top and bottom,
 * and shows it again when the finger lifts. ACTION_DOWN stores the raw Y in the fragment's
 * touchStartY, which ACTION_MOVE measures against.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.weldetec.gold.R;

/**
 * 实现滚动触摸监听器
 */
class ScrollTouchListener3 implements View.OnTouchListener {
    final WithdrawFragment2 fragment; // 所属 Fragment 的引用

    // 构造器，接收所属 Fragment 的引用
    ScrollTouchListener3(WithdrawFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录手指按下时的 Y 坐标
                fragment.touchStartY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // 手指抬起时，显示浮动栏（如果未显示）
                if (fragment.floatingBar.getVisibility() == View.GONE) {
                    fragment.animateVisibility(View.VISIBLE, R.anim.tran_y_up_to_up, fragment.floatingBar);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int scrollY = v.getScrollY(); // 当前可见区域的顶部 Y 坐标
                int height = v.getHeight();   // View 的高度
                int scrollViewMeasuredHeight = fragment.scrollView.getChildAt(0).getMeasuredHeight();

                // 既不在顶部也不在底部
                boolean isBottom = (scrollY != 0) && (scrollY + height != scrollViewMeasuredHeight);
                float distance = Math.abs(event.getRawY() - fragment.touchStartY);
                float threshold = 30;

                // The bar hides only after the finger has moved more than 30 px from where it went
                // down, so small movements keep it shown.
                if (isBottom && distance > threshold) {
                    if (fragment.floatingBar.getVisibility() == View.VISIBLE) {
                        fragment.animateVisibility(View.GONE, R.anim.tran_y_down_to_up, fragment.floatingBar);
                    }
                }
                break;
        }
        // Returning false leaves the event to the ScrollView, so scrolling still works.
        return false;
    }
}
