/*
 * Opens MyTotalAssetActivity when the gold card is tapped, using the fragment's stored activity as
 * the context.
 */
package com.weldetec.gold.ui.home;

import android.content.Intent;
import android.view.View;

import com.weldetec.gold.ui.mine.assets.MyTotalAssetActivity;

class TotalAssetClickListener implements View.OnClickListener {

    final MyGoldFragment myGoldFragment;

    TotalAssetClickListener(MyGoldFragment myGoldFragment) {
        this.myGoldFragment = myGoldFragment;
    }

    @Override
    public void onClick(View v) {
        // activity is set in onActivityCreated before this listener is attached.
        Intent intent = new Intent(myGoldFragment.activity, MyTotalAssetActivity.class);
        myGoldFragment.activity.startActivity(intent);
    }
}
