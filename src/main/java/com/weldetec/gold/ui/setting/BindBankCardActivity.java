/*
 * Lets the logged-in user bind a bank card. The screen shows the user's real name, takes a card
 * number and an optional branch name, and has one wheel panel that works as either a bank picker
 * or a province/city picker. The bank list and the area tree are fetched by HTTP POST through
 * BindBankCardResponseCallback on first use and kept in fields. The on*Result methods turn each
 * reply into name lists that fill the wheels. The areaPickerOpen and bankPickerOpen flags decide
 * what a turn of the first wheel means, and submitBindCard turns the chosen bank name and city
 * into ids before it posts the binding request.
 */
package com.weldetec.gold.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.BankBean;
import com.weldetec.gold.beans.ProvinceInfo;
import com.weldetec.gold.beans.ProvinceInfo.CityInfo;
import com.weldetec.gold.ui.home.exchange.ExchangeActivity;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.KeyboardUtils;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.widgets.areawheel.OnWheelChangedListener;
import com.weldetec.gold.widgets.areawheel.WheelView;
import com.weldetec.gold.widgets.areawheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the four clickable views and as the change listener for both
 * wheels; bindListeners wires all of them.
 */
public class BindBankCardActivity extends BaseActivity implements View.OnClickListener,
        OnWheelChangedListener {

    /**
     * Views 姓名 银行名称 开户地区 滚轮确定按钮 卡号 支行名称 提交按钮 滚轮布局 银行/省份滚轮 城市滚轮
     */
    private TextView realNameText, bankNameText, areaText, wheelDoneText;
    private EditText cardNumberInput, branchNameInput;
    private Button submitButton;
    private LinearLayout bankLayout, wheelLayout;
    /**
     * bankWheel is the first wheel and shows bank names or province names, whichever picker was
     * opened last; cityWheel is hidden while bank names are shown.
     */
    private WheelView bankWheel, cityWheel;
    /**
     * 当前选择的省份、城市、银行名称
     */
    private String selectedProvince = "", selectedCity = "", selectedBankName;
    /**
     * 省份/城市List
     */
    private List<String> provinceNames;
    /**
     * 城市数据Map
     */
    private Map<String, List<String>> cityMap;
    /**
     * City Id
     */
    protected String selectedRegionId;
    /**
     * 城市Array
     */
    protected List<ProvinceInfo> provinces;
    /**
     * 银行名称List
     */
    private List<String> bankNames;
    /**
     * 可以开户银行Bean
     */
    private List<BankBean> bankBeans;
    /**
     * 地区/银行滚轮是否打开
     */
    private boolean areaPickerOpen = false, bankPickerOpen = false;

    // ============================================================
    // effects
    // ============================================================

    /**
     * 根据显示与隐藏设置动画
     *
     * @param visibility
     * @param anim
     */
    private void setViewVisibilityAnimated(int visibility, int anim, View view) {
        // Visibility is set at once and the animation only plays the slide, so the panel counts as
        // GONE or VISIBLE as soon as this is called, even while it is still moving.
        view.setVisibility(visibility);
        Animation animation = AnimationUtils.loadAnimation(this, anim);
        // This 200 ms replaces whatever duration the animation resource declares.
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    /**
     * The int code is passed to the callback together with this activity. Callers pass 1000 for
     * the bank list, 2000 for the area tree and 3000 for the binding.
     */
    private void postRequest(String apiUrl, RequestParams params, int code) {
        HttpRequestUtil.getInstance().post(apiUrl, params,
                new BindBankCardResponseCallback(this, code));
    }

    /**
     * The wheel goes back to index 0 with each new list, so a switch between the bank and province
     * lists cannot leave an index past the end of the shorter list.
     */
    private void setBankWheelItems(List<String> items) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, items);
        bankWheel.setViewAdapter(adapter);
        bankWheel.setCurrentItem(0);
    }

    /**
     * A tap on bankLayout opens the area picker and a tap on bankNameText opens the bank picker
     * (see onClick).
     */
    private void bindListeners() {
        bankWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        bankNameText.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        wheelDoneText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * 显示/隐藏银行选择
     */
    private void toggleBankPicker() {
        // Clearing the area flag makes onChanged read a turn of the first wheel as a bank choice
        // and not as a province change.
        areaPickerOpen = false;

        // A second tap while the bank panel shows closes it. bankPickerOpen stays true, so the
        // next tap finds the panel GONE, takes the else branch and opens it again.
        if (bankPickerOpen && wheelLayout.getVisibility() == View.VISIBLE) {
            setViewVisibilityAnimated(View.GONE, R.anim.slide_out_from_left, wheelLayout);
            return;
        } else {
            bankPickerOpen = true;
            // With a cached non-empty list the wheel is refilled at once. Otherwise the list is
            // requested and onBankListResult opens the panel when the reply arrives.
            if (bankNames != null && bankNames.size() > 0) {
                cityWheel.setVisibility(View.GONE);
                setBankWheelItems(bankNames);
                // The slide-in runs only when the panel is hidden; if the area picker was showing,
                // the panel stays in place and only its content changes.
                if (wheelLayout.getVisibility() == View.GONE) {
                    setViewVisibilityAnimated(View.VISIBLE, R.anim.slide_in_from_left, wheelLayout);
                }
            } else {
                RequestParams params = new RequestParams();
                params.put("isPage", "N");
                params.put("status", "Y");
                // The reply is read by onBankListResult from pageResult.list.
                postRequest("https://www.shop.example/platform/system/bank/v1/findAllConfigBankList",
                        params, 1000);
            }
        }
    }

    /**
     * Runs the checks in order and shows a toast only for the first failure: empty card number, a
     * number that NumberFormatUtils.checkBankCard rejects, then no bank name. Branch name and area
     * are not checked.
     */
    private boolean validateInput() {
        boolean flag = false;
        if (cardNumberInput.getText().length() < 1) {
            ToastUtils.getInstant().show(this, "请输入卡号");
        } else if (!NumberFormatUtils.checkBankCard(cardNumberInput.getText().toString().trim())) {
            ToastUtils.getInstant().show(this, "请输入正确的银行卡卡号");
        } else if (bankNameText.getText().length() < 1) {
            ToastUtils.getInstant().show(this, "请输入开户行");
        } else {
            flag = true;
        }
        return flag;
    }

    // ============================================================
    // callbacks
    // ============================================================

    /**
     * 根据API返回数据设置城市Array数据
     *
     * @param reponseBody
     */
    protected void onAreaInfoResult(String resultCode, String reponseBody) {
        // Any other result code is ignored and the picker stays as it was.
        if ("000000".equals(resultCode)) {
            try {
                JSONObject jsonObject = new JSONObject(reponseBody);
                // A missing data field throws before provinces is assigned, so a failed parse
                // leaves the earlier provinces in place and only logs.
                String data = jsonObject.getString("data");
                provinces = BeanParser.getInstance().analyAreaInfo(data);
                loadAreaData();
            } catch (JSONException e) {
                Logger.e(ExchangeActivity.class.getSimpleName(), "JSONException");
            }
        }
    }

    /**
     * Rebuilds the province name list and the province-to-city-names map from provinces on every
     * call. It then shows the city wheel, loads the provinces into the first wheel and fills in
     * the cities of the first province. With null or empty provinces both collections stay empty.
     */
    private void loadAreaData() {
        // init Data Set
        provinceNames = new ArrayList<String>(10);
        // The map is keyed by province name, so if two provinces share a name, the later one's
        // city list replaces the earlier one.
        cityMap = new HashMap<String, List<String>>(10);
        if (provinces != null && provinces.size() != 0) {
            for (ProvinceInfo province : provinces) {
                provinceNames.add(province.getName());
                List<String> cities = new ArrayList<String>(10);
                for (CityInfo city : province.getList()) {
                    cities.add(city.getName());
                }
                cityMap.put(province.getName(), cities);
            }
        }
        // The city wheel has to be shown again here because the bank mode hides it.
        cityWheel.setVisibility(View.VISIBLE);
        // init wheel
        setBankWheelItems(provinceNames);
        // Must come after setBankWheelItems, so that getCurrentItem reads index 0 of the new
        // province list.
        updateCityWheel();
        if (wheelLayout.getVisibility() == View.GONE) {
            setViewVisibilityAnimated(View.VISIBLE, R.anim.slide_in_from_left, wheelLayout);
        }
    }

    /**
     * 根据所选城市更新地区文字和地区ID
     */
    private void updateRegionSelection() {
        // Reads the city at the city wheel's index and shows province and city joined with no
        // separator, so "P" and "C" show as "PC". It then scans provinces for matching names to
        // set selectedRegionId. The scan has no break, so with repeated names the last match wins;
        // with no match, selectedRegionId keeps its earlier value.
        selectedCity = cityMap.get(selectedProvince).get(cityWheel.getCurrentItem());
        areaText.setText(selectedProvince + selectedCity);
        for (ProvinceInfo province : provinces) {
            if (province.getName().equals(selectedProvince)) {
                for (CityInfo city : province.getList()) {
                    if (city.getName().equals(selectedCity)) {
                        selectedRegionId = city.getId();
                    }
                }
            }
        }
    }

    /**
     * Takes the province at the first wheel's index and rebuilds the city wheel for it from index
     * 0. A province with no cities gets an empty wheel, selectedCity "" and the province name
     * alone as area text, and selectedRegionId is left unchanged.
     */
    private void updateCityWheel() {
        int pCurrent = bankWheel.getCurrentItem();
        selectedProvince = provinceNames.get(pCurrent);
        List<String> cities = cityMap.get(selectedProvince);
        if (cities == null) {
            cities = new ArrayList<String>();
        }
        selectedCity = cities.isEmpty() ? "" : cities.get(0);
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        cityWheel.setCurrentItem(0);
        if (cities.isEmpty()) {
            areaText.setText(selectedProvince);
        } else {
            updateRegionSelection();
        }
    }

    /**
     * On success the trimmed card number is broadcast under action
     * com.weldetec.gold.ui.setting.add_bank_card and the screen closes. Otherwise the text passed in
     * is shown as the error.
     */
    protected void onBindCardResult(String resultCode, String msg) {
        if ("000000".equals(resultCode)) {
            ToastUtils.getInstant().show(this, "添加银行卡成功");
            Intent intent = new Intent("com.weldetec.gold.ui.setting.add_bank_card");
            // The number is read from the input again when the reply arrives, so the broadcast
            // carries whatever the field holds at that moment.
            intent.putExtra("bankCardNo", cardNumberInput.getText().toString().trim());
            sendBroadcast(intent);
            this.finish();
        } else {
            ToastUtils.getInstant().show(this, msg);

        }
    }

    /**
     * Parses pageResult.list into bankBeans and builds bankNames in the same order. The first bank
     * is preselected in both the text and selectedBankName, so a submit has a bank even if the
     * wheel is never turned. An empty list leaves bankNames empty and the panel closed, so the
     * next tap on the bank name sends the request again.
     */
    protected void onBankListResult(String resultCode, String msg) {
        if ("000000".equals(resultCode)) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                // jsonObject is replaced by the nested pageResult object; a missing key throws
                // into the catch below.
                jsonObject = jsonObject.getJSONObject("pageResult");
                String data = jsonObject.getString("list");
                bankBeans = BeanParser.getInstance().analyBankBean(data);
                bankNames = new ArrayList<String>(10);
                if (bankBeans != null && bankBeans.size() > 0) {
                    for (BankBean bankBean : bankBeans) {
                        bankNames.add(bankBean.getName());
                    }
                    bankNameText.setText(bankNames.get(0));
                    selectedBankName = bankNames.get(0);

                    cityWheel.setVisibility(View.GONE);
                    setBankWheelItems(bankNames);
                    if (wheelLayout.getVisibility() == View.GONE) {
                        setViewVisibilityAnimated(View.VISIBLE, R.anim.slide_in_from_left,
                                wheelLayout);
                    }
                }
            } catch (JSONException e) {
                Logger.e(ExchangeActivity.class.getSimpleName(), "JSONException");
            }

        }
    }

    // ============================================================
    // override methods
    // ============================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.activity_bind_bank_card, null);
        setContentView(contentView);
        // bindBackButton has to run before bindListeners because it fills the view fields that
        // bindListeners uses.
        bindBackButton();
        bindListeners();
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        ((TextView) findViewById(R.id.headview_title)).setText(getString(R.string.account_auth));
        realNameText = (TextView) findViewById(R.id.bank_user_name);
        // The real name comes from the current login session and is only displayed; it is not sent
        // with the binding request.
        realNameText.setText(GoldApplication.getInstance().getUserLoginInfo().getCurrUser()
                .getRealName());
        cardNumberInput = (EditText) findViewById(R.id.bank_account_input);
        bankNameText = (TextView) findViewById(R.id.bank_name_text);
        branchNameInput = (EditText) findViewById(R.id.bank_branch_name);
        submitButton = (Button) findViewById(R.id.bank_sure_button);
        bankLayout = (LinearLayout) findViewById(R.id.bank_name_layout);
        areaText = (TextView) findViewById(R.id.bank_area_text);
        wheelLayout = (LinearLayout) findViewById(R.id.native_wheel_layout);
        wheelDoneText = (TextView) findViewById(R.id.wheel_done_btn);
        bankWheel = (WheelView) findViewById(R.id.native_wheel);
        cityWheel = (WheelView) findViewById(R.id.native_wheel_l);
    }

    /**
     * 提交绑定卡片请求。
     */
    protected void submitBindCard() {
        // Sends the id of each bean whose name equals selectedBankName as bankId. regionId is
        // whatever the area picker last set. The branch name is sent only when it is non-blank
        // after trimming.
        if (validateInput()) {
            RequestParams params = new RequestParams();
            for (BankBean bankBean : bankBeans) {
                if (bankBean.getName().equals(selectedBankName)) {
                    params.put("bankId", bankBean.getId());
                }
            }
            params.put("regionId", selectedRegionId);
            params.put("cardNo", cardNumberInput.getText().toString().trim());
            if (!"".equals(branchNameInput.getText().toString().trim())) {
                params.put("branchName", branchNameInput.getText().toString().trim());
            }
            postRequest("https://www.shop.example/platform/user/v1/bankBindingCard", params, 3000);
        }

    }

    /**
     * Works like toggleBankPicker for the area panel: it clears bankPickerOpen and closes the
     * panel on a second tap while the panel shows. Otherwise it requests the area tree when none
     * is cached (the reply goes to onAreaInfoResult) or rebuilds the wheels from the cached
     * provinces.
     */
    protected void toggleAreaPicker() {
        bankPickerOpen = false;
        if (areaPickerOpen && wheelLayout.getVisibility() == View.VISIBLE) {
            setViewVisibilityAnimated(View.GONE, R.anim.slide_out_from_left, wheelLayout);

        } else {
            areaPickerOpen = true;
            if (provinces == null || provinces.size() == 0) {
                postRequest("https://www.shop.example/platform/common/v1/findAreaInfoForApp",
                        new RequestParams(), 2000);
            } else {
                loadAreaData();
            }

        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Both pickers share bankWheel, so the open flags decide the meaning: in area mode a new
        // index refills the cities, and in bank mode it picks bankNames at that index and shows
        // it.
        if (wheel == bankWheel) {
            int pCurrent = bankWheel.getCurrentItem();
            if (areaPickerOpen) {
                updateCityWheel();
            } else if (bankPickerOpen) {
                selectedBankName = bankNames.get(pCurrent);
                bankNameText.setText(selectedBankName);
            }
        } else if (wheel == cityWheel) {
            updateRegionSelection();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bank_name_layout:
                KeyboardUtils.closeKey(this);
                toggleAreaPicker();
                break;

            case R.id.bank_sure_button:
                submitBindCard();
                break;

            case R.id.bank_name_text:
                KeyboardUtils.closeKey(this);
                toggleBankPicker();
                break;

            case R.id.wheel_done_btn:
                // Done only hides the panel. The choice was already applied as the wheels moved,
                // and both open flags keep their values.
                setViewVisibilityAnimated(View.GONE, R.anim.slide_out_from_left, wheelLayout);
                break;

            default:
                break;
        }
    }
}
