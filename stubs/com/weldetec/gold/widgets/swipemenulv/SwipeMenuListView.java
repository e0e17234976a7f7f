package com.weldetec.gold.widgets.swipemenulv;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * Stand-in for the swipe-menu library's list: a ListView whose rows each carry a menu made by
 * the SwipeMenuCreator. A swipe left on a row shows its menu buttons at the row's right end (and
 * hides any other open menu); a swipe right hides it. A tap on a button calls
 * OnMenuItemClickListener.onMenuItemClick(position, menu, index); the menu stays open when the
 * listener returns true and closes when it returns false.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int touchPosition = INVALID_POSITION;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackSwipe(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (trackSwipe(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Follows a horizontal swipe over a row; returns true while one is under way. */
    private boolean trackSwipe(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            touchPosition = pointToPosition((int) downX, (int) downY);
            swiping = false;
            return false;
        case MotionEvent.ACTION_MOVE:
            if (swiping) {
                return true;
            }
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            MenuRow row = rowAt(touchPosition);
            // Once the swipe passes the touch slop, the menu opens (swipe left) or closes (swipe
            // right) at once, with no sliding. In the swipe-menu library, the row slides with the
            // finger and opens or closes on release depending on how far it went.
            if (row != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                swiping = true;
                if (dx < 0) {
                    closeMenus();
                }
                row.setMenuOpen(dx < 0);
                // The list stops its own handling of this gesture (no scroll, no item click).
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
            return false;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            boolean wasSwiping = swiping;
            swiping = false;
            return wasSwiping;
        default:
            return swiping;
        }
    }

    private MenuRow rowAt(int position) {
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    private void closeMenus() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof MenuRow) {
                ((MenuRow) getChildAt(i)).setMenuOpen(false);
            }
        }
    }

    /** A row: the adapter's own row view, then the menu buttons (hidden until swiped open). */
    private class MenuRow extends LinearLayout {
        private View contentView;
        private final LinearLayout menuView;
        private final SwipeMenu menu;
        int position;

        MenuRow(View contentView, SwipeMenu menu) {
            super(SwipeMenuListView.this.getContext());
            setOrientation(HORIZONTAL);
            this.menu = menu;
            menuView = new LinearLayout(getContext());
            menuView.setOrientation(HORIZONTAL);
            menuView.setVisibility(GONE);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                menuView.addView(createButton(menu.getMenuItems().get(i), i));
            }
            setContentView(contentView);
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        private View createButton(SwipeMenuItem item, final int index) {
            // Each button shows only its icon on its background. In the swipe-menu library, a menu
            // item can also show a title.
            ImageView button = new ImageView(getContext());
            button.setBackground(item.getBackground());
            if (item.getIcon() != 0) {
                button.setImageResource(item.getIcon());
            }
            button.setScaleType(ImageView.ScaleType.CENTER);
            button.setLayoutParams(new LayoutParams(item.getWidth() > 0 ? item.getWidth()
                    : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean keepOpen = onMenuItemClickListener != null
                            && onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        setMenuOpen(false);
                    }
                }
            });
            return button;
        }

        View getContentView() {
            return contentView;
        }

        void setContentView(View view) {
            if (contentView != null) {
                removeView(contentView);
            }
            contentView = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int height = params != null && params.height > 0 ? params.height : LayoutParams.WRAP_CONTENT;
            addView(view, 0, new LayoutParams(0, height, 1));
        }

        void setMenuOpen(boolean open) {
            menuView.setVisibility(open ? VISIBLE : GONE);
        }
    }

    /** Hands every call on to the screen's adapter and puts each row view in a MenuRow. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
                View content = adapter.getView(position, row.getContentView(), parent);
                if (content != row.getContentView()) {
                    row.setContentView(content);
                }
            } else {
                // The menu is made without the row's view type. The swipe-menu library sets the
                // item's view type on each new menu before the creator fills it, so a creator
                // there can build a different menu for each row type.
                SwipeMenu menu = new SwipeMenu();
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new MenuRow(adapter.getView(position, null, parent), menu);
            }
            row.position = position;
            row.setMenuOpen(false);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
