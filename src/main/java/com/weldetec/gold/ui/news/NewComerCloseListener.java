/*
 * Click listener that ends NewComerActivity through its scrollToFinishActivity call, whichever
 * view was clicked.
 */
package com.weldetec.gold.ui.news;

import android.view.View;

class NewComerCloseListener implements View.OnClickListener {
    final NewComerActivity activity;

    NewComerCloseListener(NewComerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scrollToFinishActivity();
    }
}
