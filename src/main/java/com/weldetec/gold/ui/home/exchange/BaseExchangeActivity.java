/*
 * Runs the shared appointment form for buying or recycling gold. It binds the form views, sends
 * their clicks to subclass hooks, and drives one picker panel whose four wheels are reused for
 * region, city, time, shop type and item, according to mode. onCreate inflates the layout, binds
 * the views, lets the subclass load data in initData and only then attaches the listeners. Wheel
 * changes pass through onChanged into the selected fields and the form's text views. validateForm
 * checks those texts in a fixed order, and the countdown timer and radio listeners write back into
 * this activity's fields.
 */
package com.weldetec.gold.ui.home.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.beans.ProvinceInfo;
import com.weldetec.gold.beans.ShopInfo;
import com.weldetec.gold.beans.UserLoginInfo;
import com.weldetec.gold.utils.DateTimeUtils;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.StringUtils;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.widgets.areawheel.OnWheelChangedListener;
import com.weldetec.gold.widgets.areawheel.WheelView;
import com.weldetec.gold.widgets.areawheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply data loading, the four tab clicks, code sending and order submission; this
 * class owns the picker, the time selection and form validation.
 */
public abstract class BaseExchangeActivity extends BaseActivity implements
		View.OnClickListener, OnWheelChangedListener {

	/**
	 * Picks which agreement message validateForm shows when the agreement checkbox is unticked.
	 */
	protected boolean isBuyMode = true;// 是否是预约购买 true：预约购买 、false：预约回收

	/**
	 * Panel holding the confirm text and the four wheels; it is shown and hidden through
	 * setVisibilityAnimated.
	 */
	protected LinearLayout pickerLayout;
	protected TextView confirmText; // 确定按钮
	/**
	 * First column of the picker; it lists provinces, cities, years, shop types or items depending
	 * on mode.
	 */
	protected WheelView yearWheel;
	/**
	 * Second column: cities of the chosen province in region mode, months in time mode.
	 */
	protected WheelView monthWheel;
	/**
	 * The day and hour columns are filled only in time mode.
	 */
	protected WheelView dayWheel;
	protected WheelView hourWheel;

	/**
	 * Held so onDestroy can cancel a running countdown; startCountDown replaces it each time it
	 * runs.
	 */
	protected CountDownTimer countDownTimer;

	protected ScrollView scrollView; // 滚动视图
	protected TextView regionText;
	protected TextView cityText;
	protected TextView timeText;
	protected TextView shopText;
	protected TextView itemText;
	protected TextView dataText;
	protected TextView extraText;
	protected TextView extraActionText;
	public ImageView certImage; // 购买黄金时的黄金证书图片
	protected CheckBox agreeCheckBox;

	protected RadioButton noCertRadio;
	protected RadioButton certRadio;
	protected Button uploadButton; // 上传图片按钮
	protected EditText phoneEdit;
	
	/**
	 * 发送验证码按钮
	 */
	protected Button sendCodeButton;
	protected EditText codeEdit;
	
	/**
	 * 提交按钮
	 */
	public Button submitButton;

	/**
	 * Raw Y of the last ACTION_DOWN; TouchScrollListener writes it and reads it back to measure
	 * drag distance.
	 */
	int lastTouchY = 0;// 页面滚动, 监听手指记录

	/**
	 * Looks up every view this class and its listeners use; it must run before bindListeners,
	 * which dereferences these fields.
	 */
	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		regionText = (TextView) findViewById(R.id.et_region);
		cityText = (TextView) findViewById(R.id.et_city);
		timeText = (TextView) findViewById(R.id.et_time);
		shopText = (TextView) findViewById(R.id.et_shop);
		itemText = (TextView) findViewById(R.id.et_item);
		dataText = (TextView) findViewById(R.id.et_data);
		extraText = (TextView) findViewById(R.id.et_extra);
		extraActionText = (TextView) findViewById(R.id.et_extra_action);
		agreeCheckBox = (CheckBox) findViewById(R.id.agree_checkbox);
		certImage = (ImageView) findViewById(R.id.cert_pic);
		noCertRadio = (RadioButton) findViewById(R.id.cb_no_cert);
		certRadio = (RadioButton) findViewById(R.id.cb_have_cert);
		uploadButton = (Button) findViewById(R.id.btn_upload_pic);
		sendCodeButton = (Button) findViewById(R.id.bt_sendcode);
		submitButton = (Button) findViewById(R.id.submit);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		pickerLayout = (LinearLayout) findViewById(R.id.rl_layout);
		confirmText = (TextView) findViewById(R.id.year_choose);
		yearWheel = (WheelView) findViewById(R.id.tv_year);
		monthWheel = (WheelView) findViewById(R.id.tv_month);
		dayWheel = (WheelView) findViewById(R.id.tv_date);
		hourWheel = (WheelView) findViewById(R.id.tv_hour);
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		codeEdit = (EditText) findViewById(R.id.edit_verifycode);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops SendCodeTimer from updating the send button after the screen is
		// destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		// All form views share this listener, so the view id decides the action.
		switch (v.getId()) {
		case R.id.et_region:
			onFirstTabClick();
			break;
		case R.id.et_city:
			onSecondTabClick();
			break;
		case R.id.et_time:
			// Cleared so updateDayWheel reopens the day wheel on today instead of keeping the
			// previous day index.
			isDayLoadedOnce = false;
			toggleTimePicker();
			break;
		case R.id.et_shop:
			onThirdTabClick();
			break;
		case R.id.et_item:
			onFourthTabClick();
			break;
		case R.id.year_choose:
			// In time mode a non-empty choice is checked before the panel closes; on failure the
			// text is cleared and the break leaves the panel open.
			if (mode == MODE_TIME
					&& !"".equals(timeText.getText().toString())) {
				if (!StringUtils.isTimeDeprecated(timeText.getText().toString()
						.trim())) {
					showMessage("您选择的时间已经过去");
					timeText.setText("");
					break;
				}
				if (!StringUtils.isTimeTooLong(timeText.getText().toString()
						.trim())) {
					showMessage("预约时间只能在七天以内");
					timeText.setText("");
					break;
				}
			}
			setVisibilityAnimated(View.GONE, R.anim.picker_out,
					pickerLayout);
			break;
		case R.id.bt_sendcode:
			validatePhoneAndSend();
			break;
		case R.id.submit:
			// submitOrder runs only when checkClick, inherited from BaseActivity, returns true for
			// this id; validateForm is not called here.
			if(checkClick(v.getId())){
				submitOrder();
			}
			break;
		case R.id.btn_upload_pic:
			openPicPicker();
			break;
		case R.id.et_extra_action:
			onExtraClick();
			break;
		default:
			break;
		}
	}

	/**
	 * 跳转到照片选择
	 */
	protected void openPicPicker() {
		startActivity(new Intent(this, SelectPicActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.activity_exchange, null);
		setContentView(contentView);
		bindBackButton();
		initData();
		bindListeners();
	}

	/**
	 * Empty hook for the extra action text; a subclass overrides it to react.
	 */
	protected void onExtraClick() {
	}

	protected abstract void initData();

	protected abstract void onFirstTabClick();

	protected abstract void onSecondTabClick();

	protected abstract void onThirdTabClick();

	protected abstract void onFourthTabClick();

	protected abstract void sendVerifyCode();

	protected abstract void submitOrder();

	/**
	 * Every clickable form view and the confirm text route to onClick, and each wheel reports its
	 * changes to onChanged.
	 */
	protected void bindListeners() {
		scrollView.setOnTouchListener(new TouchScrollListener(this));
		regionText.setOnClickListener(this);
		cityText.setOnClickListener(this);
		timeText.setOnClickListener(this);
		shopText.setOnClickListener(this);
		itemText.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		extraActionText.setOnClickListener(this);
		confirmText.setOnClickListener(this);
		yearWheel.addChangingListener(this);
		monthWheel.addChangingListener(this);
		dayWheel.addChangingListener(this);
		hourWheel.addChangingListener(this);

		// Checking noCertRadio shows the upload button and image and sets certFlag to "Y";
		// checking certRadio hides them and sets it to "N".
		noCertRadio.setOnCheckedChangeListener(new CertCheckedListener(this));
		certRadio.setOnCheckedChangeListener(new NoCertCheckedListener(this));
	}

	/**
	 * Selects what the shared wheels mean; onChanged and the confirm branch both switch on it.
	 */
	protected int mode = MODE_NONE;

	static final int MODE_NONE = 0;
	static final int MODE_REGION = 1;
	static final int MODE_CITY = 2;
	static final int MODE_TIME = 3;
	static final int MODE_SHOP = 4;
	static final int MODE_ITEM = 5;

	/**
	 * 滚动选择器显示或隐藏
	 */
	protected void toggleTimePicker() {

		// Tapping the time field while the time picker is open only closes it.
		if (mode == MODE_TIME && pickerLayout.getVisibility() == View.VISIBLE) {
			setVisibilityAnimated(View.GONE, R.anim.picker_out,
					pickerLayout);
			return;
		}
		mode = MODE_TIME;
		// Year, month, day and hour need all four columns.
		setWheelsVisible(true, true, true);
		// Rebuilds the lists and moves the wheels back to today, so a reopened picker drops the
		// previous choice.
		initPickerData();
		if (pickerLayout.getVisibility() == View.GONE) {
			setVisibilityAnimated(View.VISIBLE, R.anim.picker_in,
					pickerLayout);
		}

	}

	/**
	 * Province and city names of the current region choice, kept in step by onProvinceChanged and
	 * updateCitySelection.
	 */
	protected String province = "";
	protected String city = "";

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

		if (wheel == yearWheel) {
			int currentIndex = yearWheel.getCurrentItem();
			if (mode == MODE_REGION) {
				onProvinceChanged();
				// A new province invalidates the chosen shop and the city and time fields that
				// depend on it.
				selectedShop = null;
				cityText.setText("");
				timeText.setText("");
			} else if (mode == MODE_CITY) {
				// cityNames and shopList are parallel lists, so one index yields both the name and
				// its ShopInfo.
				selectedCity = cityNames.get(currentIndex);
				selectedShop = shopList.get(currentIndex);
				cityText.setText(selectedCity);
				timeText.setText("");
			} else if (mode == MODE_TIME) {

				// A change of year or month can change the month length, so the day list is
				// rebuilt before the text is recomposed.
				updateDayWheel(currentDay);
				updateTimeText();

			} else if (mode == MODE_SHOP) {
				selectedType = typeList.get(currentIndex);
				shopText.setText(selectedType);
			} else if (mode == MODE_ITEM) {
				selectedItem = itemList.get(currentIndex);
				itemText.setText(selectedItem);
			}
		} else if (wheel == monthWheel) {
			if (mode == MODE_REGION) {
				updateCitySelection();
			} else if (mode == MODE_TIME) {
				updateDayWheel(currentDay);
				updateTimeText();

			}
		} else if (wheel == dayWheel) {

			Logger.d("thirdWheelView = " + dayWheel.getCurrentItem());
			updateTimeText();

		} else if (wheel == hourWheel) {
			updateTimeText();
		}
	}

	/**
	 * Reads all four wheels and writes the joined strings, spaces removed, into timeText and the
	 * selected fields. Month and day indexes are clamped to the last entry because a wheel can
	 * still point past a shorter list; for example, day index 30 on a 28-entry list reads entry
	 * 27.
	 */
	protected void updateTimeText() {
		selectedYear = years.get(yearWheel.getCurrentItem());
		selectedMonth = months.get(monthWheel.getCurrentItem() > months.size() - 1 ? months.size() - 1 : monthWheel.getCurrentItem());
		selectedDay = days.get(dayWheel.getCurrentItem() >= days.size() ? days
				.size() - 1 : dayWheel.getCurrentItem());
		selectedHour = hours.get(hourWheel.getCurrentItem());
		timeText.setText(selectedYear.replace(" ", "")
				+ selectedMonth.replace(" ", "")
				+ selectedDay.replace(" ", "") + selectedHour.replace(" ", ""));
		// Moves the day wheel onto the clamped index so its display matches selectedDay.
		dayWheel.setCurrentItem(dayWheel.getCurrentItem() >= days.size() ? days
				.size() - 1 : dayWheel.getCurrentItem());
	}

	/**
	 * The city is taken at the second column's index in the province's list. The loop then finds
	 * its id in provinces, and cityId keeps its old value when nothing matches.
	 */
	protected void updateCitySelection() {
		city = cityMap.get(province).get(monthWheel.getCurrentItem());
		regionText.setText(province + city);
	
		for (ProvinceInfo info : provinces) {
			if (info.getName().equals(province)) {
				for (ProvinceInfo.CityInfo cinfo : info.getList()) {
					if (cinfo.getName().equals(city)) {
						cityId = cinfo.getId();
					}
				}
			}
		}
	}

	/**
	 * Reads the province at the first column, rebuilds the second column with its cities, resets
	 * it to the first city, then refreshes the region text and cityId. cityMap must hold a
	 * non-empty list for the province, since get(0) runs first.
	 */
	protected void onProvinceChanged() {
		int currentIndex = yearWheel.getCurrentItem();
		province = provinceNames.get(currentIndex);
		city = cityMap.get(province).get(0);
		List<String> cities = cityMap.get(province);
		cities = cities == null ? new ArrayList<String>() : cities;
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this,
				cities);
		monthWheel.setViewAdapter(adapter);
		monthWheel.setCurrentItem(0);
		updateCitySelection();
	}

	/**
	 * Row of bottom buttons; TouchScrollListener hides it while dragging and shows it again on
	 * release.
	 */
	LinearLayout bottomLayout;// 下方一排按钮的容器

	/**
	 * Visibility changes before the animation starts, so callers pass the in or out animation that
	 * matches the new state.
	 */
	protected void setVisibilityAnimated(int visibility, int AnimationRes,
			View view) {
		view.setVisibility(visibility);
		view.startAnimation(AnimationUtils.loadAnimation(this, AnimationRes));
	}

	/**
	 * updateCitySelection scans this list to map a province and city name to cityId.
	 */
	protected List<ProvinceInfo> provinces = new ArrayList<ProvinceInfo>();
	protected List<String> provinceNames;
	/**
	 * Maps a province name to the city names shown in the second column.
	 */
	protected Map<String, List<String>> cityMap;

	protected String selectedYear = "";
	protected String selectedMonth = "";
	protected String selectedDay = "";
	protected String selectedHour = "";
	protected String selectedType = "";
	protected String selectedItem = "";
	/**
	 * 选择的城市
	 */
	protected String selectedCity = "";

	/**
	 * initPickerData replaces these time lists, and updateDayWheel replaces days again, so the
	 * initial capacity matters only until then.
	 */
	protected List<String> years = new ArrayList<String>(10);
	protected List<String> months = new ArrayList<String>(10);
	protected List<String> days = new ArrayList<String>(10);
	protected List<String> hours = new ArrayList<String>(10);
	protected List<String> typeList = new ArrayList<String>(10);
	protected List<String> itemList = new ArrayList<String>(10);
	protected List<String> optionList = new ArrayList<String>(10);
	protected List<String> cityNames=new ArrayList<String>(10);

	protected UserLoginInfo loginInfo;

	protected List<ShopInfo> shopList;
	/**
	 * Today's day of month as text; initPickerData sets it, and onChanged passes it to
	 * updateDayWheel when the year or month moves.
	 */
	private String currentDay;

	/**
	 * False means the next updateDayWheel selects today; after that call, later ones keep the day
	 * wheel's own position.
	 */
	protected boolean isDayLoadedOnce = false;

	/**
	 * Ticks every 1000 ms; SendCodeTimer disables and relabels sendCodeButton until the duration
	 * has elapsed.
	 */
	protected void startCountDown(long duration) {
		countDownTimer = new SendCodeTimer(this, duration, 1000);
		countDownTimer.start();
	}

	/**
	 * Always returns false, so validateForm can return its result right after showing the toast.
	 */
	private boolean showMessage(String message) {
		ToastUtils.getInstant().show(this, message);
		return false;
	}

	/**
	 * Builds the day list for the selected year and month and picks the index. On the first load
	 * it is currentDay minus one, so "15" gives 14; later it keeps the wheel's index, clamped so
	 * 30 on a 28-entry list becomes 27. currentDay must parse as an integer.
	 */
	protected void updateDayWheel(String currentDay) {
		Logger.d("day = " + currentDay);
		
		// The month index is clamped for the same reason as in updateTimeText.
		int mIndex=monthWheel.getCurrentItem() > months.size() - 1 ? months.size() - 1 : monthWheel.getCurrentItem();
		days = DateListProvider.getInstance().getDayList(
				years.get(yearWheel.getCurrentItem()),
				months.get(mIndex));
		int current = Integer.parseInt(currentDay) - 1;
		if (isDayLoadedOnce) {
			current = dayWheel.getCurrentItem();
			if (current >= days.size()) {
				current = days.size() - 1;
			}
		}
		isDayLoadedOnce = true;
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this,
				days);
		dayWheel.setViewAdapter(adapter);
		dayWheel.setCurrentItem(current);
		
	}

	/**
	 * Attaches adapters for years, months and hours, places the wheels on the given date with the
	 * hour at its first entry, then composes the time text.
	 */
	protected void initDateWheels(String year, String month, String day) {

		ArrayWheelAdapter<String> yearAdapter = new ArrayWheelAdapter<String>(
				this, years);
		yearWheel.setViewAdapter(yearAdapter);

		// 年份列表从 2015 年开始
		int yearIndex = Integer.parseInt(year);
		yearWheel.setCurrentItem(yearIndex - 2015);

		ArrayWheelAdapter<String> monthAdapter = new ArrayWheelAdapter<String>(
				this, months);
		monthWheel.setViewAdapter(monthAdapter);

		int monthIndex = Integer.parseInt(month);
		// Month text is one-based, so "7" gives index 6; values below 1 fall back to index 0.
		monthIndex = monthIndex - 1 < 0 ? 0 : monthIndex - 1;
		monthWheel.setCurrentItem(monthIndex);

		// The day wheel is set after year and month because updateDayWheel reads both of those
		// wheels.
		updateDayWheel(day);

		ArrayWheelAdapter<String> hourAdapter = new ArrayWheelAdapter<String>(
				this, hours);
		hourWheel.setViewAdapter(hourAdapter);
		hourWheel.setCurrentItem(0);

		updateTimeText();

	}

	/**
	 * Splits today's date on '-' into year, month and day and rebuilds every time list before
	 * placing the wheels.
	 */
	protected void initPickerData() {
		String currentDate = DateTimeUtils.getTime(System.currentTimeMillis(),
				DateTimeUtils.dateFormat);
		String[] timeData = currentDate.split("-");
		String year = timeData[0];
		String month = timeData[1];
		currentDay = timeData[2];
		// The leading zero is stripped only from the month passed to initDateWheels; the day list
		// below uses the raw parts with 年 and 月 appended.
		if (month.startsWith("0")) {
			month = month.substring(1);
		}
		years = DateListProvider.getInstance().getYearList();
		months = DateListProvider.getInstance().getMounthList();
		days = DateListProvider.getInstance().getDayList(
				timeData[0] + "年",
				timeData[1] + "月");
		// With no shop chosen, the hour list spans the whole day; otherwise it runs from the
		// shop's start time to its end time.
		if (selectedShop == null) {
			hours = DateListProvider.getInstance().getHourList("0:00", "23:00");
		} else {
			hours = DateListProvider.getInstance().getHourList(
					selectedShop.getStartTime(), selectedShop.getEndTime());
		}
		initDateWheels(year, month, currentDay);
	}

	/**
	 * Shows any list in the first column and selects its first entry.
	 */
	protected void initYearWheel(List<String> list) {
		ArrayWheelAdapter<String> monthAdapter = new ArrayWheelAdapter<String>(
				this, list);
		yearWheel.setViewAdapter(monthAdapter);
		yearWheel.setCurrentItem(0);
	}

	/**
	 * The three flags map to the second, third and fourth columns; the first column is never
	 * hidden here.
	 */
	protected void setWheelsVisible(boolean visible1, boolean visible2,
			boolean visible3) {
		if (visible1) {
			monthWheel.setVisibility(View.VISIBLE);
		} else {
			monthWheel.setVisibility(View.GONE);
		}

		if (visible2) {
			dayWheel.setVisibility(View.VISIBLE);
		} else {
			dayWheel.setVisibility(View.GONE);
		}

		if (visible3) {
			hourWheel.setVisibility(View.VISIBLE);
		} else {
			hourWheel.setVisibility(View.GONE);
		}
	}

	/**
	 * Empty input and invalid numbers each show their own toast; only a valid number reaches
	 * sendVerifyCode.
	 */
	protected void validatePhoneAndSend() {
		if (phoneEdit.getText().toString().trim().length() == 0) {
			showMessage(getString(R.string.phone_number));
		} else if (!NumberFormatUtils.validatePhone(phoneEdit.getText()
				.toString().trim())) {
			showMessage(getString(R.string.validate_number));
		} else {
			sendVerifyCode();
		}
	}

	private int selectedIndex = 0;

	/**
	 * Checks the fields in a fixed order and stops at the first failure, showing its toast and
	 * returning false; it returns true only when every check passes. The time is checked again
	 * because it may have passed since the picker closed, and with noCertRadio checked an uploaded
	 * image path is required.
	 */
	protected boolean validateForm() {
		return regionText.getText().toString().trim().equals("") ? showMessage(getString(R.string.please_select_region))
				: cityText.getText().toString().trim().equals("") ? showMessage(getString(R.string.please_select_city))
						: timeText.getText().toString().trim().equals("") ? showMessage(getString(R.string.please_select_appointtime))
								: !StringUtils.isTimeDeprecated(timeText.getText().toString().trim()) ? showMessage("您选择的时间已过")
										: !StringUtils.isTimeTooLong(timeText.getText().toString().trim()) ? showMessage("预约时间只能在七天以内")
												: shopText.getText().toString().trim().equals("") ? showMessage(getString(R.string.please_select_shop))
														: itemText.getText().toString().trim().equals("") ? showMessage(getString(R.string.please_select_item))
																: noCertRadio.isChecked() && TextUtils.isEmpty(goldCertPath) ? showMessage("请上传黄金凭证！")
																		: phoneEdit.getText().toString().trim().length() == 0 ? showMessage(getString(R.string.phone_number))
																				: !NumberFormatUtils.validatePhone(phoneEdit.getText().toString().trim()) ? showMessage(getString(R.string.validate_number))
																						: codeEdit.getText().toString().trim().length() == 0 ? showMessage(getString(R.string.verify_code))
																								: !agreeCheckBox.isChecked() ? isBuyMode ? showMessage(getString(R.string.agree_buyreservation))
																										: showMessage(getString(R.string.agree_reserverecy)) : true;
	}

	/**
	 * Id of the chosen city, set by updateCitySelection.
	 */
	protected String cityId;

	/**
	 * Chosen shop; onChanged clears it when the province changes, and when set, its opening hours
	 * bound the hour list.
	 */
	protected ShopInfo selectedShop;
	/**
	 * Path of the certificate image; validateForm requires it when noCertRadio is checked.
	 */
	protected String goldCertPath;
	
	/**
	 * 有无凭证标志
	 */
	protected String certFlag = "N";
	
}
