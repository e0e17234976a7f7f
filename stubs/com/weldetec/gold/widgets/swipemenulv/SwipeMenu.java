package com.weldetec.gold.widgets.swipemenulv;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the swipe-menu library's menu: the items shown when a row is swiped left.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
