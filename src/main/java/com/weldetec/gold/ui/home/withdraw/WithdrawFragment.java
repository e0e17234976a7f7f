/*
 * Drives the gold withdrawal booking screen: the user picks a region, a shop and a booking time,
 * enters a weight, phone, SMS code and trade password, and submits. One shared set of four wheels
 * is reused by step: step 1 puts provinces on yearWheel and cities on monthWheel, step 2 puts
 * shops on yearWheel alone, and step 3 shows year, month, day and hour. Requests go through
 * postRequest with a request code handed to WithdrawResponseCallback, and the protected
 * on...Result methods take a response code and body and update state. submitWithdraw only posts
 * the SMS code for checking; onBookingResult, given "000000", posts the order and disables submit
 * until onWithdrawResult re-enables it.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weldetec.gold.BaseFragment;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.beans.ProvinceInfo;
import com.weldetec.gold.beans.ProvinceInfo.CityInfo;
import com.weldetec.gold.beans.ShopInfo;
import com.weldetec.gold.beans.TPwdErrorBean;
import com.weldetec.gold.beans.UserLoginInfo;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.ui.home.exchange.DateListProvider;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DateTimeUtils;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.StringUtils;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.widgets.GramEdittext;
import com.weldetec.gold.widgets.TraderPWDEditText;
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
 * 提现
 */
public class WithdrawFragment extends BaseFragment implements View.OnClickListener, OnWheelChangedListener {

    /**
     * Set to the host activity in onActivityCreated; animateVisibility, toasts and wheel adapters
     * all use it, so none of them work before that call.
     */
    Context context;
    private LinearLayout area_layout, shop_layout, date_layout;
    private CheckBox agreeCheck;
    private TextView bookTimeText, shopText, regionText, weightText,
            realNameText, cardNumText;
    private GramEdittext weightEdit;
    private TraderPWDEditText passwordEdit;
    private EditText phoneEdit, verifyCodeEdit;
    Button submitButton, verifyButton;
    /**
     * Package-visible so ScrollTouchListener can hide it while scrolling and show it again on
     * release.
     */
    LinearLayout optionsLayout;

    /**
     * Also read by ScrollTouchListener, which measures its first child to detect the top and
     * bottom edges.
     */
    ScrollView scrollView;

    // 选择器相关
    private LinearLayout pickerLayout;
    // 点击后关闭选择器
    private TextView timeLabel;

    // 年 月 日 时
    private WheelView yearWheel, monthWheel, dayWheel, hourWheel;

    // 0为未选择，1为省市，2为店铺，3为日期
    private int step = 0;

    // 省 市 店铺相关
    protected List<ProvinceInfo> provinces;

    /**
     * Names chosen on the province and city wheels; updateCityFromWheel joins them into regionText
     * and uses them to look up regionId.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    // 省份名称列表
    private List<String> provinceNames;
    // Key - 省 Value - 市
    private Map<String, List<String>> cityMap;

    // 选择省市后返回ID
    protected String regionId;

    /**
     * Replaced wholesale by initDatePicker and updateDayWheel; updateBookTime indexes them by
     * wheel position, so they must match the adapters currently on the wheels.
     */
    private List<String> yearList = new ArrayList<String>(10);
    private List<String> monthList = new ArrayList<String>(10);
    private List<String> dayList = new ArrayList<String>(10);
    private List<String> hourList = new ArrayList<String>(10);

    /**
     * Last chosen date parts as shown on the wheels, spaces included; onBookingResult strips
     * spaces and the 年/月/日/时 suffixes to build bookTime.
     */
    private String selYear = "", selMonth = "", selDay = "";
    private String selHour = "";

    /**
     * False means the next updateDayWheel selects the day passed in; true means it keeps the day
     * wheel's own item, clamped. onClick resets it before every click.
     */
    private boolean dayWheelReady = false;

    /**
     * Latest shop response; its order matches shopNames, so one yearWheel index in step 2 picks
     * both.
     */
    private List<ShopInfo> shopList;
    private ShopInfo selectedShop;

    /**
     * Day-of-month text of today, set by initDatePicker and passed again to updateDayWheel when
     * the year or month wheel changes.
     */
    private String currentDay;

    /**
     * Parsed from the account's live weight in fillUserInfo and shown in weightText.
     */
    private double liveWeight = 0;
    private UserLoginInfo loginInfo;
    private List<String> shopNames = new ArrayList<String>(10);
    private String selectedShopName = "";

    // 滑动相关
    int touchStartY = 0;

    private View rootView;

