/*
 * Runs on the thread that created it, the activity's main thread, and turns the raw Alipay result
 * string from AlipayPayTask into feedback for the user. Only message 1 is handled. PayResult
 * parses the string, and its status selects one of three outcomes: refresh the account info and
 * show a success dialog, show a pending notice, or show a failure toast.
 */
package com.weldetec.gold.ui.mine.recharge;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.weldetec.gold.ui.mine.recharge.pay.PayResult;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.ToastUtils;

class PayResultHandler extends Handler {
    final RechargeActivity activity;

    PayResultHandler(RechargeActivity rechargeactivity){
        this.activity = rechargeactivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1: {
                final PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    //返回上一个界面
                    AppUtil.refreshAccountInfo();
                    // Passing this handler lets the dialog's confirm button close the activity
                    // through PayResultFinishListener.
                    DialogUtils.alert(activity, "充值成功", new PayResultFinishListener(this));
                } else {
                    // "8000"代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.getInstant().show(activity, "充值结果确认中");

                    } else {
                        // 其他值判断为支付失败
                        ToastUtils.getInstant().show(activity, "充值失败");

                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
