/*
 * Adapts a DialogClickListener to dismiss events, so any dismissal is reported as onCancelClick,
 * whatever closed the dialog; a null listener makes it do nothing.
 */
package com.weldetec.gold.utils;

import android.content.DialogInterface;

final class CancelDismissListener implements DialogInterface.OnDismissListener {

    final DialogClickListener listener;

    CancelDismissListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public void onDismiss(DialogInterface dialog) {
        if (this.listener != null) {
            this.listener.onCancelClick();
        }
    }
}
