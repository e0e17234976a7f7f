/*
 * Handles a dialog button click by telling the NavigationListener to run onTurnToTermGold, then
 * dismissing the AlertDialog it was built with.
 */
package com.weldetec.gold.utils;

import android.app.AlertDialog;
import android.view.View;

import com.weldetec.gold.callback.NavigationListener;

final class TermGoldClickListener implements View.OnClickListener {

    final NavigationListener listener;
    final AlertDialog dialog;

    TermGoldClickListener(final NavigationListener listener, final AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        listener.onTurnToTermGold();
        dialog.dismiss();
    }
}
