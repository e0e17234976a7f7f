/*
 * Wraps each backend endpoint the app calls in one method that passes a fixed URL, request
 * parameters and a result callback to the shared HttpRequestUtil post helper. Some methods forward
 * the RequestParams the caller built unchanged. Others build their own from arguments, fixed
 * values or stored login info, and some use the post overload that takes no parameters at all.
 * Results come back only through the HttpCallback, so no method returns data itself. The exception
 * is getSysConfig, which sends no request and instead stores a locally built SysConfig in
 * GoldApplication.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.beans.SysConfig;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.HttpRequestUtil;

/**
 * Keeps no per-request state, so one shared instance can serve every caller. Parameter order
 * differs between methods: some take the callback first and others take the params first, so check
 * each signature when calling.
 */
public class ApiClient {

    /**
     * Created lazily by getInstance and kept for as long as the class stays loaded.
     */
    private static ApiClient instance;

    /**
     * Creates the instance on the first call, and every later call returns that same object.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }



    /**
     * 创建挂售订单
     */
    public void getSaleOrderBookInfo(RequestParams params, HttpCallback callback) {

        // Forwards the caller's params exactly as given, so every field of the sale order must
        // already be set by the caller.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/orderBook/v1/bookSale/insert", params, callback);

    }

    /**
     * 创建挂买订单
     */
    public void getBuyOrderBookInfo(RequestParams params, HttpCallback callback) {

        // Follows the same pattern as the sale insert but uses the buy endpoint, and again leaves
        // every field to the caller.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/orderBook/v1/bookBuy/insert", params, callback);

    }

    /**
     * 获取APP启动图
     */
    public void getSplashImg(HttpCallback callback) {
        // Builds its own params, so callers pass only the callback.
        RequestParams params = new RequestParams();
        // The type value is fixed here, so every call asks for the same advertising list.
        params.put("type", "10");
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/operation/advertising/v1/getAdvertisingList", params, callback);
    }

    /**
     * 查找最新的金价
     */
    public void getGoldPrice(HttpCallback callback) {
        // Calls the post overload that takes only the URL and callback, so no caller fields are
        // sent.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/treasury/goldPrice/v1/findUpToDateOfGoldPrice", callback);
    }

    /**
     * 获取用户账户信息
     */
    public void getUserAccountInfo(HttpCallback callback) {
        // An empty RequestParams is passed instead of using the two-argument overload, so no
        // fields come from the caller.
        RequestParams params = new RequestParams();

        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/user/v1/userAccountInfo", params, callback);

    }

    /**
     * 保存默认系统参数
     */
    public void getSysConfig() {
        // Sends no network request despite its name. It fills a SysConfig with fixed defaults and
        // hands it to GoldApplication, so every call saves the same values.
        SysConfig sysConfig = new SysConfig();
        sysConfig.setImageUrlPre("");
        sysConfig.setX("");
        sysConfig.setY("");
        // Z is stored as the string "false", not as a boolean, while the other three fields are
        // empty strings.
        sysConfig.setZ("false");
        GoldApplication.getInstance().saveSysConfig(sysConfig);
    }

    /**
     * 充值
     */
    public void GetPayInfo(RequestParams params, HttpCallback callback) {

        // The recharge request takes every payment field, including the amount, from the caller's
        // params.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/finance/recharge/online/v1/insert", params, callback);

    }

    /**
     * 获取系统参数
     */
    public void findSystemConstants(HttpCallback callback) {
        // A new empty RequestParams is sent, so this lookup carries no keys from the caller;
        // findSystemConstant at the end of the class is the variant that sends one key.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/system/constant/v1/findAppContantByKeys", new RequestParams(), callback);
    }

    /**
     * 用户登录
     */
    public void Login(HttpCallback callback, RequestParams params) {
        // The callback comes before the params here, which is the reverse of register and
        // getSecurityCode.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/user/v1/userLogin", params, callback);
    }

    /**
     * 修改用户站内信
     */
    public void changeUserLetter(HttpCallback callback, RequestParams params) {
        // Which letters change and how is decided entirely by the caller's params.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/userLetter/v1/letterForChange", params, callback);
    }

    /**
     * 获取我的信息
     */
    public void getMyInfo(HttpCallback callback) {
        // Posts to the same URL through the same overload as waitBusinessCount, so both callbacks
        // receive the same kind of response.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/user/v1/findMyInfoOfApp", callback);
    }

