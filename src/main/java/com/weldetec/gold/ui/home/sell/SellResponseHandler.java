package com.weldetec.gold.ui.home.sell;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class SellResponseHandler extends HttpCallback {
    final SellActivity activity;
    final int actionType;

    SellResponseHandler(SellActivity sellactivity, int i) {
        activity = sellactivity;
        actionType = i;
    }

    public void onConnectFailure(DMException dmexception) {
    }

    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        activity.dismiss();
        if (responseMessage != null)
            ToastUtils.getInstant().show(activity, responseMessage);
    }

    public void onStart() {
        super.onStart();
    }

    public void onSuccess(String s) {
        activity.dismiss();
        initData(s);
        if (responseCode.equals("000000")) {
            switch (actionType) {
                default:
                    break;

                case 1:
                    activity.onConstantsLoaded(responseBody);
                    break;

                case 5:
                    activity.onBookSaleInserted(responseBody);
                    break;

                case 2:
                    activity.onUserTotalsLoaded(responseBody);
                    break;

                case 3:
                    activity.onAccountInfoLoaded(responseBody);
                    break;

                case 4:
                    activity.onTakeWeightLoaded(responseBody);
                    break;
            }
        } else {
            ToastUtils.getInstant().show(activity, responseMessage);
        }
    }
}
