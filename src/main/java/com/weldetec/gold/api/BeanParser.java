/*
 * Turns JSON response text into the app's bean objects and lists through one shared Gson instance.
 * Callers get the singleton from getInstance, which also creates the Gson, and then call the analy
 * method that matches the payload. Single-object payloads map straight onto a bean class. Array
 * payloads pass a TypeToken subclass from this package, so Gson knows the element type despite
 * erasure. The two invite methods first unwrap a field with org.json and hand only its text to
 * Gson, and the order-detail and invite-list methods replace an empty or null result with a
 * non-null default.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.APPConstant;
import com.weldetec.gold.beans.AddressInfo;
import com.weldetec.gold.beans.AssetsRecordBean;
import com.weldetec.gold.beans.BankBean;
import com.weldetec.gold.beans.Bankcard;
import com.weldetec.gold.beans.BottomGold;
import com.weldetec.gold.beans.BottomGoldConfirm;
import com.weldetec.gold.beans.BoxInGoldBean;
import com.weldetec.gold.beans.CommonFqa;
import com.weldetec.gold.beans.ExperienceBean;
import com.weldetec.gold.beans.GoldPrice;
import com.weldetec.gold.beans.GoodsBean;
import com.weldetec.gold.beans.GoodsFormat;
import com.weldetec.gold.beans.Income;
import com.weldetec.gold.beans.InviteBean;
import com.weldetec.gold.beans.MediaReport;
import com.weldetec.gold.beans.Message;
import com.weldetec.gold.beans.MyBean;
import com.weldetec.gold.beans.MyTotalAssets;
import com.weldetec.gold.beans.OrderBean;
import com.weldetec.gold.beans.ProvinceInfo;
import com.weldetec.gold.beans.ShopInfo;
import com.weldetec.gold.beans.SysConfig;
import com.weldetec.gold.beans.TPwdErrorBean;
import com.weldetec.gold.beans.TradingRecordBean;
import com.weldetec.gold.beans.UserLoginInfo;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 数据映射解析封装库 */
public class BeanParser {

    /**
     * Shared by every parse method and assigned only inside getInstance, so an instance built any
     * other way would parse with a null Gson.
     */
    private static Gson gson;
    /**
     * Lazily created singleton handed out by getInstance.
     */
    private static BeanParser instance;

    /**
     * On the first call this creates both the Gson and the single BeanParser, and later calls
     * return the same instance; both null checks run on every call.
     */
    public static BeanParser getInstance() {

        if(gson == null) {
            gson = new Gson();
        }

        if (instance == null) {
            instance = new BeanParser();
        }
        return instance;
    }


    /**
     * Single-object parsers like this one map the whole text onto one class, and malformed JSON
     * reaches the caller as Gson's exception rather than being caught here.
     */
    public MyBean analyMy(String s) {
        return gson.fromJson(s ,MyBean.class);
    }

    public SysConfig analySysConfig(String s) {
        return gson.fromJson(s ,SysConfig.class);
    }

    public GoldPrice analyGoldPrice(String s) {
        return gson.fromJson(s ,GoldPrice.class);
    }

    public BottomGoldConfirm analyBottomGoldConfirm(String s) {
        return gson.fromJson(s ,BottomGoldConfirm.class);
    }

    public MyTotalAssets analyMyTotalAssets(String s) {
        return gson.fromJson(s ,MyTotalAssets.class);
    }

    /**
     * The empty list built first is overwritten by Gson's result, so a null result is passed
     * through unchanged.
     */
    public List<GoodsBean> analyGoods(String s) {
        List<GoodsBean> goods = new ArrayList<>();
        goods = gson.fromJson(s ,new GoodsListToken().getType());
        return goods;
    }

    public TPwdErrorBean analyTPwdError(String s) {
        return gson.fromJson(s ,TPwdErrorBean.class);
    }

    public List<Bankcard> analyBankCard(String s) {
        return gson.fromJson(s ,new BankcardListToken().getType());
    }

    public List<AddressInfo> analyAddressInfo(String s) {
        return gson.fromJson(s ,new AddressListToken().getType());
    }

    /**
     * Expects a JSON array and keeps only its first element: "[{a},{b}]" gives order a, while "[]"
     * or a null parse gives a blank OrderBean, so this never returns null.
     */
    public OrderBean analyOrderDetail(String s) {
        List<OrderBean> orders = new ArrayList<>();
        orders = gson.fromJson(s ,new OrderDetailToken().getType());
        if (orders != null && orders.size() > 0) {
            return orders.get(0);
        }
        return new OrderBean();
    }

    public List<OrderBean> analyOrderList(String s) {
        List<OrderBean> orders = new ArrayList<>();
        orders = gson.fromJson(s ,new OrderListToken().getType());
        return orders;
    }

