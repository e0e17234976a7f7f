package com.weldetec.gold.ui.home.boxin;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.weldetec.gold.R;

class ScrollTouchListener
    implements android.view.View.OnTouchListener
{

    final ConfirmBoxInActivity activity;

    private float downY;

    ScrollTouchListener(ConfirmBoxInActivity confirmboxinactivity)
    {
        activity = confirmboxinactivity;
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. 8 and 0 are GONE and VISIBLE.
        switch (motionevent.getAction())
        {
        case 0:
        {
            downY = motionevent.getRawY();
            break;
        }
        case 1:
            // show the container again when the finger is lifted
            if (activity.containerLayout.getVisibility() == 8)
            {
                activity.animateView(0, R.anim.bottom_in, activity.containerLayout);
            }
            break;
        case 2:
        {
            // hide the container while scrolling in the middle of the content
            int j = view.getScrollY();
            int k = view.getHeight();
            int l = activity.scrollView.getChildAt(0).getMeasuredHeight();
            // Hides only between the top (scrollY 0) and the exact bottom (scrollY + height equals
            // the content height), and only when the finger has moved more than 30px from
            // where it went down.
            if (j != 0 && j + k != l && Math.abs(motionevent.getRawY() - downY) > 30F && activity.containerLayout.getVisibility() == 0)
            {
                activity.animateView(8, R.anim.bottom_out, activity.containerLayout);
            }
            break;
        }
        default:
            break;
        }
        // Returning false leaves the event to the ScrollView, so scrolling still works.
        return false;
    }
}
