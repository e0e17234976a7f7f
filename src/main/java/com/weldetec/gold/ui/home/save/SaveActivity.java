/*
 * Runs the gold deposit booking form. Tapping one of four fields opens a wheel picker for area,
 * shop, weight range or source channel, and mode records which picker is open (1, 2, 4 or 5).
 * Area, shop and range lists are fetched on demand. Every request goes through postRequest with a
 * numeric code, and SaveRequestCallback routes the reply to the matching handler here. Submitting
 * first checks the verify code. onBookingResult then builds and posts the booking, and
 * onBookingSuccess shows the booking code in a dialog whose confirm button finishes the activity.
 */
package com.weldetec.gold.ui.home.save;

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
import com.weldetec.gold.beans.ProvinceInfo.CityInfo;
import com.weldetec.gold.beans.ShopInfo;
import com.weldetec.gold.ui.home.exchange.BaseExchangeActivity;
import com.weldetec.gold.ui.home.exchange.ExchangeActivity;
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

public class SaveActivity extends BaseExchangeActivity implements UploadFileListener {

    Bitmap photoBitmap = null;
    /**
     * Receives the photo broadcasts set up in registerPhotoReceiver.
     */
    protected BroadcastReceiver photoReceiver = new UploadPhotoReceiver(this);

    /**
     * requestCode tells SaveRequestCallback which handler gets the reply: 1000 areas, 2000 shops,
     * 4000 weight range, 5000 verify code sent, 6000 verify code checked, 7000 booking saved.
     */
    private void postRequest(String path, RequestParams params, int requestCode) {
        HttpRequestUtil.getInstance().post(path, params, new SaveRequestCallback(this, requestCode));
    }

    @Override
    protected void initData() {
        // Registered here with the local broadcast manager SelectPicActivity sends on, and
        // unregistered in onDestroy. The two must stay paired.
        registerPhotoReceiver();
        fillUserInfo();
        initChannelOptions();
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();

        isBuyMode = false;

        ((TextView) findViewById(R.id.title_text)).setText(R.string.deposit_title);
        // The extra action opens the deposit agreement in onExtraClick.
        extraActionText.setText(getString(R.string.agreement));
    }

    protected void onBookingSuccess(String responseCode, String responseBody) {
        // Refreshes the account, then shows the returned bookCode. The dialog cannot be cancelled,
        // so it closes through its confirm action, which finishes the activity.
        if ("000000".equals(responseCode)) {
            AppUtil.refreshAccountInfo();
            try {
                JSONObject entity = new JSONObject(responseBody);
                JSONObject singleJson = entity.getJSONObject("singleResult");
                DialogUtils.alert(this, getString(R.string.booking_dialog_success_desc, singleJson.getString("bookCode")),
                        "返回首页", new SaveConfirmListener(this)).setCancelable(false);
            } catch (JSONException e) {
                Logger.e(getClass().getSimpleName(), "JSONException");
            }
        }
    }

    protected void onAreasLoaded(String responseCode, String responseBody) {
        // The province list is read from the reply's data field. An empty list shows a failure
        // toast instead of the picker, and non-success codes do nothing.
        if ("000000".equals(responseCode)) {
            try {
                JSONObject entity = new JSONObject(responseBody);
                String dataJson = entity.getString("data");
                provinces = BeanParser.getInstance().analyAreaInfo(dataJson);

                if (provinces != null && provinces.size() != 0) {
                    setupAreaPicker();
                } else {
                    ToastUtils.getInstant().show(this, getString(R.string.booking_fail_desc));
                }
            } catch (JSONException e) {
                Logger.e(ExchangeActivity.class.getSimpleName(), e.getMessage());
            }
        }
    }

