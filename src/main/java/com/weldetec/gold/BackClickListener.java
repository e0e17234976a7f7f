/*
 * Click handler that finishes the given activity; BaseActivity.bindBackButton attaches it to the
 * back button.
 */
package com.weldetec.gold;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
