package com.weldetec.gold.widgets.pullrefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the pull-to-refresh library's base view: a vertical LinearLayout holding a plain
 * header line, the refreshable view and a plain "load more" footer line.
 * <p>
 * A downward drag while the refreshable view is at its top calls onPullDownToRefresh (when pull
 * refresh is enabled); an upward drag at its bottom calls onPullUpToRefresh (when pull load is
 * enabled). Subclasses may start a load when the list is scrolled to its end (scroll load).
 * A tap on the footer also loads more while there is more data. The screen ends each refresh
 * with onPullDownRefreshComplete / onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBase<V extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int NO_DRAG = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final V refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int triggerDistance;

    private OnRefreshListener<V> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean scrollLoadEnabled = false;
    private boolean hasMoreData = true;
    private boolean showLoadMore = false;
    private boolean pullRefreshing;
    private boolean pullLoading;
    private CharSequence lastUpdatedLabel;

    private float downY;
    private int dragMode = NO_DRAG;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);

        headerView = createLine(context);
        headerView.setVisibility(GONE);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        footerView = createLine(context);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasMoreData) {
                    startPullUpLoading();
                }
            }
        });
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateFooter();
    }

    /** Makes the view that is refreshed (a ListView, a ScrollView). */
    protected abstract V createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first line at the top. */
    protected abstract boolean isReadyForPullDown();

    /** True when the refreshable view shows its last line at the bottom. */
    protected abstract boolean isReadyForPullUp();

    public V getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<V> refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        updateFooter();
    }

    /** Shows (true) or hides (false) the "load more" footer line. */
    public void showOrHintLoadMore(boolean show) {
        showLoadMore = show;
        updateFooter();
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
    }

    /**
     * Starts a pull-down refresh from code: after delayMillis the header shows and
     * onPullDownToRefresh is called on the main thread. smoothScroll is accepted for the
     * library's signature; nothing is animated here.
     */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPullDownRefreshing();
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        pullRefreshing = false;
        headerView.setVisibility(GONE);
    }

    public void onPullUpRefreshComplete() {
        pullLoading = false;
        updateFooter();
    }

    protected boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    protected boolean hasMoreData() {
        return hasMoreData;
    }

    protected void startPullDownRefreshing() {
        pullRefreshing = true;
        showHeader("正在刷新...");
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    protected void startPullUpLoading() {
        if (pullLoading || pullRefreshing) {
            return;
        }
        pullLoading = true;
        updateFooter();
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean dragging = trackDrag(event);
        // Taken from the start when no child took the touch, so that a drag can follow.
        return dragging || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    /** Follows a vertical drag; returns true while a pull is under way. */
    private boolean trackDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            dragMode = NO_DRAG;
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = event.getY() - downY;
            if (dragMode == NO_DRAG && !pullRefreshing && !pullLoading && Math.abs(dy) > touchSlop) {
                if (dy > 0 && pullRefreshEnabled && isReadyForPullDown()) {
                    dragMode = DRAG_DOWN;
                } else if (dy < 0 && pullLoadEnabled && hasMoreData && isReadyForPullUp()) {
                    dragMode = DRAG_UP;
                }
            }
            if (dragMode == DRAG_DOWN) {
                showHeader(dy >= triggerDistance ? "松开刷新" : "下拉刷新");
            } else if (dragMode == DRAG_UP) {
                footerView.setVisibility(VISIBLE);
                footerView.setText(-dy >= triggerDistance ? "松开加载更多" : "上拉加载更多");
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            int mode = dragMode;
            float distance = event.getY() - downY;
            dragMode = NO_DRAG;
            boolean release = event.getActionMasked() == MotionEvent.ACTION_UP;
            if (mode == DRAG_DOWN) {
                if (release && distance >= triggerDistance) {
                    startPullDownRefreshing();
                } else {
                    headerView.setVisibility(GONE);
                }
            } else if (mode == DRAG_UP) {
                if (release && -distance >= triggerDistance) {
                    startPullUpLoading();
                } else {
                    updateFooter();
                }
            }
            return mode != NO_DRAG;
        default:
            break;
        }
        return dragMode != NO_DRAG;
    }

    private void showHeader(String state) {
        headerView.setText(lastUpdatedLabel == null ? state : state + "\n最后更新：" + lastUpdatedLabel);
        headerView.setVisibility(VISIBLE);
    }

    private void updateFooter() {
        if (pullLoading) {
            footerView.setText("正在加载...");
        } else if (!hasMoreData) {
            footerView.setText("没有更多数据了");
        } else {
            footerView.setText("加载更多");
        }
        footerView.setVisibility(showLoadMore || pullLoading ? VISIBLE : GONE);
    }

    private static TextView createLine(Context context) {
        TextView line = new TextView(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        line.setPadding(padding, padding, padding, padding);
        line.setGravity(Gravity.CENTER);
        return line;
    }
}
