/*
 * Edits a consignee address that arrives in the starting Intent under "addressInfo". The fields
 * are prefilled from it, and a province/city wheel panel picks a new region. The area tree is
 * fetched on first use, kept in provinces, and expanded by loadAreaData into a name list and a
 * province-to-cities map that drive the wheels. selectedProvince and selectedCity follow the
 * wheels and become a region id only when submitUpdate calls getRegionId. The save, delete, picker
 * and region views each get their own listener object built with this activity, and the update and
 * delete requests post with callbacks that also receive it.
 */
package com.weldetec.gold.ui.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.AddressInfo;
import com.weldetec.gold.beans.ProvinceInfo;
import com.weldetec.gold.beans.ProvinceInfo.CityInfo;
import com.weldetec.gold.ui.home.exchange.ExchangeActivity;
import com.weldetec.gold.utils.HttpRequestUtil;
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
 * Shows a consignee address for editing. On the activity, you can delete the
 * address or save the address.
 */
@SuppressLint("ResourceAsColor")
public class ChangeAddressActivity extends BaseActivity implements OnWheelChangedListener {
    private TextView deleteText, regionText, wheelDoneText;
    private EditText detailAddressInput, consigneeNameInput, phoneInput;
    private Button saveButton;
    private LinearLayout regionLayout;
    LinearLayout wheelLayout;
    private WheelView provinceWheel, cityWheel, areaWheel;
    protected List<ProvinceInfo> provinces;
    /**
     * The address as it was opened. validateInput compares the inputs with it to detect an
     * unchanged form, and its id is sent with both the update and the delete.
     */
    private AddressInfo addressInfo;
    /**
     * Both start empty. They are set by updateCityWheel and updateRegionText as the wheels move
     * and read by getRegionId.
     */
    private String selectedProvince = "", selectedCity = "";

    /**
     * province/city List
     */
    private List<String> provinceNames;

    /**
     * city data map
     */
    private Map<String, List<String>> cityMap;

    /**
     * 根据显示与隐藏设置动画
     * @param visibility
     * @param anim
     */
    final void setViewVisibilityAnimated(int visibility, int anim, View view) {
        // Visibility changes at once and the animation only plays the slide, so visibility checks
        // see the new state right away.
        view.setVisibility(visibility);
        Animation animation = AnimationUtils.loadAnimation(this, anim);
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    /**
     * update Region List Data
     */
    private void setProvinceWheelItems(List<String> items) {
        // Moves the wheel back to index 0 so it always starts on the first province of the new
        // list.
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, items);
        provinceWheel.setViewAdapter(adapter);
        provinceWheel.setCurrentItem(0);
    }

    /**
     * 显示从上一个界面带过来的收货地址
     */
    private void loadAddressInfo() {
        // Needs the starting Intent to carry an AddressInfo under "addressInfo", because every
        // line below reads from it.
        Intent intent = getIntent();
        addressInfo = (AddressInfo) intent.getSerializableExtra("addressInfo");
        regionText.setText(buildRegionText());
        detailAddressInput.setText(addressInfo.getAddress());
        consigneeNameInput.setText(addressInfo.getName());
        phoneInput.setText(addressInfo.getPhone());
    }

    /**
     * Joins province, city and area with no separator and skips any part that is empty or the
     * literal text "null". For example, "P", "null" and "A" give "PA". validateInput calls it
     * again to check whether the region text changed.
     */
    private String buildRegionText() {
        StringBuilder region = new StringBuilder("");
        if (!TextUtils.isEmpty(addressInfo.getProvinces())
                && !"null".equals(addressInfo.getProvinces())) {
            region.append(addressInfo.getProvinces());
        }
        if (!TextUtils.isEmpty(addressInfo.getCity()) && !"null".equals(addressInfo.getCity())) {
            region.append(addressInfo.getCity());
        }
        if (!TextUtils.isEmpty(addressInfo.getArea()) && !"null".equals(addressInfo.getArea())) {
            region.append(addressInfo.getArea());
        }
        return region.toString();
    }

    private void bindListeners() {
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        areaWheel.addChangingListener(this);
        saveButton.setOnClickListener(new ChangeAddressBackClickListener(this));
        deleteText.setOnClickListener(new ChangeAddressDeleteClickListener(this));
        wheelDoneText.setOnClickListener(new ChangeAddressPickerClickListener(this));
        regionLayout.setOnClickListener(new ChangeAddressSaveClickListener(this));
    }

