/*
 * Receives the address-list response that GoodsFormatCallback requests last, parses its list field
 * into AddressInfo objects and passes them to the fragment's showAddress, which chooses between
 * the add-address and address-manager panels. A code other than "000000" and connection failures
 * are ignored without a message, so the panels keep their current state.
 */
package com.weldetec.gold.ui.home.withdraw;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.AddressInfo;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class AddressListCallback extends HttpCallback {

    /** 所属 WithdrawFragment2 的实例引用 */
    final WithdrawFragment2 fragment;

    /**
     * 构造函数
     * @param fragment 所属的 WithdrawFragment2 实例
     */
    AddressListCallback(WithdrawFragment2 fragment) {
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
     * 成功获取地址列表数据的回调
     * @param response HTTP 响应体内容
     */
    @Override
    public void onSuccess(String response) {
        // 初始化数据
        initData(response);

        // 检查响应结果是否成功
        if ("000000".equals(this.code)) {
            // A JSONException is only logged, so showAddress is not called and hasAddress keeps
            // its previous value.
            try {
                // 解析 JSON 数据
                JSONObject jsonObject = new JSONObject(this.data);
                String listJson = jsonObject.getString("list");

                // 解析并存储地址列表
                List<AddressInfo> addressInfos = BeanParser.getInstance().analyAddressInfo(listJson);

                // 显示地址列表
                this.fragment.showAddress(addressInfos);
            } catch (JSONException e) {
                // JSON 解析异常处理
                Logger.e(this.getClass().getSimpleName(), e.getMessage());
            }
        }
    }
}
