/*
 * ViewPager that can block paging in either direction by declining to intercept move events. DOWN
 * records the x position, and each MOVE compares the current x against it. setScrollable chooses
 * which directions stay allowed.
 */
package com.weldetec.gold.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 重写ViewPager
 */
public class ControlScrollViewPager extends ViewPager {

    private boolean lscrollable = true;
    private boolean rscrollable = true;
    private float oldX = -1;

    public ControlScrollViewPager(Context context) {
        super(context);
    }

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	boolean bool = false;
    	
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Falls through into default, so ViewPager also sees the DOWN and starts its own
                // tracking.
                oldX = ev.getX();
            default:
            	bool = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dx (finger moving right) is checked against rscrollable, a negative
                // dx against lscrollable, and a zero dx is never intercepted. Example: down at
                // x=300 and move to 250 gives -50, intercepted only when lscrollable is true.
                if (((ev.getX() - oldX) > 0 && rscrollable) || ((ev.getX() - oldX) < 0 && lscrollable)) {
                    //表明可以滑动
                	bool = super.onInterceptTouchEvent(ev);
                    break;
                } else {
                    //不可以滑动
                	bool = false;
                }
        }
        
        return bool;
    }

    public void setScrollable(boolean left, boolean right) {
        this.lscrollable = left;
        this.rscrollable = right;
    }
}