    /**
     * Only inflates the layout; views are looked up later in onActivityCreated through getView().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_withdraw_layout, container,
                false);
        return v;
    }

    /**
     * 设置控件可见性并播放动画
     */
    void animateVisibility(int visibility, int animId, View view) {
        // Visibility changes before the 200 ms animation starts, and context must already be set
        // by onActivityCreated.
        view.setVisibility(visibility);
        Animation animation = AnimationUtils.loadAnimation(context, animId);
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    /**
     * 设置第二、三、四个滚轮的可见性
     */
    protected void setWheelVisibility(boolean monthVisible,
                                      boolean dayVisible, boolean hourVisible) {
        if (monthVisible) {
            monthWheel.setVisibility(View.VISIBLE);
        } else {
            monthWheel.setVisibility(View.GONE);
        }

        if (dayVisible) {
            dayWheel.setVisibility(View.VISIBLE);
        } else {
            dayWheel.setVisibility(View.GONE);
        }

        if (hourVisible) {
            hourWheel.setVisibility(View.VISIBLE);
        } else {
            hourWheel.setVisibility(View.GONE);
        }
    }

    /**
     * Ticks once per second for time milliseconds; onVerifyCodeSent passes 60000, and onDestroy
     * cancels the timer.
     */
    private void startCountdown(long time) {
        countDownTimer = new SendCodeCountDownTimer(this, time, 1000);
        countDownTimer.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView = getView();
        context = getActivity();

        // bindViews must run before bindListeners, which attaches listeners to the fields it
        // fills.
        bindViews();
        bindListeners();

        // Account data is requested once the views exist, so the reply has fields to fill.
        loadAccountInfo();
    }

    private void bindViews() {
        agreeCheck = (CheckBox) rootView.findViewById(R.id.withdraw_agree_check);
        weightText = (TextView) rootView.findViewById(R.id.weight_text);
        weightEdit = (GramEdittext) rootView.findViewById(R.id.input_weight);
        cardNumText = (TextView) rootView.findViewById(R.id.cardnum_text);
        realNameText = (TextView) rootView.findViewById(R.id.realname_text);
        regionText = (TextView) rootView.findViewById(R.id.region_text);
        shopText = (TextView) rootView.findViewById(R.id.shop_text);
        scrollView = (ScrollView) rootView.findViewById(R.id.register_scrollview);
        bookTimeText = (TextView) rootView.findViewById(R.id.booktime_text);
        agreementLink = (TextView) rootView.findViewById(R.id.withdraw_agreement);
        passwordEdit = (TraderPWDEditText) rootView.findViewById(R.id.edit_password);

        area_layout = (LinearLayout) rootView.findViewById(R.id.area_layout);
        shop_layout = (LinearLayout) rootView.findViewById(R.id.shop_layout);
        date_layout = (LinearLayout) rootView.findViewById(R.id.date_layout);

        verifyButton = (Button) rootView.findViewById(R.id.app_widget_verifycode_btn);
        submitButton = (Button) rootView.findViewById(R.id.appointment_btn);

        pickerLayout = (LinearLayout) rootView.findViewById(R.id.picker_container);
        timeLabel = (TextView) rootView.findViewById(R.id.time_label);

        yearWheel = (WheelView) rootView.findViewById(R.id.year_wheel);
        monthWheel = (WheelView) rootView.findViewById(R.id.month_wheel);
        dayWheel = (WheelView) rootView.findViewById(R.id.day_wheel);
        hourWheel = (WheelView) rootView.findViewById(R.id.hour_wheel);
        optionsLayout = (LinearLayout) rootView.findViewById(R.id.options);

        phoneEdit = (EditText) rootView.findViewById(R.id.edit_phone);
        verifyCodeEdit = (EditText) rootView.findViewById(R.id.edit_test);
    }

    private void bindListeners() {
        verifyButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        area_layout.setOnClickListener(this);
        shop_layout.setOnClickListener(this);
        date_layout.setOnClickListener(this);
        timeLabel.setOnClickListener(this);
        agreementLink.setOnClickListener(this);

        // All four wheels report to onChanged, which decides from step what a change means.
        yearWheel.addChangingListener(this);
        monthWheel.addChangingListener(this);
        dayWheel.addChangingListener(this);
        hourWheel.addChangingListener(this);

        // Gives ScrollTouchListener this fragment so it can read scrollView and toggle
        // optionsLayout.
        scrollView.setOnTouchListener(new ScrollTouchListener(this));

        passwordEdit.setOnTraderPasswordListener(new PasswordInputListener(this));
    }

    private void loadAccountInfo() {
        ApiClient.getInstance().getUserAccountInfo(new AccountInfoCallback(this));
    }

    /**
     * 填充用户信息
     *
     */
    final void fillUserInfo() {
        // Reads the cached login info; when none is stored the fields stay empty and check() later
        // rejects the blank name or ID.
        loginInfo = GoldApplication.getInstance().getUserLoginInfo();
        if (loginInfo != null) {
            // 账户活期重量
            liveWeight = Double.parseDouble(loginInfo.getAccountInfo().getLiveWeight());
            weightEdit.setType("TAKE");
            weightText.setText(com.weldetec.gold.utils.NumberFormatUtils.formatStr3("" + liveWeight));
            phoneEdit.setText(loginInfo.getCurrUser().getUserPhone());
            // Name and ID number are shown masked by AppUtil; check() only needs them non-empty.
            realNameText.setText(AppUtil.hideRealName(loginInfo.getCurrUser().getRealName()));
            cardNumText.setText(AppUtil.hideCardNum(loginInfo.getCurrUser().getIdcard()));
        }
    }

    /**
     * 处理区域点击，省市选择器已显示则隐藏，否则显示省市选择
     */
    private void onAreaClick() {
        // A second tap on the area row while step 1 is showing closes the picker instead of
        // rebuilding it.
        if (step == 1 && pickerLayout.getVisibility() == View.VISIBLE) {
            animateVisibility(View.GONE, R.anim.picker_disappear, pickerLayout);
            return;
        }

        // 如果有省市数据则复用，没有则请求接口
        if (provinces == null || provinces.size() == 0) {
            // Province data is fetched with request code 1000 and kept in provinces; once that
            // list is non-empty, later taps rebuild the wheels from it without a request.
            RequestParams params = new RequestParams();
            postRequest("https://platform.example/platform/common/v1/findAreaInfoForShopApp", params, 1000);
        } else {
            buildAreaData();
        }
    }

    void postRequest(String url, RequestParams params, int reqCode) {
        // reqCode travels with WithdrawResponseCallback so replies can be told apart; callers use
        // 1000 for areas, 2000 shops, 3000 code sending, 4000 code checking and 5000 the order.
        HttpRequestUtil.getInstance().post(url, params, new WithdrawResponseCallback(this, reqCode));
    }

    /**
     * 从省市缓存数据中构造省名和城市名
     */
    private void buildAreaData() {
        // Both collections are rebuilt on each call so no stale cities remain; cityMap is keyed by
        // province name, so two provinces with one name keep only the later city list.
        provinceNames = new ArrayList<String>(10);
        cityMap = new HashMap<String, List<String>>(10);

        if (provinces != null && provinces.size() != 0) {
            for (ProvinceInfo info : provinces) {
                provinceNames.add(info.getName());
                List<String> cityList = new ArrayList<String>(10);
                for (ProvinceInfo.CityInfo city : info.getList()) {
                    cityList.add(city.getName());
                }
                cityMap.put(info.getName(), cityList);
            }
        }

        // 步骤设置为1
        step = 1;

        // 显示省、市两个滚轮
        setWheelVisibility(true, false, false);

        // Provinces go on yearWheel from item 0, then updateCityWheel fills monthWheel with that
        // province's cities and sets regionText and regionId.
        setYearItems(provinceNames);

        updateCityWheel();

        // 显示选项框
        if (pickerLayout.getVisibility() == View.GONE) {
            animateVisibility(View.VISIBLE, R.anim.picker_appear, pickerLayout);
        }
    }

    /**
     * 处理店铺点击
     */
    private void onShopClick() {
        // A second tap while step 2 is showing closes the picker.
        if (step == 2 && pickerLayout.getVisibility() == View.VISIBLE) {
            animateVisibility(View.GONE, R.anim.picker_disappear, (View)pickerLayout);
            return;
        }

        // Shops are fetched by regionId, so a region must be chosen first; an empty regionText
        // stops here with a toast.
        if (regionText.getText().toString().trim().equals("")) {
            ToastUtils.getInstant().show(context, getString(R.string.error_region));
            return;
        }

        RequestParams params = new RequestParams();
        params.put("subRegionId", regionId);
        // The picker only opens once the reply arrives, in onShopResult.
        postRequest("https://platform.example/platform/common/v1/findShopInfoByRegionId", params, 2000);
    }

    /**
     * 处理时间点击
     */
    private void onDateClick() {
        // A second tap while step 3 is showing closes the picker.
        if (step == 3 && pickerLayout.getVisibility() == View.VISIBLE) {
            animateVisibility(View.GONE, R.anim.picker_disappear, pickerLayout);
            return;
        }

        step = 3;

        setWheelVisibility(true, true, true);

        // Rebuilds all date lists from today on each open, so the picker starts at today rather
        // than the last choice.
        initDatePicker();

        // 显示选项框
        if (pickerLayout.getVisibility() == View.GONE) {
            animateVisibility(View.VISIBLE, R.anim.picker_appear, pickerLayout);
        }
    }

    /**
     * 初始化日历，包括年、月、日，以及时
     */
    private void initDatePicker() {
        long date = System.currentTimeMillis();
        String currentDate = DateTimeUtils.getTime(date, DateTimeUtils.dateFormat);
        // The formatted date is split on '-' and read as year, month, day, so
        // DateTimeUtils.dateFormat must give three dash-separated parts in that order.
        String[] dates = currentDate.split("-");
        String year = dates[0];
        String month = dates[1];
        // A month such as "07" becomes "7" before setPickerDate turns it into index 6.
        if (month.startsWith("0")) {
            month = month.substring(1);
        }
        currentDay = dates[2];

        yearList = DateListProvider.getInstance().getYearList();
        monthList = DateListProvider.getInstance().getMounthList();
        // This first day list uses the raw date parts with 年 and 月 appended; updateDayWheel
        // rebuilds it from the wheels.
        dayList = DateListProvider.getInstance().getDayList(dates[0] + "年", dates[1] + "月");

        // Without a chosen shop the hours run from 0:00 to 23:00; otherwise they follow the shop's
        // start and end times.
        if (selectedShop == null) {
            hourList = DateListProvider.getInstance().getHourList("0:00", "23:00");
        } else {
            hourList = DateListProvider.getInstance().getHourList(selectedShop.getStartTime(), selectedShop.getEndTime());
        }

        setPickerDate(year, month, currentDay);
    }

    /**
     * 请求验证码
     */
    private void requestVerifyCode() {
        // The phone must be non-empty and pass validatePhone before a code is requested with
        // request code 3000.
        if (phoneEdit.getText().toString().trim().length() == 0) {
            ToastUtils.getInstant().show(context, getString(R.string.tip_phone));
        } else if (!NumberFormatUtils.validatePhone(phoneEdit.getText()
                .toString().trim())) {
            ToastUtils.getInstant().show(context, getString(R.string.error_phone));
        } else {
            RequestParams params = new RequestParams();
            params.put("verifyMethod", phoneEdit.getText().toString().trim());
            params.put("type", "108");
            postRequest("https://platform.example/platform/common/v1/getVerifyCode", params, 3000);
        }
    }

    /**
     * 处理切换年月日时间时的动作，更新天、预约时间以及当前所选的时间
     */
    private void updateBookTime() {
        // Reads each wheel's current item into selYear, selMonth, selDay and selHour, and shows
        // them joined without spaces in bookTimeText.
        selYear = yearList.get(yearWheel.getCurrentItem());
        // Month and day indexes are clamped to the list ends because a wheel can hold an index
        // past a list that just shrank, e.g. day item 30 (the 31st) in a 30-day month becomes
        // index 29.
        int monthIdx = monthWheel.getCurrentItem() > (monthList.size() - 1) ? monthList.size() - 1 : monthWheel.getCurrentItem();
        selMonth = monthList.get(monthIdx);
        selDay = dayList.get(dayWheel.getCurrentItem() >= dayList.size() ? dayList.size() - 1 : dayWheel.getCurrentItem());
        selHour = hourList.get(hourWheel.getCurrentItem());
        bookTimeText.setText(selYear.replace(" ", "")
                + selMonth.replace(" ", "") + selDay.replace(" ", "") + selHour.replace(" ", ""));
        // Moves the day wheel onto the clamped index so the wheel agrees with selDay.
        dayWheel.setCurrentItem((dayWheel.getCurrentItem() >= dayList.size() ? dayList.size() - 1 : dayWheel.getCurrentItem()));
    }

    /**
     * 设置展示时间数据
     */
    private void setPickerDate(String year, String month, String day) {
        // 年相关
        ArrayWheelAdapter<String> yearAdapter = new ArrayWheelAdapter<String>(
                context, yearList);
        yearWheel.setViewAdapter(yearAdapter);
        int currentYear = Integer.parseInt(year);
        // The year index is the year minus 2015, so a year two above 2015 selects item 2.
        yearWheel.setCurrentItem(currentYear - 2015);

        // 月相关
        ArrayWheelAdapter<String> monthAdapter = new ArrayWheelAdapter<String>(
                context, monthList);
        monthWheel.setViewAdapter(monthAdapter);
        // Month text is one-based, so "7" gives index 6; a value below 1 falls back to item 0.
        int monthRealIndex = Integer.parseInt(month) - 1;
        monthWheel.setCurrentItem(monthRealIndex < 0 ? 0 : monthRealIndex);

        // 天相关
        updateDayWheel(day);

        // 时间相关
        ArrayWheelAdapter<String> hourAdapter = new ArrayWheelAdapter<String>(
                context, hourList);
        hourWheel.setViewAdapter(hourAdapter);
        // Hours always start at the first entry of hourList.
        int currentHour = 0;
        hourWheel.setCurrentItem(currentHour);

        // Fills the sel fields and bookTimeText from the freshly set wheels.
        updateBookTime();
    }

    /**
     * 更新天DayWheel
     */
    private void updateDayWheel(String day) {
        // Days are rebuilt for the selected year and month, with the month index clamped as in
        // updateBookTime.
        int monthIdx = monthWheel.getCurrentItem() > (monthList.size() - 1) ? monthList.size() - 1 : monthWheel.getCurrentItem();
        dayList = DateListProvider.getInstance().getDayList(yearList.get(yearWheel.getCurrentItem()), monthList.get(monthIdx));

        // day is one-based text, so "15" selects item 14; this only applies on the first call
        // after a click, since later calls keep the wheel's own position.
        int currentDay = Integer.parseInt(day) - 1;
        if (dayWheelReady) {
            currentDay = dayWheel.getCurrentItem();
            if (currentDay >= dayList.size()) {
                currentDay = dayList.size() - 1;
            }
        }
        // Marked ready so the next wheel-driven call keeps the user's day instead of jumping back
        // to the passed-in one.
        dayWheelReady = true;
        ArrayWheelAdapter<String> dayAdapter = new ArrayWheelAdapter<String>(
                context, dayList);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(currentDay);
    }

    /**
     * Runs its tests in a fixed order and stops at the first failure with a toast through
     * showToast; returns true only when every test passes.
     */
    private boolean check() {
        // Strips the 克 unit the field text may carry, so "1.5克" is read as 1.5; an empty or zero
        // weight fails first.
        String weight = weightEdit.getText().toString().replace("克", "");
        if ("".equals(weight) || Double.parseDouble(weight) <= 0) {
            return showToast(getString(R.string.error_need_weight));
        }
        // minTakeWeight comes from onTakeLimitResult and stays 0.0 until then.
        if (Double.parseDouble(weight) < minTakeWeight) {
            return showToast("最小提金克重为:" + minTakeWeight + "克");
        }

        if ("".equals(realNameText.getText().toString())
                || "".equals(cardNumText.getText().toString())) {
            return showToast(getString(R.string.error_user));
        } else if ("".equals(regionText.getText().toString().trim())) {
            return showToast(getString(R.string.error_region));
        } else if ("".equals(shopText.getText().toString().trim())) {
            return showToast(getString(R.string.error_shop));
        } else if ("".equals(bookTimeText.getText().toString().trim())) {
            return showToast(getString(R.string.error_booktime));
        }

        // isTimeDeprecated must return true for the time to pass; false is reported as a time
        // already gone.
        if (!StringUtils.isTimeDeprecated(bookTimeText.getText().toString().trim())) {
            return showToast("您选择的时间已经过去");
        }

        // isTimeTooLong must likewise return true, otherwise the seven-day limit message is shown.
        if (!StringUtils.isTimeTooLong(bookTimeText.getText().toString().trim())) {
            return showToast("预约时间只能在七天以内");
        }

        if (phoneEdit.getText().toString().trim().length() == 0) {
            return showToast(getString(R.string.tip_phone));
        } else if (!NumberFormatUtils.validatePhone(phoneEdit.getText().toString().trim())) {
            return showToast(getString(R.string.error_phone));
        } else if (verifyCodeEdit.getText().toString().trim().length() == 0) {
            return showToast(getString(R.string.tip_test));
        } else if (!agreeCheck.isChecked()) {
            return showToast(getString(R.string.tip_agreement));
        }
        return true;
    }

    /**
     * Always returns false so check() can return its result directly.
     */
    private boolean showToast(String msg) {
        ToastUtils.getInstant().show(context, msg);
        return false;
    }

    private CountDownTimer countDownTimer;

    /**
     * 请求提交数据
     */
    private void submitWithdraw() {
        // Nothing is sent unless check() passes; this request (code 4000) only checks the SMS
        // code, and the order itself is posted later in onBookingResult.
        if (!check()) {
            return;
        }

        RequestParams params = new RequestParams();
        params.put("verifyMethod", phoneEdit.getText().toString().trim());
        params.put("type", "108");
        params.put("verifyCode", verifyCodeEdit.getText().toString().trim());

        postRequest("https://platform.example/platform/common/v1/checkVerifyCode", params, 4000);
    }

    private TextView agreementLink;
    /**
     * Package-visible; set from the takeWeight field in onTakeLimitResult and compared in check().
     */
    double minTakeWeight = 0.0;

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // What each wheel means depends on step: yearWheel holds provinces, shops or years, and
        // monthWheel holds cities or months.
        if (wheel == yearWheel) {
            int position = yearWheel.getCurrentItem();
            if (step == 1) {
                // A new province invalidates the shop and booking time, so both are cleared.
                updateCityWheel();
                selectedShop = null;
                shopText.setText("");
                bookTimeText.setText("");
            } else if (step == 2) {
                // shopNames and shopList share order, so one position picks both; the booking time
                // is cleared because the hour range comes from the shop.
                selectedShopName = shopNames.get(position);
                selectedShop = shopList.get(position);
                shopText.setText(selectedShopName);
                bookTimeText.setText("");
            } else if (step == 3) {
                // A year or month change can change the number of days, so the day wheel is
                // rebuilt before the time text.
                updateDayWheel(currentDay);
                updateBookTime();
            }
        } else if (wheel == monthWheel) {
            if (step == 1) {
                updateCityFromWheel();
            } else if (step == 3) {
                updateDayWheel(currentDay);
                updateBookTime();
            }
        } else if (wheel == dayWheel) {
            // Day and hour changes need no list rebuild, only a new time text.
            updateBookTime();
        } else if (wheel == hourWheel) {
            updateBookTime();
        }
    }

