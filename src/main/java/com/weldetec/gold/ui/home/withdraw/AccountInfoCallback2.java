/*
 * Handles the account-info response that starts the form's load chain. On a "000000" code it
 * parses singleResult into an AccountInfo, stores it on the UserLoginInfo held by GoldApplication,
 * copies its live weight into the fragment and asks the fragment to load goods formats. Any other
 * code shows the response description as a toast. A connection failure does nothing, so the later
 * format, max-take and address requests are never made.
 */
package com.weldetec.gold.ui.home.withdraw;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.UserLoginInfo;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户信息回调处理
 * 该类用于处理账户余额信息获取的HTTP回调
 */
class AccountInfoCallback2 extends HttpCallback {

    /** 所属 WithdrawFragment2 的实例引用 */
    final WithdrawFragment2 fragment;

    /**
     * 构造函数
     * @param fragment 所属的 WithdrawFragment2 实例
     */
    AccountInfoCallback2(WithdrawFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * 网络连接失败的回调
     * @param e 异常信息
     */
    @Override
    public void onConnectFailure(DMException e) {
    }

    /**
     * 成功获取账户信息的回调
     * @param responseBody HTTP响应体内容
     */
    @Override
    public void onSuccess(String responseBody) {
        // 初始化数据处理
        this.initData(responseBody);

        // 检查响应结果是否成功
        if ("000000".equals(this.code)) {
            // A JSONException is only printed, and every step after the throwing call is skipped,
            // so liveWeight may stay unchanged and the load chain stops here.
            try {
                // 解析响应中的JSON数据
                JSONObject jsonObject = new JSONObject(this.data);
                String singleResult = jsonObject.getString("singleResult");

                // 将JSON数据转换为AccountInfo对象
                UserLoginInfo.AccountInfo parsedData = BeanParser.getInstance().analyAccountInfo(singleResult);

                // 将解析后的数据存储到全局变量
                GoldApplication.getInstance()
                        .getUserLoginInfo()
                        .setAccountInfo(parsedData);

                // 更新 Fragment 的可用克重信息
                this.fragment.liveWeight = GoldApplication.getInstance()
                        .getUserLoginInfo()
                        .getAccountInfo()
                        .getLiveWeight();

                // 加载黄金规格
                this.fragment.loadGoodsFormats();

            } catch (JSONException e) {
                // JSON解析异常处理
                e.printStackTrace();
            }
        } else {
            // 失败提示
            ToastUtils.getInstant().show(this.fragment.getActivity(), this.description);
        }
    }
}
