/*
 * An HTTP callback shared by several sell-screen requests, where the actionType fixed at
 * construction picks which SellActivity method receives the response data. On success it calls
 * activity.dismiss(), parses the body with initData, and routes data only for code "000000". Any
 * other code shows the server description as a toast. A failure also dismisses, and toasts the
 * description when one is present.
 */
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

    /**
     * This override is empty, so a connection failure neither dismisses nor toasts here.
     */
    public void onConnectFailure(DMException dmexception) {
    }

    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        activity.dismiss();
        if (description != null)
            ToastUtils.getInstant().show(activity, description);
    }

    public void onStart() {
        super.onStart();
    }

    public void onSuccess(String s) {
        activity.dismiss();
        initData(s);
        // The code, data and description fields are set by initData(s) above. An actionType
        // outside 1 to 5 falls into the empty default branch and is silently dropped.
        if (code.equals("000000")) {
            switch (actionType) {
                default:
                    break;

                case 1:
                    activity.onConstantsLoaded(data);
                    break;

                case 5:
                    activity.onBookSaleInserted(data);
                    break;

                case 2:
                    activity.onUserTotalsLoaded(data);
                    break;

                case 3:
                    activity.onAccountInfoLoaded(data);
                    break;

                case 4:
                    activity.onTakeWeightLoaded(data);
                    break;
            }
        } else {
            ToastUtils.getInstant().show(activity, description);
        }
    }
}