    /**
     * 选择省份
     */
    private void updateCityWheel() {
        // Takes the province at yearWheel's position, shows its cities on monthWheel from item 0,
        // then derives the city and region through updateCityFromWheel.
        int position = yearWheel.getCurrentItem();
        selectedProvince = provinceNames.get(position);

        selectedCity = cityMap.get(selectedProvince).get(0);

        // 更新地市选择列表
        List<String> cityList = cityMap.get(selectedProvince);
        if (cityList == null) {
            cityList = new ArrayList<String>();
        }

        ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(
                context, cityList);

        monthWheel.setViewAdapter(cityAdapter);
        monthWheel.setCurrentItem(0);

        updateCityFromWheel();
    }

    /**
     * 更新地区变化的情况
     */
    private void updateCityFromWheel() {
        // Reads the city at monthWheel's position for the selected province and shows both names
        // joined in regionText.
        selectedCity = cityMap.get(selectedProvince).get(monthWheel.getCurrentItem());
        regionText.setText(selectedProvince + selectedCity);

        // 找出id
        for (ProvinceInfo info : provinces) {
            if (info.getName().equals(selectedProvince)) {
                for (CityInfo city : info.getList()) {
                    if (city.getName().equals(selectedCity)) {
                        regionId = city.getId();
                    }
                }
            }
        }
    }

