/*
 * Adds a delivery address through a form and a province/city wheel picker. Tapping the area row
 * toggles the picker; the first time it has no area data, it posts a request for it.
 * handleAreaResponse turns a successful area response into provinceList, then builds the name
 * lists and city map that feed both wheels. Turning a wheel updates selectedProvince, selectedCity
 * and the area label. submitAddress validates the form, maps the selected names back to a city id
 * and posts the new address.
 */
package com.weldetec.gold.ui.setting;

import android.os.Bundle;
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
import com.weldetec.gold.beans.ProvinceInfo;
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
 * @TODO 新增收货地址
 * @FILE com.weldetec.gold.ui.setting.AddAddressActivity.java
 */
public class AddAddressActivity extends BaseActivity implements OnWheelChangedListener {


    // 当前选中的省、市字符串
    private String selectedProvince = "";

    /**
     * Both selections start empty; if they match no entry in provinceList, getRegionId sends an
     * empty region id.
     */
    private String selectedCity = "";

    private LinearLayout areaLayout;
    EditText phoneEdit,nameEdit,addressEdit;
    TextView areaText;
    LinearLayout wheelContainer;
    private Button confirmButton;
    private TextView cancelText;

    private WheelView provinceWheel;
    private WheelView cityWheel;
    protected List<ProvinceInfo> provinceList;

    /**
     * Names in the same order as provinceList, so a province wheel index picks the province name
     * directly.
     */
    private List<String> provinceNames;

    /**
     * City names keyed by province name; a repeated province name would overwrite the earlier
     * entry.
     */
    private Map<String, List<String>> cityMap;

    boolean needSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = View.inflate(this, R.layout.activity_add_address, null);
        setContentView(contentView);

        needSelected = getIntent().getBooleanExtra("isNeedSelected", false);

        //绑定返回键
        bindBackButton();

