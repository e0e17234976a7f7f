/*
 * Pair of callbacks for a dialog's confirm and cancel outcomes; CancelDismissListener routes
 * dismissals to the cancel one.
 */
package com.weldetec.gold.utils;

public interface DialogClickListener {

    public void onOkClick();

    public void onCancelClick();
}