    /**
     * 设置第一个滚轮的数据
     */
    private void setYearItems(List<String> objects) {
        // Resets the first wheel to item 0 so a new list never starts past its end.
        ArrayWheelAdapter<String> yearAdapter = new ArrayWheelAdapter<String>(
                context, objects);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(0);
    }

    protected void onAreaInfoResult(String code, String body) {
        // Only a "000000" code is handled; other codes and JSON errors leave the picker closed,
        // and a JSON error is only logged.
        if ("000000".equals(code)) {
            try {
                JSONObject json = new JSONObject(body);
                String jstr = json.getString("data");
                BeanParser par = BeanParser.getInstance();
                provinces = par.analyAreaInfo(jstr);
                // An empty list shows a toast and leaves provinces empty, so the next area tap
                // requests again.
                if (provinces == null || provinces.size() == 0) {
                    ToastUtils.getInstant().show(context, getString(R.string.tip_area_empty));
                    return;
                }
                buildAreaData();
            } catch (JSONException e) {
                Logger.e(getClass().getSimpleName(), "JSONException");
            }
        }
    }

    /**
     * 查询可提黄金克数限制
     */
    protected void onTakeLimitResult(String code, String body) {
        // Starts at "0" so a failed response or JSON error still yields a limit of 0.
        String limitStr = "0";
        if ("000000".equals(code)) {
            try {
                JSONObject json = new JSONObject(body);
                json = new JSONObject(json.getString("singleResult"));
                limitStr = json.getString("takeWeight");
                // The literal text "null" is treated like an empty value: a toast is shown and the
                // limit resets to "0".
                if (limitStr == null || "".equals(limitStr) || "null".equals(limitStr)) {
                    ToastUtils.getInstant().show(context, "获取可提黄金克数限制失败");
                    limitStr = "0";
                }
            } catch (JSONException e) {
                Logger.e(getClass().getSimpleName(), "JSONException");
            }
        } else {
            ToastUtils.getInstant().show(context, "获取可提黄金克数限制失败");
        }

        // The same parsed value becomes both the weight field's maximum and minTakeWeight.
        weightEdit.setMax(Double.parseDouble(limitStr));
        minTakeWeight = Double.parseDouble(limitStr);

        // Runs after every response, failures included, and asks for the
        // SYS_PERSONAL_MIN_TAKE_GOLD constant through MaxGoldCallback.
        ApiClient.getInstance().findSystemConstant("SYS_PERSONAL_MIN_TAKE_GOLD",
                new MaxGoldCallback(this));
    }

