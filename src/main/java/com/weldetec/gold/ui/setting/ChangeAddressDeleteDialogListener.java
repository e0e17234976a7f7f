/*
 * Dialog handler that calls the activity's deleteAddress on OK, reaching the activity through the
 * click listener that created it. Cancel does nothing.
 */
package com.weldetec.gold.ui.setting;

import com.weldetec.gold.utils.DialogClickListener;

/**
 * [确认删除收货地址对话框的Listener]
 *
 */
class ChangeAddressDeleteDialogListener implements DialogClickListener {

    private final ChangeAddressDeleteClickListener parent;

    ChangeAddressDeleteDialogListener(ChangeAddressDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onOkClick() {
        parent.activity.deleteAddress();
    }
}
