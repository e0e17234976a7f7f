/*
 * Loads app constants with a progress indicator. On code "000000" the raw data string is broadcast
 * under the "appConstants" extra; any other code shows the server description in a toast.
 */
package com.weldetec.gold.utils;

import android.content.Context;
import android.content.Intent;

final class AppConstantsCallback extends HttpCallback {
    final Context context;

    AppConstantsCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onConnectFailure(DMException ex) {
    }

    @Override
    public void onStart() {
        setShowProgress(true);
    }

    @Override
    public void onFailure(Throwable e) {
        // Network failures get a fixed message instead of a server description.
        ToastUtils.getInstant().show(this.context, "获取系统常量失败");
    }

    @Override
    public void onSuccess(String data) {
        initData(data);
        if ("000000".equals(this.code)) {
            Intent intent = new Intent("com.weldetec.gold.get_app_contants_success");
            intent.putExtra("appConstants", this.data);
            this.context.sendBroadcast(intent);
            // The return skips the error toast below.
            return;
        }
        ToastUtils.getInstant().show(this.context, this.description);
    }
}