    /**
     * 店铺信息返回
     */
    protected void onShopResult(String code, String body) {
        if ("000000".equals(code)) {
            try {
                // The whole body is used as the shop array unless it has a list field.
                String jstr = body;
                JSONObject json = new JSONObject(body);
                if (json.has("list")) {
                    jstr = json.getString("list");
                }
                BeanParser par = BeanParser.getInstance();
                shopList = par.analyShopInfo(jstr);
                if (shopList == null || shopList.size() == 0) {
                    ToastUtils.getInstant().show(context, "该地区没有店铺");
                    return;
                }
                // 填充店铺数据
                shopNames.clear();
                // shopNames is cleared and refilled in shopList order, which onChanged relies on
                // to pair names with shops.
                for (ShopInfo info : shopList) {
                    shopNames.add(info.getName());
                }

                // 步骤设置为2
                step = 2;

                // Step 2 shows only the first wheel, listing shop names from item 0.
                setWheelVisibility(false, false, false);
                setYearItems(shopNames);

                // The first shop is preselected so shopText and selectedShop are set even if the
                // wheel is never moved.
                shopText.setText(shopNames.get(yearWheel.getCurrentItem()));
                selectedShop = shopList.get((int) yearWheel.getCurrentItem());

                // 清空时间和时间显示
                bookTimeText.setText("");
                // The hour wheel is reset along with the cleared time because the hour range
                // depends on the shop.
                hourWheel.setCurrentItem(0);

                // 显示选项框
                if (pickerLayout.getVisibility() == View.GONE) {
                    animateVisibility(View.VISIBLE, R.anim.picker_appear, pickerLayout);
                }

            } catch (JSONException e) {
                Logger.e(getClass().getSimpleName(), "JSONException");
            }
        }
    }

