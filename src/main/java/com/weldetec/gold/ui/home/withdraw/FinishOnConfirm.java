/*
 * Confirm callback for WithdrawFragment dialogs that closes the activity hosting the fragment when
 * the user confirms.
 */
package com.weldetec.gold.ui.home.withdraw;

import com.weldetec.gold.utils.ConfirmCallback;

class FinishOnConfirm implements ConfirmCallback {
    final WithdrawFragment fragment;

    FinishOnConfirm(WithdrawFragment withdrawFragment) {
        this.fragment = withdrawFragment;
    }

    @Override
    public void doConfirm() {
        fragment.getActivity().finish();
    }
}
