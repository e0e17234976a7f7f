/*
 * A dialog listener for WithdrawFragment2: OK reloads the goods formats through
 * owner.loadGoodsFormats(), and Cancel does nothing.
 */
package com.weldetec.gold.ui.home.withdraw;

import com.weldetec.gold.utils.DialogClickListener;

class ConfirmDialogListener implements DialogClickListener {
    final WithdrawFragment2 owner;

    ConfirmDialogListener(WithdrawFragment2 w) {
        owner = w;
    }

    public void onCancelClick() {
    }

    public void onOkClick() {
        owner.loadGoodsFormats();
    }
}