    /**
     * 验证码发送成功
     */
    protected void onVerifyCodeSent(String code, String body) {
        // On "000000" starts a countdown of 1000 * 60 ms, that is 60 one-second ticks; any other
        // code shows a failure toast.
        if ("000000".equals(code)) {
            ToastUtils.getInstant().show(context, R.string.app_widget_verifypass);
            startCountdown(1000 * 60);
        } else {
            ToastUtils.getInstant().show(context, R.string.app_widget_verifyfail);
        }
    }

    /**
     * 预约信息
     */
    protected void onBookingResult(String code, String body) {
        // On a "000000" code builds the order from the form and posts it with request code 5000;
        // otherwise only a failure toast is shown.
        if ("000000".equals(code)) {
            RequestParams params = new RequestParams();

            params.put("type", "SELF_FROM");
            params.put("bookWeight", weightEdit.getText().toString()
                    .replace("克", ""));
            // shopId is found by the name in shopText; with duplicate names each match is put in
            // turn.
            for (ShopInfo info : shopList) {
                if (info.getName() != null
                        && info.getName().equals(shopText.getText().toString().trim())) {
                    params.put("shopId", info.getShopId());
                }
            }
            StringBuilder bookTimeBuilder = new StringBuilder();
            // Strips spaces and the 年, 月, 日 and 时 suffixes from the chosen parts and joins them as
            // year-month-day hour:00:00.
            bookTimeBuilder.append(selYear.replace(" ", "").replace("年", ""))
                    .append("-")
                    .append(selMonth.replace(" ", "").replace("月", ""))
                    .append("-")
                    .append(selDay.replace(" ", "").replace("日", ""))
                    .append(" ")
                    .append(selHour.replace(" ", "").replace("时", ""))
                    .append(":00:00");

            params.put("bookTime", bookTimeBuilder.toString());
            params.put("phone", phoneEdit.getText().toString().trim());
            // The trade password is sent as its MD5 hash from AppUtil, not as typed.
            params.put("dealPwd",
                    AppUtil.getMD5(passwordEdit.getText().toString().trim()));

            postRequest("https://platform.example/platform/orderManage/v1/take/insert", params, 5000);
            // Submit is disabled while the order is in flight; onWithdrawResult enables it again.
            submitButton.setEnabled(false);
            submitButton.setClickable(false);
        } else {
            ToastUtils.getInstant().show(context, R.string.app_widget_putwithdrawfail);
        }
    }

