/*
 * Forwards each click on the view it is attached to into ProductIndroduce's
 * scrollToFinishActivity, holding no state besides that screen.
 */
package com.weldetec.gold.ui.news;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ProductIndroduce activity;

    CloseClickListener(ProductIndroduce activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scrollToFinishActivity();
    }
}