    /** 删除地址 */
    final void deleteAddress() {
        // Only the id of the opened address is sent, so edits made in the form do not change which
        // record is removed.
        RequestParams params = new RequestParams();
        params.put("consigneeAddressId", addressInfo.getId());
        HttpRequestUtil.getInstance().post(
                "https://www.shop.example/platform/user/v1/dellConsigneeAddress", params,
                new DeleteAddressResponseCallback(this));
    }

    /**
     * 根据所选省份和城市查找地区ID，找不到时返回空字符串
     */
    private Object getRegionId() {
        // Returns the id of the first city whose province and city names match the current
        // selection, or "" when none match. If the picker was never opened, provinces is null, the
        // loop throws, the catch logs it, and "" is returned.
        try {
            for (ProvinceInfo provinceInfo : provinces) {
                if (provinceInfo.getName().equals(selectedProvince)) {
                    for (CityInfo cityInfo : provinceInfo.getList()) {
                        if (cityInfo.getName().equals(selectedCity)) {
                            return cityInfo.getId();
                        }

                    }
                }
            }
        } catch (Exception e) {
            Logger.d(this.getClass().getSimpleName(), "areaInfos" + "   NullPointException");
        }
        return "";
    }

    /**
     * 验证输入是否合法
     */
    private boolean validateInput() {
        // Stops at the first failing check and shows its toast: empty region, detail address, name
        // or phone, a phone that NumberFormatUtils.validatePhone rejects, then an unchanged form.
        boolean flag = false;
        if (regionText.getText().length() < 1) {
            ToastUtils.getInstant().show(this, "请选择地区");
        } else if (detailAddressInput.getText().length() < 1) {
            ToastUtils.getInstant().show(this, "请输入详细地址");
        } else if (consigneeNameInput.getText().length() < 1) {
            ToastUtils.getInstant().show(this, "请输入收货人姓名");
        } else if (phoneInput.getText().length() < 1) {
            ToastUtils.getInstant().show(this, "请输入收货人手机号码");
        } else if (!NumberFormatUtils.validatePhone(phoneInput.getText().toString().trim())) {
            ToastUtils.getInstant().show(this, "请输入正确的手机号码");
        } else if (regionText.getText().toString().trim().equals(buildRegionText())
                && detailAddressInput.getText().toString().trim().equals(addressInfo.getAddress())
                && consigneeNameInput.getText().toString().trim().equals(addressInfo.getName())
                && phoneInput.getText().toString().trim().equals(addressInfo.getPhone())) {
            // Reached only when all four trimmed inputs equal the original values, with the region
            // compared against buildRegionText(). An edit that only adds spaces around a field
            // counts as no change.
            ToastUtils.getInstant().show(this, "您未做任何修改");
        } else {
            flag = true;
        }
        return flag;
    }

    /** 管理收货地址选择模块的显示 */
    final void toggleRegionPicker() {
        // Toggles only by visibility: a visible panel is hidden. Otherwise the area tree is
        // requested when none is cached, or the wheels are rebuilt from the cached provinces.
        if (wheelLayout.getVisibility() == View.VISIBLE) {
            setViewVisibilityAnimated(View.GONE, R.anim.slide_out_from_left, wheelLayout);
        } else {
            if (provinces == null || provinces.size() == 0) {
                HttpRequestUtil.getInstance().post(
                        "https://www.shop.example/platform/common/v1/findAreaInfoForApp",
                        new RequestParams(), new ChangeAddressResponseCallback(this));
            } else {
                loadAreaData();
            }
        }
    }

    /**
     * 对选择地址的按钮数据进行初始化的方法
     */
    private void loadAreaData() {
        // init Data Set
        provinceNames = new ArrayList<String>(10);
        // Rebuilds provinceNames and cityMap from provinces on every call. If province names
        // repeat, only the last one's city list is kept in the map.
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
        // init wheel
        setProvinceWheelItems(provinceNames);
        // Sets selectedProvince and selectedCity from index 0 and writes them to the region text,
        // so opening the panel replaces the prefilled region.
        updateCityWheel();
        if (wheelLayout.getVisibility() == View.GONE) {
            setViewVisibilityAnimated(View.VISIBLE, R.anim.slide_in_from_left, wheelLayout);
        }
    }

