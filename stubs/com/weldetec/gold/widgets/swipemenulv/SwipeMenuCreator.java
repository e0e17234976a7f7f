package com.weldetec.gold.widgets.swipemenulv;

/**
 * Stand-in for the swipe-menu library's creator: fills the menu of each row of a SwipeMenuListView.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
