/*
 * Screen for booking a gold exchange at a shop. Each picker tab either reuses cached lists or
 * posts a request through postRequest, tagged with a request code: 1000 areas, 2000 shops, 4000
 * weight range, 5000 SMS code, 6000 code check and 7000 booking insert. Results return through
 * ExchangeResultCallback to the matching on…Result method. The shared mode field records which
 * list the single picker wheel shows (1 area, 2 shop, 4 weight, 5 source), so tapping the same tab
 * again hides the picker. Submitting runs in stages: submitOrder checks the SMS code,
 * onSubmitResult builds and posts the booking, and onBookSuccess shows the booking code. A
 * certificate photo arrives through the local-broadcast receiver, and its upload result supplies
 * goldCertPath.
 */
package com.weldetec.gold.ui.home.exchange;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.ProvinceInfo;
import com.weldetec.gold.beans.ShopInfo;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.utils.UploadFileListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields used here, such as itemList, provinces, mode, pickerLayout and the wheels, are
 * inherited from BaseExchangeActivity.
 */
public class ExchangeActivity extends BaseExchangeActivity implements
        UploadFileListener {
    /**
     * 上传的黄金凭证图片
     */
    Bitmap photoBitmap = null;

    /**
     * Registered in initData via registerPhotoReceiver and unregistered in onDestroy, so its
     * lifetime matches this activity.
     */
    protected BroadcastReceiver photoReceiver = new PhotoReceiver(this);

    @Override
    public void onUploadFileResult(String result, String batchNumbers, String returnNote) {
        // The progress dialog is dismissed whatever the upload result is.
        dismiss();
        if ("000000".equals(result)) {
            // These handlers are bound to the main looper, so their UI work runs on the UI thread
            // even when this callback arrives elsewhere.
            new UploadSuccessHandler(this, getMainLooper()).sendEmptyMessage(0);
            try {
                JSONObject json = new JSONObject(batchNumbers);
                // goldCertPath is set only when batchNumbers parses and holds "batchNumber". If
                // parsing fails it keeps its previous value, and onSubmitResult later requires it
                // when the certificate option is chosen.
                goldCertPath = json.getString("batchNumber");
            } catch (JSONException e) {
                Logger.e(getClass().getSimpleName(), "JSONException");
            }
        } else {
            new UploadFailureHandler(this, getMainLooper()).sendEmptyMessage(0);
        }
    }

    /**
     * 发送请求
     *
     * @param url 地址
     * @param params 请求参数
     * @param requst 请求码
     */
    private void postRequest(String url, RequestParams params, int requst) {
        // One callback class serves all requests; the request code it carries picks which result
        // method handles the response.
        HttpRequestUtil.getInstance().post(url, params, new ExchangeResultCallback(this, requst));
    }

    /**
     * 来源选择
     */
    private void initSourceOptions() {
        // itemList holds display labels and optionList holds server codes at the same indexes.
        // Both are cleared first so repeated calls do not append duplicates. onSubmitResult maps
        // the chosen label back to its code by index.
        itemList.clear();
        itemList.add("黄金店铺");
        itemList.add("亲友赠送");
        itemList.add("银行");
        itemList.add("其他");
        optionList.clear();
        optionList.add("BUY");// 黄金店铺
        optionList.add("GIVE");// 亲友赠送
        optionList.add("BANK");// 银行
        optionList.add("OTHER");// 其他
    }

    /**
     * 初始化城市选择
     */
    private void initAreaPicker() {
        // Both structures are rebuilt on every call. cityMap maps each province name to the names
        // of its cities, in server order.
        provinceNames = new ArrayList<>(10);
        cityMap = new HashMap<>(10);
        if (provinces != null && provinces.size() != 0) {
            for (ProvinceInfo province : provinces) {
                provinceNames.add(province.getName());

                List<String> cities = new ArrayList<>(10);
                for (ProvinceInfo.CityInfo city : province.getList()) {
                    cities.add(city.getName());
                }

                cityMap.put(province.getName(), cities);
            }
        }

        // Mode 1 marks the area picker as showing, which lets onFirstTabClick close it on a second
        // tap.
        mode = 1;
        setWheelsVisible(true, false, false);
        initYearWheel(provinceNames);
        onProvinceChanged();
        // The slide-in animation plays only when the picker is hidden, so switching lists while it
        // is open does not replay it.
        if (pickerLayout.getVisibility() == View.GONE) {
            setVisibilityAnimated(View.VISIBLE, R.anim.picker_in, pickerLayout);
        }
    }

    /**
     * 从本地获取用户信息填入相应的位置
     */
    private void fillUserInfo() {
        // Each value is filled only when non-empty. The ID card number and real name are masked
        // with AppUtil before display.
        loginInfo = GoldApplication.getInstance().getUserLoginInfo();

        if (loginInfo != null) {
            if (!TextUtils.isEmpty(loginInfo.getCurrUser().getUserPhone())) {
                phoneEdit.setText(loginInfo.getCurrUser().getUserPhone());
            }
            if (!TextUtils.isEmpty(loginInfo.getCurrUser().getIdcard())) {
                extraText.setText(AppUtil.hideCardNum(loginInfo.getCurrUser().getIdcard()));
            }
            if (!TextUtils.isEmpty(loginInfo.getCurrUser().getRealName())) {
                dataText.setText(AppUtil.hideRealName(loginInfo.getCurrUser().getRealName()));
            }
        }
    }

    /**
     * Handles the booking insert response. On success it refreshes account info and reads
     * singleResult.bookCode into a dialog that cannot be cancelled, so the user must press its
     * button, whose listener finishes the screen.
     */
    protected void onBookSuccess(String result, String resultNote) {
        if ("000000".equals(result)) {
            // 更新用户的账户信息
            AppUtil.refreshAccountInfo();
            try {
                JSONObject json = new JSONObject(resultNote);
                json = json.getJSONObject("singleResult");
                String code = json.getString("bookCode");
                DialogUtils.alert(this,
                        getString(R.string.tip_withdraw_success_resver_code, code),
                        "返回首页", new FinishOnConfirmListener(this)).setCancelable(false);
            } catch (JSONException e) {
                Logger.e(getClass().getSimpleName(), "JSONException");
            }
        }
    }

    protected void onRangeResult(String result, String resultNote) {
        if ("000000".equals(result)) {
            try {
                JSONObject jsonObject = new JSONObject(resultNote);
                // The first element's "value" is a '|'-separated list. For example, "10|20|50"
                // becomes three wheel entries. The pipe is escaped because split takes a regular
                // expression.
                JSONArray listArray = jsonObject.getJSONArray("singResult");
                String typesValue = listArray.getJSONObject(0).getString("value");

                typeList.clear();
                typeList.addAll(Arrays.asList(typesValue.split("\\|")));
                if (typeList == null || typeList.size() <= 0) {
                    return;
                }

                setWheelsVisible(false, false, false);
                initYearWheel(typeList);
                // The weight field shows whichever entry the wheel currently points at.
                shopText.setText(typeList.get(yearWheel.getCurrentItem()));
                if (pickerLayout.getVisibility() == View.GONE) {
                    setVisibilityAnimated(View.VISIBLE, R.anim.picker_in, pickerLayout);
                }
            } catch (JSONException e) {
                Logger.e(getClass().getSimpleName(), "JSONException");
            }
        }
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // isBuyMode is set after the base setup, then the title and the link to the exchange
        // agreement are set.
        isBuyMode = true;
        ((TextView) findViewById(R.id.title_text)).setText(R.string.exchange_gold_title);
        extraActionText.setText(getString(R.string.gold_gold_exchange_protocol));
    }

    protected void onVerifyCodeResult(String result, String resultNote) {
        if ("000000".equals(result)) {
            ToastUtils.getInstant().show(this, "获取验证码成功");
            // The countdown starts only when the code was sent; on failure the server's note is
            // shown and no countdown runs.
            this.startCountDown(60 * 1000);
        } else {
            ToastUtils.getInstant().show(this, resultNote);
        }
    }

    @Override
    protected void initData() {
        // The receiver is registered first so photo broadcasts are caught for the whole session.
        // Stored user details and the fixed source options are filled next.
        registerPhotoReceiver();
        fillUserInfo();
        initSourceOptions();
    }

    protected void onSubmitResult(String result, String resultNote) {
        // The button is re-enabled before anything else, so a failed check or a missing
        // certificate leaves the form usable.
        submitButton.setClickable(true);
        submitButton.setEnabled(true);
        if ("000000".equals(result)) {
            RequestParams params = new RequestParams();

            StringBuilder time = new StringBuilder();
            // bookTime is built from the four picker selections with spaces and their 年/月/日/时
            // suffixes removed. For example, hour "9 时" becomes "9", giving "Y-M-D 9:00:00".
            time.append(selectedYear.replace(" ", "").replace("年", "")).append("-")
                    .append(selectedMonth.replace(" ", "").replace("月", "")).append("-")
                    .append(selectedDay.replace(" ", "").replace("日", "")).append(" ")
                    .append(selectedHour.replace(" ", "").replace("时", "")).append(":00:00");
            params.put("bookTime", time.toString());
            params.put("bookWeight", shopText.getText().toString().trim());
            params.put("phone", phoneEdit.getText().toString().trim());
            // If no label matches the chosen source text, no "source" parameter is sent.
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).equals(itemText.getText().toString().trim())) {
                    params.put("source", optionList.get(i));
                }
            }
            // The shop id is found by matching shop names against cityText, which onShopResult
            // fills with shop names. If names repeat, the last match wins.
            for (ShopInfo shop : shopList) {
                if (null != shop.getName() && shop.getName().equals(cityText.getText().toString().trim())) {
                    params.put("shopId", shop.getShopId());
                }
            }
            // With noCertRadio checked, certFlag "Y" and certPicId are added only when a batch
            // number exists. Otherwise a toast is shown and nothing is posted.
            if (noCertRadio.isChecked()) {
                if (!TextUtils.isEmpty(goldCertPath)) {
                    params.put("certFlag", "Y");
                    params.put("certPicId", goldCertPath);
                } else {
                    ToastUtils.getInstant().show(this, "请上传黄金凭证！");
                    return;
                }
            } else {
                params.put("certFlag", "N");
            }

            String url = "https://www.platform.example/platform/orderManage/v1/change/insert";
            // The booking insert uses request code 7000; its response goes to onBookSuccess.
            postRequest(url, params, 7000);
        } else {
            ToastUtils.getInstant().show(this, resultNote);
        }
    }

    /**
     * 城市选择点击
     */
    @Override
    protected void onFirstTabClick() {
        // A second tap on the area tab while the area list is showing only hides the picker.
        if (mode == 1 && pickerLayout.getVisibility() == View.VISIBLE) {
            setVisibilityAnimated(View.GONE, R.anim.picker_out, pickerLayout);
            return;
        }
        // Areas are fetched once with code 1000 and cached in provinces; later taps rebuild the
        // picker from the cache without a request.
        if (provinces == null || provinces.size() == 0) {
            RequestParams params = new RequestParams();
            String url = "https://www.platform.example/platform/common/v1/findAreaInfoForShopApp";
            postRequest(url, params, 1000);
        } else {
            initAreaPicker();
        }
    }

    /**
     * Handles the shop list for the chosen region. The response must be a JSON object; otherwise a
     * JSONException is logged and nothing changes. Its "list" member is parsed when present, and
     * the whole text otherwise.
     */
    protected void onShopResult(String result, String resultNote) {
        if ("000000".equals(result)) {
            try {
                JSONObject object = new JSONObject(resultNote);
                String listStr = resultNote;
                if (object.has("list")) {
                    listStr = object.getString("list");
                }
                shopList = BeanParser.getInstance().analyShopInfo(listStr);

                // An empty result keeps the previous cityNames and mode and only shows a toast.
                if (shopList == null || shopList.size() == 0) {
                    ToastUtils.getInstant().show(this, "该地区没有店铺");
                    return;
                }

                cityNames.clear();
                for (ShopInfo shop : shopList) {
                    cityNames.add(shop.getName());
                }

                // The picker switches to shop mode. The wheel's current shop becomes selectedShop,
                // and the hour wheel and time text are reset so a time chosen for another shop
                // does not carry over.
                mode = 2;
                setWheelsVisible(false, false, false);
                initYearWheel(cityNames);
                cityText.setText(cityNames.get(yearWheel.getCurrentItem()));

                selectedShop = shopList.get(yearWheel.getCurrentItem());
                hourWheel.setCurrentItem(0);
                timeText.setText("");

                if (pickerLayout.getVisibility() == View.GONE) {
                    setVisibilityAnimated(View.VISIBLE, R.anim.picker_in, pickerLayout);
                }
            } catch (JSONException e) {
                Logger.e(getClass().getSimpleName(), "JSONException");
            }
        }
    }

    /**
     * 网点选择点击
     */
    @Override
    protected void onSecondTabClick() {
        // A second tap on the shop tab while the shop list is showing only hides the picker.
        if (mode == 2 && pickerLayout.getVisibility() == View.VISIBLE) {
            setVisibilityAnimated(View.GONE, R.anim.picker_out, pickerLayout);
            return;
        }
        // A shop query needs a region first; cityId, set when a region is chosen, is sent as
        // subRegionId with code 2000.
        if (regionText.getText().toString().trim().equals("")) {
            ToastUtils.getInstant().show(this, getString(R.string.please_select_area));
            return;
        }
        RequestParams params = new RequestParams();
        params.put("subRegionId", cityId);
        String url = "https://www.platform.example/platform/common/v1/findShopInfoByRegionId";
        postRequest(url, params, 2000);
    }

    /**
     * Handles the area list. The "data" member is parsed into provinces; an empty result shows the
     * no-address toast and leaves the picker closed.
     */
    protected void onAreaResult(String result, String resultNote) {
        if ("000000".equals(result)) {
            try {
                JSONObject jsonObject = new JSONObject(resultNote);
                String data = jsonObject.getString("data");
                provinces = BeanParser.getInstance().analyAreaInfo(data);

                if (provinces == null || provinces.size() == 0) {
                    ToastUtils.getInstant().show(this, getString(R.string.title_no_addr));
                    return;
                }

                initAreaPicker();
            } catch (JSONException e) {
                Logger.e(getClass().getSimpleName(), "JSONException");
            }
        }
    }

    /**
     * 预约重量点击
     */
    @Override
    protected void onThirdTabClick() {
        if (mode == 4 && pickerLayout.getVisibility() == View.VISIBLE) {
            setVisibilityAnimated(View.GONE, R.anim.picker_out, pickerLayout);
            return;
        }

        // Mode is set before any request, so the weight list shown later by onRangeResult can also
        // be closed by tapping this tab.
        mode = 4;
        // The allowed weights are fetched once, by the constant key with code 4000; after that the
        // cached typeList is reused.
        if (typeList == null || typeList.size() <= 0) {
            RequestParams params = new RequestParams();
            params.put("key", "SYS_CHANGE_GOLD_RANGE");
            String url = "https://www.platform.example/platform/system/constant/v1/findContantByKey";
            postRequest(url, params, 4000);
        } else {
            setWheelsVisible(false, false, false);
            initYearWheel(typeList);
            shopText.setText(typeList.get(yearWheel.getCurrentItem()));
            if (pickerLayout.getVisibility() == View.GONE) {
                setVisibilityAnimated(View.VISIBLE, R.anim.picker_in, pickerLayout);
            }
        }

    }

    /**
     * 来源渠道点击
     */
    @Override
    protected void onFourthTabClick() {
        if (mode == 5 && pickerLayout.getVisibility() == View.VISIBLE) {
            setVisibilityAnimated(View.GONE, R.anim.picker_out, pickerLayout);
            return;
        }
        // Source options are local, so this tab never makes a request.
        mode = 5;
        setWheelsVisible(false, false, false);
        initYearWheel(itemList);
        itemText.setText(itemList.get(yearWheel.getCurrentItem()));
        if (pickerLayout.getVisibility() == View.GONE) {
            setVisibilityAnimated(View.VISIBLE, R.anim.picker_in, pickerLayout);
        }
    }

    /**
     * 发送短信验证码
     */
    @Override
    protected void sendVerifyCode() {
        RequestParams params = new RequestParams();
        params.put("verifyMethod", phoneEdit.getText().toString().trim());
        // Type "109" is also used by submitOrder's code check, so the code sent here is the one
        // that check verifies.
        params.put("type", "109");
        String url = "https://www.platform.example/platform/common/v1/getVerifyCode";
        postRequest(url, params, 5000);
    }

    /**
     * 注册广播，接收返回图片的Uri
     */
    protected void registerPhotoReceiver() {
        IntentFilter filter = new IntentFilter();
        // These action strings must match the ones SelectPicActivity broadcasts, or photo results
        // are never received.
        filter.addAction("com.dimeng.std.ui.exchange_or_save.take_photo");
        filter.addAction("com.dimeng.std.ui.exchange_or_save.select_photo");
        LocalBroadcastManager.getInstance(this).registerReceiver(photoReceiver, filter);
    }

    /**
     * 提交预约
     */
    @Override
    protected void submitOrder() {
        if (validateForm()) {
            // The button stays disabled until onSubmitResult re-enables it, which blocks repeated
            // submissions while the check is in flight.
            submitButton.setClickable(false);
            submitButton.setEnabled(false);

            RequestParams params = new RequestParams();
            params.put("verifyMethod", phoneEdit.getText().toString().trim());
            params.put("type", "109");
            params.put("verifyCode", codeEdit.getText().toString().trim());

            String url = "https://www.platform.example/platform/common/v1/checkVerifyCode";
            // Code 6000 checks the SMS code; the booking itself is posted only after a successful
            // check.
            postRequest(url, params, 6000);
        }
    }

    /**
     * 查看预约披露
     */
    @Override
    protected void onExtraClick() {
        super.onExtraClick();
        String url = "file:///android_asset/html/exchangeAgreement.html";
        // The agreement is a bundled asset page shown in a web dialog.
        DialogUtils.showWebAlert(this, url, getString(R.string.gold_gold_exchange_protocol));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initData, so the receiver does not
        // outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(photoReceiver);
    }
}
