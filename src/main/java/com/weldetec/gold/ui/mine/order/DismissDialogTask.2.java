package com.weldetec.gold.ui.mine.order;

/**
 * Runnable that dismisses the held TakeOrderFragment whenever it runs.
 */
class DismissDialogTask implements Runnable {
    final TakeOrderFragment dialog;

    DismissDialogTask(TakeOrderFragment taskorderfragment){
        this.dialog = taskorderfragment;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
