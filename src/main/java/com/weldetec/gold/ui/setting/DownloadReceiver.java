/*
 * Resets SettingActivity's version label to the check_new_version text on any broadcast it
 * receives; it ignores the intent's contents and writes straight into the activity's versionText
 * view.
 */
package com.weldetec.gold.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldetec.gold.R;

/**
 * [新版本下载完成广播的接收器]
 *
 */
class DownloadReceiver extends BroadcastReceiver {

    private final SettingActivity activity;

    DownloadReceiver(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * 下载完成后版本标签恢复为“检查新版本”。
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.versionText.setText(activity.getString(R.string.check_new_version));
    }
}
