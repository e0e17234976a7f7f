/*
 * Handles the goods-format response, the second step of the load chain. On a "000000" code it
 * stores the parsed statResult list in the fragment, lets the fragment build its popup and apply
 * the first format, then requests the max-take limit through MaxTakeCallback. A parse error or any
 * other code shows a network-error toast and calls the fragment's dismiss. After either branch the
 * address list is requested; a connection failure only rebuilds the popup from the current list.
 */
package com.weldetec.gold.ui.home.withdraw;

import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsFormatCallback extends HttpCallback {

    /** 所属 WithdrawFragment2 的实例引用 */
    final WithdrawFragment2 fragment;

    /**
     * 构造函数
     * @param fragment 所属的 WithdrawFragment2 实例
     */
    GoodsFormatCallback(WithdrawFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * 网络连接失败的回调
     * @param e 异常信息
     */
    @Override
    public void onConnectFailure(DMException e) {
        // goodsFormats still holds its earlier list here, the initial empty list if no response
        // has set it, so the popup gets no entries, no size is applied and no address request
        // follows.
        this.fragment.onGoodsFormatsLoaded();
    }

    /**
     * 成功获取商品格式数据的回调
     * @param response HTTP 响应体内容
     */
    @Override
    public void onSuccess(String response) {
        // 初始化数据
        initData(response);

        // 检查响应结果是否成功
        if ("000000".equals(this.code)) {
            try {
                // 解析 JSON 数据
                JSONObject jsonObject = new JSONObject(this.data);
                String statResult = jsonObject.getString("statResult");

                // 解析并存储商品格式列表
                this.fragment.goodsFormats = BeanParser.getInstance().analyGoodsFormat(statResult);

                // 初始化规格弹窗
                this.fragment.onGoodsFormatsLoaded();

                // 获取可提黄金数量限制
                ApiClient.getInstance().getMaxTake(new MaxTakeCallback(this));

            } catch (JSONException e) {
                // JSON 解析异常处理
                e.printStackTrace();
                ToastUtils.getInstant().show(this.fragment.getActivity(), this.fragment.getString(R.string.network_error));
                this.fragment.dismiss();
            }
        } else {
            // 失败提示
            ToastUtils.getInstant().show(this.fragment.getActivity(), this.fragment.getString(R.string.network_error));
            this.fragment.dismiss();
        }

        // 获取收货地址
        this.fragment.loadAddresses();
    }
}
