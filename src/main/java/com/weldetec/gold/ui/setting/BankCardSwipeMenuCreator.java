/*
 * Swipe menu creator that hands the building of each row's menu to the activity's
 * createDeleteMenu, so the menu's look is defined in the activity.
 */
package com.weldetec.gold.ui.setting;

import com.weldetec.gold.widgets.swipemenulv.SwipeMenu;
import com.weldetec.gold.widgets.swipemenulv.SwipeMenuCreator;

/**
 * [银行卡列表侧滑菜单的创建类]
 *
 */
class BankCardSwipeMenuCreator implements SwipeMenuCreator {

    private final AddBankCardActivity activity;

    BankCardSwipeMenuCreator(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        activity.createDeleteMenu(menu);
    }
}
