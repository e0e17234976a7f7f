/*
 * Base class for HTTP response handlers. initData parses a JSON reply into the public code, data
 * and description fields. onFailure turns a DMException status into a toast and, for some
 * statuses, a call to the subclass's onConnectFailure. Subclasses supply onSuccess and
 * onConnectFailure, and onStart resets the showProgress flag to true.
 */
package com.weldetec.gold.utils;

import android.app.Activity;

import com.weldetec.gold.GoldApplication;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpCallback {

    public String code;
    public String description;
    public String data;
    private boolean showProgress = true;

    /**
     * Fields missing from the reply keep whatever they held before. Malformed JSON is only logged
     * and leaves every field unchanged.
     */
    public void initData(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            if (jo.has("code")) {
                this.code = jo.getString("code");
            }
            if (jo.has("data")) {
                this.data = jo.getString("data");
            }
            if (jo.has("description")) {
                this.description = jo.getString("description");
            }

            // The lock toast is skipped when the stored postUrl preference names the user-info
            // endpoint. Otherwise it is shown on the top activity from AppManager.
            if ("200001".equals(code) && !((String) SharedPrefsHelper.get(GoldApplication.getInstance(), "postUrl", ""))
                    .equals("https://api.example/platform/user/v1/findMyInfoOfApp")) {// 账户被锁定的错误码
                Activity activity = AppManager.getAppManager().currentActivity();

                ToastUtils.getInstant().show(activity, "账号已被锁定，请联系客服");
            }
        } catch (JSONException e) {
            Logger.e(HttpCallback.class.getSimpleName(), "JSONException");
        }
    }

    public abstract void onConnectFailure(DMException dm);

    public void onFailure(Throwable e) {
        if (e instanceof DMException) {
            DMException dm = (DMException) e;
            // 400 is ignored and 500 only toasts. 404 and 10000 toast and then call
            // onConnectFailure, and any other status calls onConnectFailure with no toast.
            switch (dm.getCode()) {
                case 400:
                    break;
                case 500:
                    ToastUtils.getInstant().show(GoldApplication.getInstance(), "服务器内部错误！");
                    break;
                case 404:
                    ToastUtils.getInstant().show(GoldApplication.getInstance(), "服务器异常！");
                    onConnectFailure(dm);
                    break;
                case 10000:
                    ToastUtils.getInstant().show(GoldApplication.getInstance(), "网络超时，请重试！");
                    onConnectFailure(dm);
                    break;
                default:
                    onConnectFailure(dm);
                    break;
            }
        } else if (e != null) {
            ToastUtils.getInstant().show(GoldApplication.getInstance(), e.getMessage());
        }
    }

    public void onStart() {
        setShowProgress(true);
    }

    public void onLoading(Integer count) {
    }

    public abstract void onSuccess(String data);

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean mShowProgress) {
        showProgress = mShowProgress;
    }
}
