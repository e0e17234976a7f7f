package com.weldetec.gold.ui.home.withdraw;

import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

/**
 * 可提黄金克限制回调
 * 该类用于处理获取可提黄金克数限制的HTTP响应
 */
class MaxTakeCallback extends HttpCallback {

    /** 发起请求的 GoodsFormatCallback 实例引用 */
    final GoodsFormatCallback goodsFormatCallback;

    /**
     * 构造函数
     * @param goodsFormatCallback 发起请求的 GoodsFormatCallback 实例
     */
    MaxTakeCallback(GoodsFormatCallback goodsFormatCallback) {
        // Holds the GoodsFormatCallback only to reach its fragment. The result code is passed on
        // unchecked because handleMaxTakeResult checks it; a connection failure leaves the initial
        // limit of one.
        super();
        this.goodsFormatCallback = goodsFormatCallback;
    }

    /**
     * 网络连接失败的回调
     * @param e 异常信息
     */
    @Override
    public void onConnectFailure(DMException e) {
    }

    /**
     * 成功获取可提黄金克数限制的回调
     * @param response HTTP响应体内容
     */
    @Override
    public void onSuccess(String response) {
        // 初始化响应数据
        this.initData(response);

        // 将解析后的数据传递给 Fragment 处理
        goodsFormatCallback.fragment.handleMaxTakeResult(this.code, this.data);
    }
}