    /**
     * 获取收货地址列表
     */
    public void getAdressList(HttpCallback callback) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/user/v1/userConsigneeAddressList", callback);
    }

    /**
     * 获取用户黄金来源
     */
    public void findUserGoldSource(HttpCallback callback) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/orderManage/v1/findUserGoldSource", callback);
    }

    /**
     * 获取挂售最大值
     */
    public void findUserMaxSaleGold(HttpCallback callback) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/orderManage/v1/findUserMaxSaleGold", callback);
    }

    /**
     * 获取金价列表
     *
     * @param dateType 查询类型
     */
    public void getGoldPriceList(String dateType, HttpCallback callback) {
        RequestParams params = new RequestParams();
        // dateType is put as given, with no check here, so any value the caller passes reaches the
        // request unchanged.
        params.put("dateType", dateType);

        // This is the only gold price call that takes a range argument; getGoldPrice sends
        // nothing.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/treasury/goldPrice/v1/findGoldPriceRecordByTimeList", params, callback);
    }

    /**
     * 获取我的所有资产
     */
    public void getMyTotalAsset(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/user/v1/findMyAccountOfApp", params, callback);
    }

    /**
     * 提交绑定手机号码
     */
    public void submitBindMobile(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/user/v1/secrurityBindPhone", params, callback);
    }

    /**
     * 获取验证码
     */
    public void getSecurityCode(RequestParams params, HttpCallback callback) {
        // Getting a code and checking it are independent requests in this class, so anything that
        // links them must travel in the caller's params.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/common/v1/getVerifyCode", params, callback);
    }

     /**
     * 校验验证码
     */
    public void checkSecurityCode(RequestParams params, HttpCallback callback) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/common/v1/checkVerifyCode", params, callback);
    }

    /**
     * 用户注册
     */
    public void register(RequestParams params, HttpCallback callback) {
        HttpRequestUtil.getInstance().post( "https://api.platform.example/platform/user/v1/userRegister",  params, callback);
    }

    /**
     * 提交绑定银行卡
     */
    public void submitBindBank(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/user/v1/bankBindingCard", params, callback);
    }

    /**
     * 提交设置交易密码
     */
    public void submitSetDealPwd(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/user/v1/secruritySetDealPwd", params, callback);
    }

    /**
     * 获取订单列表
     */
    public void getOrderList(HttpCallback callback, RequestParams params) {
        // Paging and filters for the order list come from the caller; compare getIncomeDetail,
        // which fixes its own paging.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/orderManage/v1/myOrderList", params, callback);
    }

    /**
     * 获取资金流水列表
     */
    public void getAssetRecord(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/record/trans/v1/userCashList", params, callback);
    }

    /**
     * 获取邀请奖励详情
     */
    public void getInviteAwardInfo(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/user/v1/promotionReward", params, callback);
    }

    /**
     * 获取邀请奖励列表
     */
    public void getInviteAwardList(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/user/v1/UserRewardInfoList", params, callback);
    }

    /**
     * 获取积存金片列表
     */
    public void getGoodsList(HttpCallback callback, RequestParams params) {
        // getGoodsFormat posts to this same URL, so the two calls differ only in the params their
        // callers supply.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/treasury/goldProduct/v1/findGoldProductBySizeList", params, callback);
    }

    /**
     * 获取积存金规格列表
     */
    public void getGoodsFormat(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/treasury/goldProduct/v1/findGoldProductBySizeList", params, callback);
    }

    /**
     * 创建兑金订单
     */
    public void submitExchangeGoldinfo(HttpCallback callback, RequestParams params) {
        // The class keeps nothing between this insert and the matching update, so anything the
        // update needs must be in the params passed to it.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/orderManage/v1/change/insert", params, callback);
    }

    /**
     * 更新兑金订单
     */
    public void updateOrderExchange(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/orderManage/v1/change/update", params, callback);
    }

    /**
     * 提交绑定邮箱
     */
    public void submitBindEmail(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/user/v1/secrurityBindEmail", params, callback);
    }


    /**
     * 兑金邮费
     */
    public void getPostFee(HttpCallback callback, RequestParams params) {
        // The postage lookup is separate from the exchange insert; callers combine the two results
        // themselves.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/orderManage/v1/findPostFee", params, callback);
    }

    /**
     * 获取当前系统日期
     */
    public void getNowDate(HttpCallback callback) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/treasury/termGold/v1/findSysNowDate", callback);
    }

    /**
     * 获取活钱宝列表
     */
    public void getAvalGoldRecord(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/record/trans/v1/userGold/list", params, callback);
    }

    /**
     * 获取站内信列表
     */
    public void getUserLetterList(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/userLetter/v1/userLetterList", params, callback);
    }

    /**
     * 获取活钱宝收益列表
     */
    public void getIncomeDetail(int days, HttpCallback callback) {
        // Builds all its params internally, so callers supply only the number of days.
        RequestParams params = new RequestParams();
        params.put("reqPageNum", "1");
        // Paging is fixed to page 1 with up to 1000 rows, so at most 1000 rows come back and no
        // later page is ever requested.
        params.put("maxResults", "1000");
        // days is put as an int, while the paging values above are strings.
        params.put("days", days);

        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/user/v1/userGoldEarnRList", params, callback);
    }

    /**
     * 转出字流宝
     */
    public void turnOutTermGold(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/treasury/termGold/v1/turnOutTermGold", params, callback);
    }

    /**
     * 转入字流宝
     */
    public void turnInTermGold(HttpCallback callback, RequestParams params) {
        // Transfer in and out each have a separate confirm endpoint, and neither method calls its
        // confirm counterpart, so callers choose the order of these requests.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/treasury/termGold/v1/turnInTermGold", params, callback);
    }

    /**
     * 转入字流宝确认
     */
    public void getBoxinConfirmInfoIn(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/treasury/termGold/v1/turnInTermGoldConfirm", params, callback);
    }

    /**
     * 转出字流宝确认
     */
    public void getBoxinConfirmInfoOut(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/treasury/termGold/v1/turnOutTermGoldConfirm", params, callback);
    }

    /**
     * 获取字流宝份额列表
     */
    public void getBoxInGold(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/user/v1/userTermGold", params, callback);
    }

    /**
     * 实名认证
     */
    public void userNciic(RequestParams params, HttpCallback callback) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/user/v1/userNciic", params, callback);
    }

    /**
     * 获取体验金列表
     */
    public void getUserExperienceList(HttpCallback callback) {
        RequestParams params = new RequestParams();
        // Reads the user id from the login info held by GoldApplication, so this relies on a
        // current user already being set there.
        params.put("userId", GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getUserId());
        // The filter and paging are fixed here, so the result is the first page of at most 10
        // entries in state UNUSE. getExperience reaches the same endpoint with caller-chosen
        // params instead.
        params.put("state", "UNUSE");
        params.put("reqPageNum",  "1");
        params.put("maxResults", "10");

        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/operation/recordExperience/v1/getRecordExperienceList", params, callback);

    }

    /**
     * 获取体验金列表
     */
    public void getExperience(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/operation/recordExperience/v1/getRecordExperienceList", params, callback);
    }

    /**
     * 查询手续费
     */
    public void getFee(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/orderManage/v1/findFee", params, callback);
    }

    /**
     * 查询最大提金量
     */
    public void getMaxTake(HttpCallback callback) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/orderManage/v1/findUserMaxTakeGold", callback);
    }

    /**
     * 提交提现
     */
    public void sendWithdrawInfo(HttpCallback callback, RequestParams params) {
        // The withdrawal insert and its update are separate calls, and no state is shared between
        // them here.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/orderManage/v1/take/insert", params, callback);
    }

    /**
     * 修改提现订单
     */
    public void updateOrderWithdraw(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/orderManage/v1/take/update", params, callback);
    }

    /**
     * 卖出下单
     */
    public void submitSellGoldinfo(HttpCallback callback, RequestParams params) {
        // Adds userType to the caller's own params object before posting, so that object still
        // carries the key if it is reused.
        params.put("userType", "PERSONAL");
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/orderManage/v1/sale/insert", params, callback);
    }

    /**
     * 买入下单
     */
    public void submitBuyGoldinfo(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/orderManage/v1/buy/insert", params, callback);
    }

    /**
     * 积存金存入
     */
    public void submitSaveGoldinfo(HttpCallback callback, RequestParams params) {
        // Works like the buy and sale inserts: every order field comes from the caller.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/orderManage/v1/save/insert", params, callback);
    }

    /**
     * 更新存入订单
     */
    public void updateOrderSave(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/orderManage/v1/save/update", params, callback);
    }

    /**
     * 支付密码修改
     */
    public void submitChangeDealPwd(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/user/v1/secrurityModifyDealPwd", params, callback);
    }

    /**
     * 登录密码修改
     */
    public void submitChangeLoginPwd(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/user/v1/secrurityModifyPwd", params, callback);
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetail(HttpCallback callback, RequestParams params) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/orderManage/v1/orderDetail", params, callback);
    }

    /**
     * 获取等待处理业务数量
     */
    public void waitBusinessCount(HttpCallback callback) {
        // Same URL and overload as getMyInfo, so the response is the same and the caller picks out
        // the count.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/user/v1/findMyInfoOfApp", callback);
    }

    /**
     * 获取定活宝固定利率集
     */
    public void findRateList(HttpCallback callback) {
        // Takes no params, unlike findGoldRateManager, which forwards caller fields to its own
        // endpoint.
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/treasury/rate/v1/findRateList", callback);
    }

    /**
     * 获取利率管理信息
     */
    public void findGoldRateManager(RequestParams params, HttpCallback callback) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/treasury/termGold/v1/findGoldRateManager", params, callback);
    }

    /**
     * 获取定期最高利率
     */
    public void findTermMaxRate( HttpCallback callback) {
        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/treasury/termGold/v1/findTermMaxRate", callback);
    }

    /**
     * 获取固定键值的系统参数
     */
    public void findSystemConstant(String key, HttpCallback callback) {
        RequestParams params = new RequestParams();
        // Sends exactly one key per call, so several constants need one call per key.
        params.put("key", key);

        HttpRequestUtil.getInstance().post("https://api.platform.example/platform/system/constant/v1/findContantByKey", params, callback);
    }

}