        // Uses the views found by bindBackButton, so it must come after that call.
        bindListeners();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        confirmButton.setOnClickListener(new AddAddressFirstClickListener(this));
        cancelText.setOnClickListener(new AddAddressPickerClickListener(this));
        areaLayout.setOnClickListener(new AddAddressCloseKeyClickListener(this));
    }

    /**
     * 确定提交地址
     */
    final void submitAddress() {

        if(validateInput())
        {
            // All text values are trimmed before they are sent.
            RequestParams params = new RequestParams();
            params.put("name", nameEdit.getText().toString().trim());
            params.put("phone",phoneEdit.getText().toString().trim());
            params.put("regionId",getRegionId());
            params.put("address",addressEdit.getText().toString().trim());
            // Every address added here is sent with the fixed type PERSONAL.
            params.put("type","PERSONAL");
            HttpRequestUtil.getInstance().post("https://www.service.example/platform/user/v1/addConsigneeAddress",params,new AddAddressSaveResponseCallback(this));
        }
    }

    /**
     * 根据选择的省、市返回regionId
     * @return
     */
    private Object getRegionId() {

        // Linear search by name: the province is matched first, then the city inside that province
        // only. Selecting "A" then "B" returns the id of city B under A, even if another province
        // also has a city B.
        for(ProvinceInfo provinceInfo : provinceList)
        {
            if(provinceInfo.getName().equals(selectedProvince))
            {
                for(ProvinceInfo.CityInfo cityInfo : provinceInfo.getList())
                {
                    if(cityInfo.getName().equals(selectedCity))
                    {
                        // Returns the city's id; a province is never sent on its own.
                        return cityInfo.getId();
                    }
                }
            }
        }

        // An empty string comes back when no city matches, for example when the selected province
        // has no cities.
        return "";
    }

    private boolean validateInput() {
        // The checks run in order and stop at the first failure, so each tap shows at most one
        // message; the phone format is checked only once the phone is non-empty.
        if (areaText.getText().length() < 1) {
            ToastUtils.getInstant().show(this, "请选择地区");
        } else if (addressEdit.getText().length() < 1) {
            ToastUtils.getInstant().show(this, "请输入详细地址");
        } else if (nameEdit.getText().length() < 1) {
            ToastUtils.getInstant().show(this, "请输入收货人姓名");
        } else if (phoneEdit.getText().length() < 1) {
            ToastUtils.getInstant().show(this, "请输入收货人手机号码");
        } else if (!NumberFormatUtils.validatePhone(phoneEdit.getText().toString().trim())) {
            ToastUtils.getInstant().show(this, "请输入正确的手机号码");
        } else
            return true;

        return false;
    }

    /**
     * 初始化页面数据
     */
    private void initWheelData() {

        // Rebuilt from scratch on each call, so reopening the picker does not duplicate entries.
        provinceNames = new ArrayList<>(10);
        cityMap = new HashMap<>(10);

        // A null or empty provinceList leaves both collections empty.
        if (provinceList != null && provinceList.size() != 0) {
            for (ProvinceInfo province : provinceList) {
                provinceNames.add(province.getName());

                List<String> cityNames = new ArrayList<>(10);
                for (ProvinceInfo.CityInfo city : province.getList()) {
                    cityNames.add(city.getName());
                }

                cityMap.put(province.getName(), cityNames);

            }
        }

        // The province adapter must be set and reset to item 0 before refreshCityWheel reads the
        // current province index.
        initProvinceWheel(provinceNames);

        refreshCityWheel();

        // Slides the picker in only if it is hidden.
        if (wheelContainer.getVisibility() == View.GONE) {
            animateVisibility(View.VISIBLE, R.anim.slide_in_from_bottom, wheelContainer);
        }
    }

    /**
     * 初始化 省级滚轮
     *
     * @param provinceNames
     */
    private void initProvinceWheel(List<String> provinceNames) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(this, provinceNames);
        provinceWheel.setViewAdapter(adapter);

        provinceWheel.setCurrentItem(0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // Compares by identity to tell which wheel fired.
        if (wheel == provinceWheel) {
            refreshCityWheel();
        } else if (wheel == cityWheel) {
            updateSelectedCity();
        }

    }

    /**
     * 选中地址后，更新地址
     */
    private void updateSelectedCity() {
        // Takes the city at the city wheel's index within the current province's list. With cities
        // [X, Y] and the wheel on 1, selectedCity is Y and the label shows the province name
        // followed by Y, with no separator.
        selectedCity = cityMap.get(selectedProvince).get(cityWheel.getCurrentItem());
        areaText.setText(selectedProvince + selectedCity);
    }

    /**
     * 根据选择的省级下标刷新市级滚轮
     */
    private void refreshCityWheel() {
        int nProvinceIndex = provinceWheel.getCurrentItem();

        // The province selection always follows the province wheel's current index.
        selectedProvince = provinceNames.get(nProvinceIndex);

        List<String> cityNames = cityMap.get(selectedProvince);
        // A province missing from the map is treated as having no cities.
        if (cityNames == null) {
            cityNames = new ArrayList<>();
        }
        // When the province has cities, updateSelectedCity below overwrites this with the same
        // first-city value after the adapter is swapped.
        selectedCity = cityNames.isEmpty() ? "" : cityNames.get(0);
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(this, cityNames));

        // Each province change resets the city wheel to its first entry.
        cityWheel.setCurrentItem(0);
        // With no cities, selectedCity is empty and the label shows only the province name.
        if (cityNames.isEmpty()) {
            areaText.setText(selectedProvince + selectedCity);
        } else {
            updateSelectedCity();
        }
    }

    final void animateVisibility(int visible,int animId,View targetView) {
        targetView.setVisibility(visible);

        Animation animation = AnimationUtils.loadAnimation(this, animId);
        // Forces a 200 ms duration whatever the animation resource specifies.
        animation.setDuration(200L);
        targetView.startAnimation(animation);
    }


    /**
     * 处理请求返回
     * @param resultCode
     * @param responseBody
     */
    protected void handleAreaResponse(String resultCode, String responseBody) {
        // Only the success code "000000" is handled; any other result leaves the picker unchanged.
        if("000000".equals(resultCode))
        {
            try{
                JSONObject jsonObj = new JSONObject(responseBody);
                String dataString = jsonObj.getString("data");

                // The value of the data field is passed to the parser as a string.
                provinceList = BeanParser.getInstance().analyAreaInfo(dataString);
                initWheelData();
            }
            catch (JSONException e)
            {
                // A malformed response is only logged, and provinceList keeps its old value.
                Logger.e(ExchangeActivity.class.getSimpleName(),e.getMessage());
            }
        }
    }

    /**
     * 重新控制选择地区提示控件
     */
    protected void toggleAreaPicker()
    {
        // Hides the picker if it is showing; otherwise it reuses provinceList when present, and
        // requests area data only when none is loaded yet.
        if (wheelContainer.getVisibility() == View.VISIBLE) {
            animateVisibility(View.GONE, R.anim.slide_out_to_bottom, wheelContainer);
        }else{
            //已经有数据了，重新加载显示数据
            if (provinceList!=null && provinceList.size() != 0)
            {
                initWheelData();
            }else{
                //否则加载数据
                HttpRequestUtil.getInstance().post("https://www.service.example/platform/common/v1/findAreaInfoForApp", new RequestParams(), new AddAddressResponseCallback(this));
            }
        }
    }

    /**
     * 绑定返回按钮
     */
    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        ((TextView) findViewById(R.id.base_header_center)).setText(getString(R.string.add_address));

        // Views are looked up here because onCreate calls bindBackButton before anything else
        // touches them.
        areaLayout = (LinearLayout) findViewById(R.id.add_address_area_rl);
        addressEdit = (EditText)findViewById(R.id.add_address_address_et);
        nameEdit = (EditText)findViewById(R.id.add_address_name_et);
        phoneEdit = (EditText)findViewById(R.id.add_address_phone_et);
        confirmButton = (Button)findViewById(R.id.confirm_button);
        wheelContainer = (LinearLayout) findViewById(R.id.slidingmenumain);
        areaText = (TextView) findViewById(R.id.area_tv);
        cancelText = (TextView) findViewById(R.id.area_cancel_btn);
        provinceWheel = (WheelView) findViewById(R.id.id_province);
        cityWheel = (WheelView) findViewById(R.id.id_city);
    }
}