    public List<BottomGold> analyBottomGoldList(String s) {
        return gson.fromJson(s ,new BottomGoldListToken().getType());
    }

    public List<Income> analyIncome(String s) {
        return gson.fromJson(s ,new IncomeListToken().getType());
    }

    public List<AssetsRecordBean> analyAssetRecord(String s) {
        List<AssetsRecordBean> assets = new ArrayList<>();
        assets = gson.fromJson(s ,new AssetsRecordListToken().getType());
        return assets;
    }

    public List<ExperienceBean> analyExperience(String s) {
        List<ExperienceBean> experiences = new ArrayList<>();
        experiences = gson.fromJson(s ,new ExperienceListToken().getType());
        return experiences;
    }

    public List<BoxInGoldBean> analyBoxInGold(String s) {
        List<BoxInGoldBean> boxs = new ArrayList<>();
        boxs = gson.fromJson(s ,new BoxInGoldListToken().getType());
        return boxs;
    }

    public List<GoodsFormat> analyGoodsFormat(String s) {
        List<GoodsFormat> goodsFormats = new ArrayList<>();
        goodsFormats = gson.fromJson(s ,new GoodsFormatListToken().getType());
        return goodsFormats;
    }

    public List<TradingRecordBean> analyTradingRecord(String s) {
        List<TradingRecordBean> records = new ArrayList<>();
        records = gson.fromJson(s ,new TradingRecordListToken().getType());
        return records;
    }

    /**
     * Reads the singleResult field as text and parses only that text into an InviteBean.
     */
    public InviteBean analyInviteAwardInfo(String s) {
        String result = "";

        try {
            JSONObject object = new JSONObject(s);
            result = object.getString("singleResult");
        } catch (JSONException e) {
            // A missing or malformed field is only logged, under HttpCallback's simple name, and
            // result keeps its starting value.
            Logger.e(HttpCallback.class.getSimpleName() ,e.getMessage());
        }

        // If singleResult was not read, the starting text is parsed here instead of the payload,
        // so the return can be null.
        return gson.fromJson(result ,InviteBean.class);
    }

    /**
     * Unwraps two levels, pageResult and then its list field, before Gson sees the list text.
     */
    public List<InviteBean> analyInviteAwardList(String s) {
        List<InviteBean> records = new ArrayList<>();
        String result = "";

        try {
            JSONObject object = new JSONObject(s);
            // pageResult is taken as a string and parsed again as its own JSONObject before list
            // is read from it.
            JSONObject pageObject = new JSONObject(object.getString("pageResult"));
            result = pageObject.getString("list");
        } catch (JSONException e) {
            Logger.e(HttpCallback.class.getSimpleName() ,e.getMessage());
        }

        // After a JSON error above, result still holds its starting text and nothing from the
        // payload is parsed.
        records = gson.fromJson(result ,new InviteListToken().getType());
        // A null from Gson becomes an empty list, so callers can iterate without a null check.
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }

    public UserLoginInfo.AccountInfo analyAccountInfo(String s) {
        return gson.fromJson(s ,UserLoginInfo.AccountInfo.class);
    }

    public UserLoginInfo analyUserLoginInfo(String s) {
        return gson.fromJson(s ,UserLoginInfo.class);
    }

    /**
     * This and the list parsers after it return Gson's result as is, so they can yield null where
     * the invite list would give an empty list.
     */
    public List<BankBean> analyBankBean(String s) {
        return gson.fromJson(s ,new BankListToken().getType());
    }

    public List<ShopInfo> analyShopInfo(String s) {
        return gson.fromJson(s ,new ShopListToken().getType());
    }

    // 消息列表
    public List<Message> analyMessageList(String s) {
        // As in analyGoods, the initial list is replaced by whatever Gson returns.
        List<Message> record = new ArrayList<>();
        record = gson.fromJson(s ,new MessageListToken().getType());
        return record;
    }

    public List<MediaReport> analyMediaReport(String s) {
        return gson.fromJson(s ,new MediaReportListToken().getType());
    }

    /** 常见问题 */
    public List<CommonFqa> analyCommonFqa(String s) {
        return gson.fromJson(s ,new CommonFqaListToken().getType());
    }

    /** 省份城市信息 */
    public List<ProvinceInfo> analyAreaInfo(String s) {
        return gson.fromJson(s ,new ProvinceListToken().getType());
    }

    // APP 常量表信息
    public List<APPConstant> analyAppConstant(String s) {
        // Each call builds a fresh token only to read the List type it captures.
        return gson.fromJson(s ,new AppConstantListToken().getType());
    }



}
