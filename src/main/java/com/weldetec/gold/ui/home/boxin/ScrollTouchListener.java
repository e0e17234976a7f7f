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
        switch (motionevent.getAction())
        {
        case MotionEvent.ACTION_DOWN:
        {
            downY = motionevent.getRawY();
            break;
        }
        case MotionEvent.ACTION_UP:
            // show the container again when the finger is lifted
            if (activity.containerLayout.getVisibility() == View.GONE)
            {
                activity.animateView(View.VISIBLE, R.anim.bottom_in, activity.containerLayout);
            }
            break;
        case MotionEvent.ACTION_MOVE:
        {
            // hide the container while scrolling in the middle of the content
            int scrollY = view.getScrollY();
            int height = view.getHeight();
            int contentHeight = activity.scrollView.getChildAt(0).getMeasuredHeight();
            // Hides only between the top (scrollY 0) and the exact bottom (scrollY + height equals
            // the content height), and only when the finger has moved more than 30px from
            // where it went down.
            if (scrollY != 0 && scrollY + height != contentHeight && Math.abs(motionevent.getRawY() - downY) > 30F && activity.containerLayout.getVisibility() == View.VISIBLE)
            {
                activity.animateView(View.GONE, R.anim.bottom_out, activity.containerLayout);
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