    /**
     * Takes the city at the city wheel's index, or "" when the province has no cities, and shows
     * province and city joined, so "P" and "C" show as "PC".
     */
    private void updateRegionText() {
        selectedCity = cityMap.get(selectedProvince).isEmpty() ? ""
                : cityMap.get(selectedProvince).get(cityWheel.getCurrentItem());
        regionText.setText(selectedProvince + selectedCity);
    }

    /**
     * Takes the province at the province wheel's index, points the city wheel at its list from
     * index 0, then refreshes the text. cityMap has an entry for every name in provinceNames
     * because loadAreaData adds one for each province.
     */
    private void updateCityWheel() {
        int pCurrent = provinceWheel.getCurrentItem();
        selectedProvince = provinceNames.get(pCurrent);
        selectedCity = cityMap.get(selectedProvince).isEmpty() ? ""
                : cityMap.get(selectedProvince).get(0);
        List<String> cities = cityMap.get(selectedProvince);
        if (cities == null) {
            cities = new ArrayList<String>();
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        cityWheel.setCurrentItem(0);
        updateRegionText();
    }

    /**
     * Only the checked result code is handled. The data field is parsed into provinces and
     * loadAreaData opens the panel; parse errors are only logged with their message.
     */
    protected void onAreaInfoResult(String resultCode, String reponseBody) {
        if ("000000".equals(resultCode)) {
            try {
                JSONObject jsonObject = new JSONObject(reponseBody);
                String data = jsonObject.getString("data");
                provinces = BeanParser.getInstance().analyAreaInfo(data);
                loadAreaData();
            } catch (JSONException e) {
                Logger.e(ExchangeActivity.class.getSimpleName(), e.getMessage());
            }
        }
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // The header's save slot is reused as a delete action with its own text, color and
        // visibility.
        deleteText = (TextView) findViewById(R.id.headview_save);
        deleteText.setText("删除");
        deleteText.setTextColor(getResources().getColor(R.color.save_text_color));
        deleteText.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.headview_title)).setText("修改收货地址");
        regionText = (TextView) findViewById(R.id.region_text);
        detailAddressInput = (EditText) findViewById(R.id.detail_address_text);
        consigneeNameInput = (EditText) findViewById(R.id.consignee_name_text);
        phoneInput = (EditText) findViewById(R.id.cell_phone_input);
        saveButton = (Button) findViewById(R.id.button_save);
        regionLayout = (LinearLayout) findViewById(R.id.region_layout);
        wheelLayout = (LinearLayout) findViewById(R.id.native_wheel_layout);
        wheelDoneText = (TextView) findViewById(R.id.wheel_done_btn);
        provinceWheel = (WheelView) findViewById(R.id.native_wheel);
        cityWheel = (WheelView) findViewById(R.id.native_wheel_l);
        areaWheel = (WheelView) findViewById(R.id.native_wheel_r);
    }

    /** 提交用户地址，并把请求结果显示到Activity */
    protected void submitUpdate() {
        // Sends the trimmed form fields plus the original id. regionId comes from getRegionId, so
        // it follows the wheel selection and not the text shown.
        if (validateInput()) {
            RequestParams params = new RequestParams();
            params.put("id", addressInfo.getId());
            params.put("name", consigneeNameInput.getText().toString().trim());
            params.put("phone", phoneInput.getText().toString().trim());
            params.put("regionId", getRegionId());
            params.put("address", detailAddressInput.getText().toString().trim());
            HttpRequestUtil.getInstance().post(
                    "https://www.shop.example/platform/user/v1/updateConsigneeAddress", params,
                    new ModifyAddressResponseCallback(this));
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Moving the province wheel reloads the cities, which also refreshes the text; moving the
        // city wheel only refreshes the text. Changes on areaWheel match neither branch.
        if (wheel == provinceWheel) {
            updateCityWheel();
        } else if (wheel == cityWheel) {
            updateRegionText();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.activity_change_address, null);
        setContentView(contentView);
        // bindBackButton must come first because it fills the view fields that both bindListeners
        // and loadAddressInfo use.
        bindBackButton();
        bindListeners();
        loadAddressInfo();// 自动显示用户原地址
    }
}
