/*
 * Touch listener on ConfirmWithdrawActivity's scroll area that hides contentLayout when the user
 * drags downward in mid-scroll and shows it again when the finger lifts.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.weldetec.gold.R;

class ScrollTouchListener2 implements View.OnTouchListener {
    final ConfirmWithdrawActivity activity;
    // Y position where the current gesture started
    private int downY = 0;

    ScrollTouchListener2(ConfirmWithdrawActivity confirmWithdrawActivity) {
        this.activity = confirmWithdrawActivity;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger restores a hidden panel with the slide-in animation.
                if (this.activity.contentLayout.getVisibility() == View.GONE) {
                    this.activity.animateVisibility(View.VISIBLE, R.anim.push_bottom_in, this.activity.contentLayout);
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int scrollY = v.getScrollY();
                int height = v.getHeight();
                int scrollViewMeasuredHeight = this.activity.scrollView.getChildAt(0).getMeasuredHeight();
                // Hiding is skipped at the very top and exactly at the bottom, where scrollY plus
                // the view height equals the child's measured height.
                if (scrollY != 0 && scrollY + height != scrollViewMeasuredHeight) {
                    float moveY = event.getRawY() - downY;
                    // Raw Y grows downward, so only a drag of more than 30 px downward hides the
                    // panel; for example, a touch that went down at 500 and is now at 540 has
                    // moved 40.
                    if (moveY > 30.0f && this.activity.contentLayout.getVisibility() == View.VISIBLE) {
                        this.activity.animateVisibility(View.GONE, R.anim.push_bottom_out, this.activity.contentLayout);
                        break;
                    }
                }
                break;
        }
        // Returning false leaves the event to the view, so scrolling still works.
        return false;
    }
}