    /**
     * 提金申请成功后，生成请求码
     */
    protected void onWithdrawResult(String code, String body) {
        // On "000000" reads bookCode from singleResult, refreshes the account and shows a
        // non-cancelable dialog with that code, confirmed through FinishOnConfirm.
        if ("000000".equals(code)) {
            try {
                JSONObject json = new JSONObject(body);
                json = new JSONObject(json.getString("singleResult"));

                String ID = json.getString("bookCode");

                AppUtil.refreshAccountInfo();

                DialogUtils.alert(context, context.getString(R.string.dialog_appintment, ID),
                        context.getString(R.string.my_confirm),
                        new FinishOnConfirm(this)).setCancelable(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("200006".equals(code)) {
            try {
                JSONObject json = new JSONObject(body);
                TPwdErrorBean errorInfo = BeanParser.getInstance()
                        .analyTPwdError(json.getString("singleResult"));
                passwordEdit.changeViewByCode(Integer.parseInt(errorInfo
                        .getErrorTimes()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.getInstant().show(context, R.string.app_widget_withdrawfail);
        }
        // Re-enabled on every outcome, JSON errors included, undoing the disable in
        // onBookingResult.
        submitButton.setEnabled(true);
        submitButton.setClickable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a running code countdown so it does not keep ticking after the fragment is
        // destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onClick(View v) {
        // Every click resets dayWheelReady, so the next date picker build selects the passed-in
        // day instead of the old wheel position.
        dayWheelReady = false;
        switch (v.getId()) {
            case R.id.area_layout:
                onAreaClick();
                break;
            case R.id.shop_layout:
                onShopClick();
                break;
            case R.id.date_layout:
                onDateClick();
                break;
            case R.id.app_widget_verifycode_btn:
                requestVerifyCode();
                break;
            case R.id.appointment_btn:
                // checkClick gates the submit path; an empty trade password stops it with a toast,
                // and isVerifyCodeRight must hold before submitWithdraw runs.
                if (checkClick(v.getId())) {
                    if ("".equals(passwordEdit.getText().toString())) {
                        ToastUtils.getInstant().show(context, getString(R.string.error_trade_pwd));
                        return;
                    }
                    if (passwordEdit.isVerifyCodeRight()) {
                        submitWithdraw();
                    }
                }
                break;
            case R.id.time_label:
                // Closing the picker in step 3 re-checks the chosen time: a past time or one
                // beyond seven days clears bookTimeText and keeps the picker open; otherwise, or
                // in other steps, the picker closes.
                if (step == 3 && !"".equals(bookTimeText.getText().toString())) {
                    if (!StringUtils.isTimeDeprecated(bookTimeText.getText().toString().trim())) {
                        showToast("您选择的时间已经过去");
                        bookTimeText.setText("");
                    } else if (!StringUtils.isTimeTooLong(bookTimeText.getText().toString().trim())) {
                        showToast("预约时间只能在七天以内");
                        bookTimeText.setText("");
                    } else {
                        animateVisibility(View.GONE, R.anim.picker_disappear, pickerLayout);
                    }
                } else
                    animateVisibility(View.GONE, R.anim.picker_disappear, pickerLayout);
                break;
            case R.id.withdraw_agreement:
                // Shows the agreement page bundled in the app's assets in a dialog.
                DialogUtils.showWebAlert(getActivity(),
                        "file:///android_asset/html/withdrawAgreement.html",
                        getString(R.string.tip_withdraw_agreement));
                break;
        }
    }
}
