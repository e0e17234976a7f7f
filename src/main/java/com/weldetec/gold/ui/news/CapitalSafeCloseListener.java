/*
 * Click listener that closes CapitalSafeActivity by calling finish on it, whichever view was
 * clicked.
 */
package com.weldetec.gold.ui.news;

import android.view.View;

class CapitalSafeCloseListener implements View.OnClickListener {
    final CapitalSafeActivity activity;

    CapitalSafeCloseListener(CapitalSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
