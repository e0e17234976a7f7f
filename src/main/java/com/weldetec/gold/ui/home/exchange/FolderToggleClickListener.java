/*
 * Click listener that toggles the activity's folder list between shown and hidden, sliding it
 * vertically over 200 ms each way.
 */
package com.weldetec.gold.ui.home.exchange;

import android.view.View;
import android.view.animation.TranslateAnimation;

class FolderToggleClickListener implements View.OnClickListener {
    final ShowLocalPicActivity activity;

    FolderToggleClickListener(ShowLocalPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.folderList.getVisibility() == View.VISIBLE) {
            //隐藏列表
            activity.folderList.setVisibility(View.INVISIBLE);
            // Slides from its place to 500 px down; the visibility change is made before the
            // animation starts.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 500);
            translateAnimation.setDuration(200);
            activity.folderList.startAnimation(translateAnimation);
        } else {
            //显示列表
            activity.folderList.setVisibility(View.VISIBLE);
            // Reverse of the hide path: starts 500 px down and slides up to its place.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 500, 0);
            translateAnimation.setDuration(200);
            activity.folderList.startAnimation(translateAnimation);
        }
    }
}
