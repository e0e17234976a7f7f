/*
 * Click handler that opens a confirm dialog before deleting an address. The deletion itself runs
 * only from the dialog's OK, through ChangeAddressDeleteDialogListener, which reaches the activity
 * via this listener.
 */
package com.weldetec.gold.ui.setting;

import android.view.View;

import com.weldetec.gold.utils.DialogUtils;

/**
 * [删除收货地址按钮的Listener]
 *
 */
class ChangeAddressDeleteClickListener implements View.OnClickListener {

    final ChangeAddressActivity activity;

    ChangeAddressDeleteClickListener(ChangeAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.confirm(activity, "确定删除该收货地址？", new ChangeAddressDeleteDialogListener(this));
    }
}
