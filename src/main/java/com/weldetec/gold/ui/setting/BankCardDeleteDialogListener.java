/*
 * Confirm-dialog handler for unbinding a bank card. On OK it looks up the card at the swiped
 * position, records that position on the activity, and posts the unbind request with the card id
 * under request code 2000. Cancel does nothing.
 */
package com.weldetec.gold.ui.setting;

import com.weldetec.gold.beans.Bankcard;
import com.weldetec.gold.utils.DialogClickListener;
import com.weldetec.gold.utils.RequestParams;

/**
 * [确认删除银行卡对话框的Listener]
 *
 */
class BankCardDeleteDialogListener implements DialogClickListener {

    private final int position;
    private final BankCardMenuItemClickListener parent;

    BankCardDeleteDialogListener(BankCardMenuItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onOkClick() {
        Bankcard card = parent.activity.bankCards.get(position);
        // The position is stored on the activity before the request is posted, so it is already
        // set when the reply arrives.
        parent.activity.selectedPosition = position;
        RequestParams params = new RequestParams();
        params.put("bankCardId", card.getId());
        parent.activity.postRequest("https://www.service.example/platform/user/v1/bankUnbindBankCard", params, 2000);
    }
}
