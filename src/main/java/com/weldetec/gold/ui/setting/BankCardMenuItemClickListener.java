/*
 * Swipe-menu handler that asks for confirmation before any unbind. It ignores which menu item was
 * hit, passes only the row position to the dialog listener, and returns true.
 */
package com.weldetec.gold.ui.setting;

import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.widgets.swipemenulv.SwipeMenu;
import com.weldetec.gold.widgets.swipemenulv.SwipeMenuListView;

/**
 * [侧滑删除的Listener]
 *
 */
class BankCardMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    /**
     * Package-visible so BankCardDeleteDialogListener can reach the activity through this parent.
     */
    final AddBankCardActivity activity;

    BankCardMenuItemClickListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        DialogUtils.confirm(activity, "确定删除该银行卡信息？", new BankCardDeleteDialogListener(this, position));
        return true;
    }
}
