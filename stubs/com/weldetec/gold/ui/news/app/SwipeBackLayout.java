package com.weldetec.gold.ui.news.app;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the swipe-back library's layout: it holds an activity's content, and a drag that
 * starts at a tracked edge (EDGE_LEFT) and goes a third of the width inward finishes the
 * activity. While dragging, the content follows the finger; a shorter drag puts it back.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = 1;

    private final Activity activity;
    private final int touchSlop;
    private final int edgeSize;
    private int trackingEdges;
    private boolean edgeTouched;
    private boolean dragging;
    private float downX;
    private float downY;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        edgeSize = (int) (20 * activity.getResources().getDisplayMetrics().density);
    }

    /** Which edges start a swipe back (EDGE_LEFT); 0 turns it off. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        trackingEdges = edgeFlags;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackSwipe(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean tracking = trackSwipe(event);
        return tracking || (edgeTouched && event.getActionMasked() == MotionEvent.ACTION_DOWN);
    }

    private boolean trackSwipe(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            edgeTouched = (trackingEdges & EDGE_LEFT) != 0 && downX <= edgeSize;
            dragging = false;
            return false;
        case MotionEvent.ACTION_MOVE:
            float dx = event.getX() - downX;
            if (!dragging && edgeTouched && dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                dragging = true;
            }
            if (dragging) {
                setContentOffset(Math.max(0, dx));
            }
            return dragging;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            boolean wasDragging = dragging;
            dragging = false;
            edgeTouched = false;
            if (wasDragging && event.getActionMasked() == MotionEvent.ACTION_UP
                    && event.getX() - downX >= getWidth() / 3f) {
                activity.finish();
            } else {
                setContentOffset(0);
            }
            return wasDragging;
        default:
            return dragging;
        }
    }

    private void setContentOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(offset);
        }
    }
}
