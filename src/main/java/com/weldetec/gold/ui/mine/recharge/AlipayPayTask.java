/*
 * Runs the blocking Alipay PayTask.pay call off the main thread with the activity's payOrderInfo,
 * using an empty string when that is null. The result string goes to payHandler as message 1.
 */
package com.weldetec.gold.ui.mine.recharge;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayTask implements Runnable {
    final RechargeActivity activity;

    AlipayPayTask(RechargeActivity rechargeactivity){
        this.activity = rechargeactivity;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay
                .pay(activity.payOrderInfo == null ? "" : activity.payOrderInfo);

        Message msg = new Message();
        // 1 is the only message code that PayResultHandler acts on.
        msg.what = 1;
        msg.obj = result;
        activity.payHandler.sendMessage(msg);
    }
}
