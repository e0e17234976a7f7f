/*
 * Confirms a gold purchase and submits it with the trade password. onCreate reads the order from
 * the intent, binds the views and picks a layout by buyType: 1 when the balance covers the amount,
 * 2 when it falls short, 3 for experience funds. It also registers a receiver for trade-password
 * reset broadcasts, which onDestroy unregisters. For types 1 and 2 a countdown runs from the
 * intent's lock time. The confirm button submits after local checks, or for type 2 opens recharge;
 * on return, a balance that now covers the amount switches the screen to type 1.
 */
package com.weldetec.gold.ui.home.buy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.APPConstant;
import com.weldetec.gold.callback.NavigationListener;
import com.weldetec.gold.ui.home.boxin.BoxInActivity;
import com.weldetec.gold.ui.mine.recharge.RechargeActivity;
import com.weldetec.gold.ui.setting.account.FindTradPassActivity;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.CaptchaGenerator;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.utils.TradeUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class BuyGoldConfirmActivity extends BaseActivity implements
		NavigationListener, View.OnClickListener {
	Context context;

	/**
	 * Set in onCreate and cleared in onDestroy; onResume schedules a countdown tick only while it
	 * is true.
	 */
	boolean active;
	TextView priceText;
	String amount;
	private String buyPrice;
	private TextView weightText;
	int buyType;
	String buyWeight;
	private int experienceId;
	private TextView statusText;
	private TextView amountText;
	private TextView countdownText;
	private TextView availableText;
	private LinearLayout balanceLayout;
	private LinearLayout balanceHintLayout;
	private RelativeLayout rechargeLayout;
	private TextView insufficientText;
	private String availableAmount;
	EditText dealPasswordInput;
	private EditText captchaInput;
	LinearLayout captchaLayout;
	private TextView errorText;
	private ImageView captchaImage;
	Button confirmButton;
	View inputPanel;
	View loadingView;
	private View forgetPasswordView;
	/**
	 * The preorder id from the intent, sent in place of weight and price for orders that are not
	 * experience orders.
	 */
	private String orderBookId;
	/**
	 * Counts calls to handleVerifyResult on this screen. At 3 and 4 the captcha appears; at 5 the
	 * error text shows no tries left.
	 */
	int errorCount = 0;
	/**
	 * Once true, checkInputValid also requires a matching captcha.
	 */
	private boolean captchaRequired = false;
	/**
	 * Each updateCountdown call replaces this with the seconds left of the lock time, so the five
	 * minutes is only a starting value.
	 */
	int countdownSeconds = 5 * 60; // seconds
	@SuppressLint("HandlerLeak")
	Handler countdownHandler = new ConfirmCountdownHandler(this);
	private BroadcastReceiver passwordResetReceiver = new TradePwdResetReceiver(this);
	/**
	 * Taken from the goldPriceLockTime intent extra; it stays 0 when the extra is absent.
	 */
	private int lockTimeSeconds = 0; // in seconds
	/**
	 * Wall-clock start of the countdown, set once in bindBackButton for orders that are not
	 * experience orders.
	 */
	private long countdownStartTime = 0;

	/**
	 * Opens the term-gold screen and closes both the buy screen and this confirmation.
	 */
	@Override
	public void onTurnToTermGold() {
		startActivity(new Intent(this, BoxInActivity.class));
		AppManager.getAppManager().finishActivity(BuyGoldActivity.class);
		finish();
	}

	/**
	 * Seconds left are the lock time minus the milliseconds elapsed since countdownStartTime, cut
	 * down by integer division. Example: a 300 s lock with 61500 ms elapsed gives (300000 - 61500)
	 * / 1000 = 238, shown as "3 : 58". Seconds under ten get a leading zero, so 65 shows as "1 :
	 * 05".
	 */
	final void updateCountdown() {
		countdownSeconds = (int) ((lockTimeSeconds * 1000 -
			(System.currentTimeMillis() - countdownStartTime)) / 1000);
		int min = countdownSeconds / 60;
		int sec = countdownSeconds % 60;
		String timeStr = "" + min + " : " + (sec < 10 ? ("0" + sec) : sec);
		String assembled = timeStr + " 分后预买订单失效，请及时支付！";
		// The time string opens the message, so start is 0. The first span colours the time; the
		// second colours the rest, from end + 1 to the end.
		int start = assembled.indexOf(timeStr);
		int end = start + timeStr.length();
		int totalLen = assembled.length();
		SpannableStringBuilder builder = new SpannableStringBuilder(assembled);
		int highLighted = getResources().getColor(R.color.light_red);
		int assembly = getResources().getColor(R.color.price_highlight);
		builder.setSpan(new ForegroundColorSpan(highLighted), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(assembly), end + 1, totalLen,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		countdownText.setText(builder);
	}

	/**
	 * Shows or hides the balance, balance-hint and recharge blocks for the current buyType. Type 2
	 * also fills the shortfall text with the balance, type 3 sets the status label, and any other
	 * value changes nothing. It runs again after a recharge once buyType may have changed.
	 */
	private void updateViewsByType() {
		switch (buyType) {
			case 1: // 余额足
				availableText.setText(availableAmount + "元");
				balanceLayout.setVisibility(View.VISIBLE);
				balanceHintLayout.setVisibility(View.VISIBLE);
				rechargeLayout.setVisibility(View.GONE);
				confirmButton.setText(getString(R.string.confirm_buy));
				break;
			case 2: // 余额不足
				balanceLayout.setVisibility(View.GONE);
				rechargeLayout.setVisibility(View.VISIBLE);
				insufficientText.setText(getString(R.string.insufficient_balance_pattern, availableAmount));
				confirmButton.setText(getString(R.string.recharge_title));
				break;
			case 3: // 体验金
				balanceLayout.setVisibility(View.VISIBLE);
				balanceHintLayout.setVisibility(View.GONE);
				rechargeLayout.setVisibility(View.GONE);
				statusText.setText(getString(R.string.try_buy));
				break;
		}
	}

	private void bindClickListeners() {
		captchaImage.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
	}

	private void fillOrderInfo() {
		weightText.setText(buyWeight + "克");
		amountText.setText(NumberFormatUtils.formatStr2(amount) + "元");
		priceText.setText(NumberFormatUtils.formatStr2(buyPrice) + "元/克");
		availableText.setText(availableAmount + "元");
		// The receiver is registered here, once per onCreate, and released in onDestroy. The app
		// constants are requested after it.
		registerPasswordReceiver();
		initEmpty();
		getAPPConstants();
	}

	private void registerPasswordReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.weldetec.gold.ui.setting.find_trade_pwd_success");
		registerReceiver(passwordResetReceiver, filter);
	}

	private void initEmpty() {
	}

	private void onConfirmClick() {
		if (buyType == 1) {
			submitForType1();
		} else if (buyType == 2) {
			goRecharge();
		} else if (buyType == 3) {
			submitForType3();
		}
	}

	private void submitForType1() {
		submitOrder();
	}

	private void goRecharge() {
		Intent rechargeIntent = new Intent(this, RechargeActivity.class);
		// Passes the order amount as a double extra; Double.parseDouble throws if amount is not
		// numeric. Request code 0 brings the result back to onActivityResult.
		rechargeIntent.putExtra("amount_less_value",
				buyType == 2 ? Double.parseDouble(amount) : 0);
		startActivityForResult(rechargeIntent, 0);
	}

	private void submitForType3() {
		submitOrder();
	}

	private void submitOrder() {
		if (!checkInputValid()) {
			return;
		}
		// Both flags are cleared so the button cannot fire a second request while this one is
		// pending. A failed validation returns before this point and leaves the button enabled.
		confirmButton.setClickable(false);
		confirmButton.setEnabled(false);
		RequestParams params = new RequestParams();
		params.put("userType", "PERSONAL");
		// Only the MD5 of the trimmed password is sent.
		params.put("dealPwd", AppUtil.getMD5(dealPasswordInput.getText().toString().trim()));
		// Experience orders carry their own weight, amount, price and experience id. Other orders
		// send only the orderBookId from the preorder.
		if (buyType == 3) {
			params.put("experienceFlag", "Y");
			params.put("experienceId", experienceId);
			params.put("weight", buyWeight);
			params.put("amount", amount);
			params.put("dealPrice", buyPrice);
		} else {
			params.put("experienceFlag", "N");
			params.put("orderBookId", orderBookId);
		}
		params.put("buyFlag", "1");
		ApiClient.getInstance().submitBuyGoldinfo(new BuySubmitCallback(this), params);
	}

	private void showLockedDialog() {
		Dialog confirm = DialogUtils.confirm(this, getString(R.string.trade_pwd_locked),
				getString(R.string.i_know), null, new TradePwdDialogListener(this));
		// setCancelable(false) stops back presses and outside taps from dismissing the lock
		// notice.
		confirm.setCancelable(false);
	}

	/**
	 * Checks run in order and stop at the first failure, each with a toast. First comes the user's
	 * safety info via TradeUtils, then an empty password, then a length other than six characters,
	 * and, only when captchaRequired is set, a captcha that does not match.
	 */
	private boolean checkInputValid() {
		if (TradeUtils.checkUserSafeInfo(this, false)) {
			if (dealPasswordInput.getText().toString().trim().length() < 1) {
				ToastUtils.getInstant().show(this,
						getString(R.string.err_trade_password_empty));
				return false;
			} else if (dealPasswordInput.getText().toString().trim().length() != 6) {
				ToastUtils.getInstant().show(this, getString(R.string.err_trade_password_invalid));
				return false;
			} else if (captchaRequired && !CaptchaGenerator.getInstance()
					.isCorrect(captchaInput.getText().toString().trim())) {
				ToastUtils.getInstant().show(this, getString(R.string.err_invalid_verify_code));
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Reads the constant list from the singResult field and stores the value of
	 * FIN_BUY_GOLD_LOCK_DAYS in lockDays. With several matches the last one wins; a JSON error
	 * leaves lockDays unchanged.
	 */
	protected void parseLockDays(String data) {
		try {
			JSONObject json = new JSONObject(data);
			List<APPConstant> list = BeanParser.getInstance()
					.analyAppConstant(json.getString("singResult"));
			for (APPConstant constant : list) {
				if (constant.getKey().equals("FIN_BUY_GOLD_LOCK_DAYS")) {
					lockDays = Integer.parseInt(constant.getValue());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected void handleVerifyResult(String data) {
		// This local count comes from the server's errorTimes and stays 0 when that field is
		// missing. The field with the same name counts calls on this screen.
		int errorCount = 0;

		try {
			JSONObject jsonObject = new JSONObject(data);
			if (jsonObject.has("singleResult")) {
				JSONObject singleResult = jsonObject.getJSONObject("singleResult");
				if (singleResult.has("errorTimes")) {
					errorCount = singleResult.getInt("errorTimes");
					if (errorCount >= 5) {
						showLockedDialog();
					}
				}
			}
		} catch (JSONException e) {
			Log.e(this.getClass().getSimpleName(), "JSONException");
		}
		// Example: on the third call with errorTimes 2, the text shows 3 tries left and the
		// captcha appears. Five calls, or a server count of five or more, show 0 instead and leave
		// the input panel and loading view as they are.
		this.errorCount++;
		if (this.errorCount >= 5 || errorCount >= 5) { // 密码错误增加
			errorText.setText(getString(R.string.trade_password_error_count, 0));
		} else {
			inputPanel.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			errorText.setText(getString(R.string.trade_password_error_count, (5 - errorCount)));
			if (this.errorCount == 3 || this.errorCount == 4) {
				captchaLayout.setVisibility(View.VISIBLE);
				captchaImage.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
				captchaRequired = true;
			}
		}
	}

	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		((TextView) findViewById(R.id.headerBarTitle)).setText(R.string.order_confirm);
		
		// 验证码
		captchaImage = (ImageView) findViewById(R.id.captchaImage);
		// A captcha bitmap is drawn now; handleVerifyResult later shows its layout and draws a new
		// one.
		captchaImage.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
		statusText = (TextView) findViewById(R.id.statusText);
		weightText = (TextView) findViewById(R.id.weightText);
		priceText = (TextView) findViewById(R.id.priceText);
		amountText = (TextView) findViewById(R.id.order_amount);
		errorText = (TextView) findViewById(R.id.errorText);
		inputPanel = findViewById(R.id.inputPanel);
		insufficientText = (TextView)findViewById(R.id.insufficientText);
		dealPasswordInput = (EditText) findViewById(R.id.dealPasswordInput);
		captchaInput = (EditText) findViewById(R.id.captchaInput);
		balanceLayout = (LinearLayout) findViewById(R.id.balanceLayout);
		captchaLayout = (LinearLayout) findViewById(R.id.captchaLayout);
		balanceHintLayout = (LinearLayout) findViewById(R.id.balanceHintLayout);
		rechargeLayout = (RelativeLayout) findViewById(R.id.rechargeLayout);
		confirmButton = (Button) findViewById(R.id.confirmButton);
		loadingView = findViewById(R.id.loadingView);
		availableText = (TextView) findViewById(R.id.availableText);
		forgetPasswordView = findViewById(R.id.forgetPasswordView);
		countdownText = (TextView) findViewById(R.id.countdownText);
		// Experience orders hide the countdown. Other orders set the start time here and draw the
		// first text at once, before any handler tick.
		if (buyType == 3) {
			countdownText.setVisibility(View.GONE);
		} else {
			countdownText.setVisibility(View.VISIBLE);
			countdownStartTime = System.currentTimeMillis();
			updateCountdown();
		}
		// buyType is already set here, because onCreate reads the intent before calling this
		// method.
		updateViewsByType();
	}

	public void getAPPConstants() {
		HttpRequestUtil.getInstance().post("https://app.example/platform/system/constant/v1/findAppContantByKeys",
				new ConstantsCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for any request and result code; recharge is the only screen started for a result
		// here. The balance is read again, and the type becomes 1 only when the balance now covers
		// the amount, for example 120.00 against 100.50. It is never set back to 2 here.
		availableAmount = GoldApplication.getInstance().getUserLoginInfo().getAccountInfo()
				.getAvailableAmount();
		if (Double.parseDouble(availableAmount) >= Double.parseDouble(amount)) {
			buyType = 1;
		}
		updateViewsByType();
	}

	@Override
	public void onBackToHome() {
		AppManager.getAppManager().finishActivity(BuyGoldActivity.class);
		finish();
	}

	@Override
	public void onClick(View v) {
		// checkClick from the base class can reject the tap before any action runs.
		if (!checkClick(v.getId())) {
			return;
		}
		switch (v.getId()) {
		case R.id.forgetPasswordView:
			startActivity(new Intent(this, FindTradPassActivity.class));
			break;
		case R.id.captchaImage:
			captchaImage.setImageBitmap(CaptchaGenerator
					.getInstance().createBitmap());
			break;
		case R.id.confirmButton:
			onConfirmClick();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.act_buy_gold_confirm, null);
		setContentView(contentView);
		context = this;
		// 获取传值
		Intent intent = getIntent();
		// Type defaults to 1 when the extra is absent. The gram unit is stripped from the weight
		// so it can be sent as a bare number.
		buyType = intent.getIntExtra("type", 1);
		buyWeight = intent.getStringExtra("buyWeight");
		buyWeight = buyWeight.replace("克", "");
		buyPrice = intent.getStringExtra("buyPrice");
		amount = intent.getStringExtra("amount");
		experienceId = intent.getIntExtra("experienceId", -1);
		orderBookId = intent.getStringExtra("orderBookId");
		lockTimeSeconds = intent.getIntExtra("goldPriceLockTime", lockTimeSeconds);
		availableAmount = GoldApplication.getInstance().getUserLoginInfo()
				.getAccountInfo().getAvailableAmount();
		// active is set before the views are bound, so the first onResume can schedule the
		// countdown. bindBackButton has to come before bindClickListeners and fillOrderInfo, which
		// use the views it finds.
		active = true;
		bindBackButton();
		bindClickListeners();
		fillOrderInfo();
	}

	@Override
	protected void onDestroy() {
		active = false;
		// Pending ticks are dropped, and the receiver registered in fillOrderInfo is released,
		// before the base class tears down.
		countdownHandler.removeMessages(0);
		unregisterReceiver(passwordResetReceiver);
		super.onDestroy();
	}

	/**
	 * Filled by parseLockDays from the FIN_BUY_GOLD_LOCK_DAYS constant; it stays 0 when that key
	 * is missing.
	 */
	int lockDays = 0;


	@Override
	protected void onResume() {
		super.onResume();
		if (buyType != 3) {
			if (active) {
				// Any pending tick is removed first so that resuming again cannot queue a second
				// one; the next tick is due one second later.
				countdownHandler.removeMessages(0);
				countdownHandler.sendEmptyMessageDelayed(0, 1000);
			}
		}
	}
}
