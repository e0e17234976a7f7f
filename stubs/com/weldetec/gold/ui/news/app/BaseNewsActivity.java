package com.weldetec.gold.ui.news.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.weldetec.gold.BaseActivity;

/**
 * Stand-in for the swipe-back library's base activity, on top of the app's BaseActivity: the
 * content set with setContentView(View) is put inside a SwipeBackLayout, so a swipe from the
 * tracked edge finishes the screen.
 */
public class BaseNewsActivity extends BaseActivity {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    public void setContentView(View view) {
        swipeBackLayout.removeAllViews();
        swipeBackLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(swipeBackLayout);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /** Leaves the screen as a finished swipe back does. */
    public void scrollToFinishActivity() {
        finish();
    }
}
