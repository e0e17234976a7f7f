/*
 * One callback shared by several WithdrawFragment requests, told apart by requestType. onSuccess
 * parses the response and forwards the code, with data or with description, to the fragment
 * handler for that type: 1000 onAreaInfoResult, 2000 onShopResult, 3000 onVerifyCodeSent, 4000
 * onBookingResult, 5000 onWithdrawResult and 6000 onTakeLimitResult. Any other type is ignored.
 */
package com.weldetec.gold.ui.home.withdraw;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

class WithdrawResponseCallback extends HttpCallback {
    final WithdrawFragment fragment;
    final int requestType;

    WithdrawResponseCallback(WithdrawFragment withdrawFragment, int i) {
        this.fragment = withdrawFragment;
        this.requestType = i;
    }

    @Override
    public void onConnectFailure(DMException de) {
        switch (requestType) {
            case 3000:
                // Only the verification-code request reports a connection failure to the user.
                ToastUtils.getInstant().show(fragment.context, R.string.error_get_verity_code);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        // The submit button is re-enabled after any failed request so the form can be sent again.
        this.fragment.submitButton.setEnabled(true);
        this.fragment.submitButton.setClickable(true);
    }

    @Override
    public void onStart() {
        switch (requestType) {
            case 4000:
                // Only type 4000 runs without the base class's progress display.
                setShowProgress(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String content) {
        initData(content);
        switch (requestType) {
            case 1000:
                fragment.onAreaInfoResult(code, data);
                break;
            case 2000:
                fragment.onShopResult(code, data);
                break;
            case 3000:
                fragment.onVerifyCodeSent(code, description);
                break;
            case 4000:
                fragment.onBookingResult(code, description);
                break;
            case 5000:
                fragment.onWithdrawResult(code, data);
                break;
            case 6000:
                fragment.onTakeLimitResult(code, data);
                break;
            default:
                break;
        }
    }
}
