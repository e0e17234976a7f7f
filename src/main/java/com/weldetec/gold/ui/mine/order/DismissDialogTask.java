/*
 * Runnable that closes TakeOrderFragment's dialog when run; onOrdersLoaded posts it 500 ms after a
 * successful load.
 */
package com.weldetec.gold.ui.mine.order;

/**
 *  取消对话框
 */

class DismissDialogTask implements Runnable {

    final TakeOrderFragment dialog;

    DismissDialogTask(TakeOrderFragment fragment) {
        dialog = fragment;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