    protected void onBookingResult(String responseCode, String responseBody) {
        // Re-enabled first so the button works again whatever the check result, undoing the
        // disable in submitOrder.
        submitButton.setClickable(true);
        submitButton.setEnabled(true);

        // Only when the verify code checks out is the booking built and posted with code 7000.
        if ("000000".equals(responseCode)) {
            RequestParams params = new RequestParams();
            StringBuilder bookTime = new StringBuilder();
            // Strips spaces and the 年, 月, 日 and 时 suffixes from the wheel labels and joins them as
            // year-month-day hour:00:00. For example, an hour label "9 时" becomes "9", giving
            // "9:00:00".
            bookTime.append(selectedYear.replace(" ", "").replace("年", ""))
                    .append("-")
                    .append(selectedMonth.replace(" ", "").replace("月", ""))
                    .append("-")
                    .append(selectedDay.replace(" ", "").replace("日", ""))
                    .append(" ")
                    .append(selectedHour.replace(" ", "").replace("时", ""))
                    .append(":")
                    .append("00:00");
            params.put("bookTime", bookTime.toString());
            // shopText holds the chosen weight range, set by the range picker, not a shop.
            params.put("bookWeight", shopText.getText().toString().trim());
            params.put("phone", phoneEdit.getText().toString().trim());

            // itemList and optionList are parallel, so the label shown in itemText picks the code
            // at the same index; for example, 银行 at index 2 gives BANK. If no label matches,
            // source is not sent.
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).equals(itemText.getText().toString().trim())) {
                    params.put("source", optionList.get(i));
                }
            }

            // cityText holds the chosen shop's name, set in onShopsLoaded, so the shop is found by
            // name. Shops with a null name are skipped.
            for (ShopInfo shopInfo : shopList) {
                if (shopInfo.getName() != null && shopInfo.getName().equals(cityText.getText().toString().trim())) {
                    params.put("shopId", shopInfo.getShopId());
                }
            }

            // goldCertPath is the batchNumber from a successful photo upload. The certificate is
            // sent only when one exists and noCertRadio is checked.
            if (!TextUtils.isEmpty(goldCertPath) && noCertRadio.isChecked()) {
                params.put("certFlag", "Y");
                params.put("certPicId", goldCertPath);
            } else {
                params.put("certFlag", "N");
            }

            postRequest("https://www.bullion-shop.example/platform/orderManage/v1/save/insert", params, 7000);
        } else {
            // Shows the server's message from the failed check.
            ToastUtils.getInstant().show(this, responseBody);
        }
    }

    protected void onGoldRangeLoaded(String responseCode, String responseBody) {
        if ("000000".equals(responseCode)) {
            try {
                JSONObject entity = new JSONObject(responseBody);
                // Reads the first element of the singResult array. Its value is a "|"-separated
                // list, so "a|b|c" gives three range entries.
                JSONArray array = entity.getJSONArray("singResult");
                JSONObject task = array.getJSONObject(0);
                String result = task.getString("value");
                typeList.clear();
                typeList.addAll(Arrays.asList(result.split("\\|")));
                if (typeList != null && typeList.size() > 0) {
                    // onThirdTabClick has already set mode to 4 before this request, so the picker
                    // opens as the range picker. The wheel's current entry is shown right away.
                    setWheelsVisible(false, false, false);
                    initYearWheel(typeList);
                    shopText.setText(typeList.get(yearWheel.getCurrentItem()));

                    if (pickerLayout.getVisibility() == View.GONE) {
                        setVisibilityAnimated(View.VISIBLE, R.anim.slide_in_bottom, pickerLayout);
                    }
                }
            } catch (JSONException e) {
                Logger.e(getClass().getSimpleName(), "JSONException");
            }
        }
    }

    protected void onShopsLoaded(String responseCode, String responseBody) {
        if ("000000".equals(responseCode)) {
            try {
                JSONObject entity = new JSONObject(responseBody);
                // The shop list comes from a list field when the reply has one; otherwise the
                // whole body is parsed as the list.
                String globalJson = responseBody;
                if (entity.has("list")) {
                    globalJson = entity.getString("list");
                }
                shopList = BeanParser.getInstance().analyShopInfo(globalJson);
                if (shopList != null && shopList.size() != 0) {
                    cityNames.clear();
                    for (ShopInfo shopInfo : shopList) {
                        cityNames.add(shopInfo.getName());
                    }

                    // Switches to the shop picker. cityText and selectedShop follow the wheel's
                    // current index, and the hour wheel and timeText are reset each time a new
                    // shop list is shown.
                    mode = 2;
                    setWheelsVisible(false, false, false);
                    initYearWheel(cityNames);

                    cityText.setText(cityNames.get(yearWheel.getCurrentItem()));
                    selectedShop = shopList.get(yearWheel.getCurrentItem());

                    hourWheel.setCurrentItem(0);
                    timeText.setText("");

                    if (pickerLayout.getVisibility() == View.GONE) {
                        setVisibilityAnimated(View.VISIBLE, R.anim.slide_in_bottom, pickerLayout);
                    }
                } else {
                    ToastUtils.getInstant().show(this, "该地区没有店铺");
                }
            } catch (JSONException ex) {
                Logger.e(getClass().getSimpleName(), "JSONException");
            }
        }
    }

    protected void onVerifyCodeSent(String responseCode, String serverMessage) {
        // A success code starts the countdown; any other code shows the server's description.
        if ("000000".equals(responseCode)) {
            ToastUtils.getInstant().show(this, "获取验证码成功");
            startCountDown(60000L);
        } else {
            ToastUtils.getInstant().show(this, serverMessage);
        }
    }

    /**
     * 填充账户里的信息
     */
    private void fillUserInfo() {
        // With no login info nothing is filled. Otherwise each field is filled only when the user
        // has a non-empty value, and the id card and real name are shown masked.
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
     * Labels in itemList and codes in optionList must stay at matching indexes, since
     * onBookingResult maps one to the other by index.
     */
    private void initChannelOptions() {
        itemList.clear();
        itemList.add("黄金店铺");
        itemList.add("亲友赠送");
        itemList.add("银行");
        itemList.add("其他");

        optionList.clear();
        optionList.add("BUY");
        optionList.add("GIVE");
        optionList.add("BANK");
        optionList.add("OTHER");
    }

    private void setupAreaPicker() {
        // Rebuilt from provinces on every call. cityMap maps a province name to its city names,
        // and a repeated province name replaces the earlier entry.
        provinceNames = new ArrayList<String>(10);
        cityMap = new HashMap<String, List<String>>(10);

        if (provinces != null && provinces.size() != 0) {
            for (ProvinceInfo provinceInfo : provinces) {
                provinceNames.add(provinceInfo.getName());
                List<String> cityList = new ArrayList<String>(10);
                for (CityInfo cityInfo : provinceInfo.getList()) {
                    cityList.add(cityInfo.getName());
                }
                cityMap.put(provinceInfo.getName(), cityList);
            }
        }

        // mode 1 marks the area picker as open. onProvinceChanged then runs for the province now
        // on the first wheel.
        mode = 1;

        setWheelsVisible(true, false, false);
        initYearWheel(provinceNames);
        onProvinceChanged();

        if (pickerLayout.getVisibility() == View.GONE) {
            setVisibilityAnimated(View.VISIBLE, R.anim.slide_in_bottom, pickerLayout);
        }
    }

    @Override
    protected void sendVerifyCode() {
        RequestParams params = new RequestParams();
        params.put("verifyMethod", phoneEdit.getText().toString().trim());
        // Uses the same type, "107", as the check in submitOrder.
        params.put("type", "107");
        postRequest("https://www.bullion-shop.example/platform/common/v1/getVerifyCode", params, 5000);
    }

    @Override
    protected void onFirstTabClick() {
        // A second tap on the open area picker closes it. Otherwise areas are fetched only while
        // provinces is empty and are reused after that.
        if (mode == 1 && pickerLayout.getVisibility() == View.VISIBLE) {
            setVisibilityAnimated(View.GONE, R.anim.slide_out_bottom, pickerLayout);
        } else {
            if (provinces == null || provinces.size() == 0) {
                postRequest("https://www.bullion-shop.example/platform/common/v1/findAreaInfoForShopApp", new RequestParams(), 1000);
            } else {
                setupAreaPicker();
            }
        }
    }

    @Override
    protected void onSecondTabClick() {
        if (mode == 2 && pickerLayout.getVisibility() == View.VISIBLE) {
            setVisibilityAnimated(View.GONE, R.anim.slide_out_bottom, pickerLayout);
        } else {
            // Shops are looked up by cityId, so a region must be picked first; an empty regionText
            // shows a hint toast instead.
            if (!regionText.getText().toString().trim().equals("")) {
                RequestParams params = new RequestParams();
                params.put("subRegionId", cityId);
                postRequest("https://www.bullion-shop.example/platform/common/v1/findShopInfoByRegionId", params, 2000);
            } else {
                ToastUtils.getInstant().show(this, getString(R.string.exchange_region_toast));
            }
        }
    }

    @Override
    protected void onThirdTabClick() {
        if (mode == 4 && pickerLayout.getVisibility() == View.VISIBLE) {
            setVisibilityAnimated(View.GONE, R.anim.slide_out_bottom, pickerLayout);
        } else {
            // mode is set before any request so onGoldRangeLoaded finds the range picker selected.
            // The range list is fetched only while typeList is empty.
            mode = 4;

            if (typeList != null && typeList.size() > 0) {
                setWheelsVisible(false, false, false);
                initYearWheel(typeList);
                shopText.setText(typeList.get(yearWheel.getCurrentItem()));

                if (pickerLayout.getVisibility() == View.GONE) {
                    setVisibilityAnimated(View.VISIBLE, R.anim.slide_in_bottom, pickerLayout);
                }
            } else {
                RequestParams params = new RequestParams();
                params.put("key", "SYS_SAVE_GOLD_RANGE");
                postRequest("https://www.bullion-shop.example/platform/system/constant/v1/findContantByKey", params, 4000);
            }
        }
    }

    @Override
    protected void onFourthTabClick() {
        if (mode == 5 && pickerLayout.getVisibility() == View.VISIBLE) {
            setVisibilityAnimated(View.GONE, R.anim.slide_out_bottom, pickerLayout);
        } else {
            mode = 5;

            // The channel list is local, so this picker opens at once, and itemText shows the
            // wheel's current label.
            setWheelsVisible(false, false, false);
            initYearWheel(itemList);
            itemText.setText(itemList.get(yearWheel.getCurrentItem()));

            if (pickerLayout.getVisibility() == View.GONE) {
                setVisibilityAnimated(View.VISIBLE, R.anim.slide_in_bottom, pickerLayout);
            }
        }
    }

    @Override
    protected void submitOrder() {
        if (validateForm()) {
            // Disabled to block repeat submits until onBookingResult, or a failed check request in
            // SaveRequestCallback, enables it again.
            submitButton.setClickable(false);
            submitButton.setEnabled(false);

            RequestParams params = new RequestParams();
            params.put("verifyMethod", phoneEdit.getText().toString().trim());
            params.put("type", "107");
            params.put("verifyCode", codeEdit.getText().toString().trim());

            postRequest("https://www.bullion-shop.example/platform/common/v1/checkVerifyCode", params, 6000);
        }
    }

    protected void registerPhotoReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dimeng.std.ui.exchange_or_save.take_photo");
        filter.addAction("com.dimeng.std.ui.exchange_or_save.select_photo");
        LocalBroadcastManager.getInstance(this).registerReceiver(photoReceiver, filter);
    }

    @Override
    protected void onExtraClick() {
        super.onExtraClick();

        DialogUtils.showWebAlert(this, "file:///android_asset/html/saveAgreement.html", getString(R.string.agreement));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(photoReceiver);
    }

    @Override
    public void onUploadFileResult(String responseCode, String responseBody, String type) {
        dismiss();   // Close wait dialog

        if ("000000".equals(responseCode)) {
            // The result handlers get the main looper, so they run on the main thread. The
            // upload's batchNumber becomes goldCertPath, which onBookingResult sends as certPicId.
            new UploadSuccessHandler(this, getMainLooper()).sendEmptyMessage(0);
            try {
                JSONObject entity = new JSONObject(responseBody);
                goldCertPath = entity.getString("batchNumber");
            } catch (JSONException ex) {
                Logger.e(getClass().getSimpleName(), "JSONException");
            }
        } else {
            new UploadFailHandler(this, getMainLooper()).sendEmptyMessage(0);
        }
    }
}
