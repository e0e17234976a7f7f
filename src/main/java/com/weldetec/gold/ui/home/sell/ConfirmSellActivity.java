/*
 * Final step of selling gold. It shows the pre-sell order that SellActivity passes in (weight,
 * amount, price, fee, order id and lock time), counts down the price lock, and submits the order
 * with an MD5 digest of the six-character trade password. ConfirmTimerHandler drives the countdown
 * with a one-second message loop that reads the active flag and countdownSeconds, both shared from
 * here. SellOrderCallback handles the reply and calls showSellSuccess or handleErrorTimes.
 * handleErrorTimes shows how many attempts remain, adds a captcha after three or four failures and
 * opens a lock dialog at five. PwdResetReceiver clears the error and captcha rows once a password
 * reset is broadcast.
 */
package com.weldetec.gold.ui.home.sell;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.callback.NavigationListener;
import com.weldetec.gold.ui.setting.account.FindTradPassActivity;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.CaptchaGenerator;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.SharedPrefsHelper;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmSellActivity extends BaseActivity implements View.OnClickListener,
		NavigationListener {
	/**
	 * Recomputed from goldPriceLockTime and startTime on each updateCountdown call, first in
	 * bindBackButton. ConfirmTimerHandler stops ticking once this is not positive.
	 */
	int countdownSeconds = 300;
	private String weight, amount, dealPrice, fee, orderBookId;
	private TextView priceView, weightView, feeView, amountView, countdownView, errorTipView;
	Button confirmButton;
	EditText pwdEdit;
	private EditText dealPwdEdit;
	LinearLayout errorLayout,captchaLayout;
	private ImageView captchaImage;

	/**
	 * Lock duration in seconds, read from the intent. It stays 0 when the extra is absent, which
	 * makes the countdown expire on the first tick.
	 */
	private int goldPriceLockTime = 0;
	/**
	 * Time in milliseconds when the views were bound. Remaining time is measured from here, so
	 * late ticks do not make the countdown drift.
	 */
	private long startTime = 0;
	/**
	 * Set when the server reports three or four wrong passwords. From then on, validateInput also
	 * checks the captcha text.
	 */
	private boolean needCaptcha=false;

	/**
	 * activity状态，用于判断页面是否显示了
	 */
	boolean active = false;
	/**
	 * 定时器，负责处理倒计时业务逻辑
	 */
	@SuppressLint("HandlerLeak")
	Handler timerHandler = new ConfirmTimerHandler(this);

	Context context;

	/**
	 * 更新倒计时
	 */
	final void updateCountdown() {
		// Example: a 300 s lock with 12,500 ms elapsed gives (300000 - 12500) / 1000 = 287
		// seconds, shown as "4 : 47".
		countdownSeconds = (int) ((goldPriceLockTime * 1000 - (System.currentTimeMillis() - startTime)) / 1000);
		int minutes = countdownSeconds / 60;
		int seconds = countdownSeconds % 60;
		// Seconds below ten are zero-padded, so 125 s reads "2 : 05".
		String right = minutes + " : "
				+ (seconds < 10 ? "0" + seconds + "" : seconds + "");
		String result = right + " 分后预卖订单失效，请及时卖出！";
		// The time starts the string, so begin is 0. The time is coloured red, and the dim span
		// starts at end + 1, leaving the space after the time uncoloured.
		int begin = result.indexOf(right);
		int end = begin + right.length();
		int rightLength = result.length();

		SpannableStringBuilder style = new SpannableStringBuilder(result);
		int redColor = getResources().getColor(R.color.cl_down_red);
		int dimColor = getResources().getColor(R.color.cl_gray_dimmer);
		style.setSpan(
				new ForegroundColorSpan(
						redColor),
				begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(
				new ForegroundColorSpan(
						dimColor),
				end + 1, rightLength,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		countdownView.setText(style);
	}

	/**
	 * 初始化页面
	 */
	private void initPage() {
		registerPwdReceiver();
	}

	/**
	 * 注册广播，用于接收重置密码成功的通知
	 */
	private void registerPwdReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.weldetec.gold.ui.setting.find_trade_pwd_success");
		// The receiver is only unregistered in onDestroy, so this registration lasts for the whole
		// life of the activity.
		registerReceiver(pwdReceiver, filter);
	}

	private void showPrice() {
		// Reads the cached price string from shared preferences and falls back to the default when
		// none is stored.
		String price = (String) SharedPrefsHelper.get(this,
				"goldPrice", "235.00");
		priceView.setText(NumberFormatUtils.formatStr2(price) + "元/克");
	}

	/**
	 * 绑定事件监听
	 */
	private void bindListeners() {
		confirmButton.setOnClickListener(this);
		captchaImage.setOnClickListener(this);
	}

	/**
	 * 显示锁定提示框
	 */
	private void showLockAlert() {
		// The dialog is not cancelable, so the user must pick a button; ConfirmDialogListener then
		// either leaves the sell flow or opens password recovery.
		DialogUtils.confirm(ConfirmSellActivity.this, getString(R.string.locked_account), getString(R.string.button_ok), null, 
				new ConfirmDialogListener(this)).setCancelable(false);
	}

	/**
	 * 显示卖出成功提示框
	 */
	final void showSellSuccess() {
		// The price shown is the text of priceView, which bindBackButton filled from dealPrice
		// with a unit suffix.
		DialogUtils.showSellSuccessAlert(
				this,
				weight + "克",
				amount + "元",
				priceView.getText().toString().trim(),
				fee + "元", this);
	}

	private boolean validateInput() {
		// Checks run in order and only the first failure is toasted: empty, length not exactly six
		// after trimming, then a wrong captcha when needCaptcha is set.
		if (pwdEdit.getText().toString().trim().length() < 1) {
			ToastUtils.getInstant().show(this,
							getString(R.string.message_confirm_sell_input_gold_pwd));
		} else if (pwdEdit.getText().toString().trim().length() != 6) {
			ToastUtils.getInstant().show(this, getString(R.string.message_input_right_pwd6));
		} else if(needCaptcha && !CaptchaGenerator.getInstance().isCorrect(dealPwdEdit.getText().toString().trim())){
			ToastUtils.getInstant().show(this, getString(R.string.message_invalid_captcha_image));
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Kept in a field so that registerPwdReceiver and onDestroy register and unregister the same
	 * instance.
	 */
	private BroadcastReceiver pwdReceiver = new PwdResetReceiver(this);

	protected void handleErrorTimes(String response) {
		// Stays 0 if the reply fails to parse or lacks singleResult or errorTimes, which then
		// reads as five attempts left.
		int errorTimes=0;
		try {
			JSONObject object = new JSONObject(response);
			if (object.has("singleResult")) {
				JSONObject singleResult = object.getJSONObject("singleResult");
				if(singleResult.has("errorTimes")){
					errorTimes = singleResult.getInt("errorTimes");
					if(errorTimes>=5){
						// At five or more wrong attempts the lock dialog opens here, and the tip
						// below shows zero attempts remaining.
						showLockAlert();
					}
				}
			}
		} catch (JSONException e) {
			Log.e(getClass().getSimpleName(), "JSONException");
		}

		if(errorTimes>=5){
			errorTipView.setText(getString(R.string.message_pwd_error_times, 0));
		} else{
			errorLayout.setVisibility(View.VISIBLE);
			errorTipView.setText(getString(R.string.message_pwd_error_times, 5 - errorTimes));
			// Example: errorTimes 3 shows 2 attempts left and reveals the captcha row with a fresh
			// image, while 1 or 2 only shows the error row.
			if(errorTimes==3 || errorTimes==4){
				captchaLayout.setVisibility(View.VISIBLE);
				captchaImage.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
				needCaptcha=true;
			}
		}
	}

	@Override
	protected void bindBackButton() {
		// Besides the back button, this override binds every view and fills it from the intent
		// values, so onCreate must read the extras before calling it.
		super.bindBackButton();
		TextView categoryView = (TextView) findViewById(R.id.categoryView);
		categoryView.setText(R.string.text_top_title_order_confirm);
		priceView = (TextView) findViewById(R.id.priceView);
		weightView = (TextView) findViewById(R.id.weightView);
		feeView = (TextView) findViewById(R.id.feeView);
		amountView = (TextView) findViewById(R.id.amountView);
		pwdEdit = (EditText) findViewById(R.id.pwdEdit);
		dealPwdEdit = (EditText) findViewById(R.id.captchaEdit);
		errorTipView = (TextView) findViewById(R.id.errorTipView);
		errorLayout = (LinearLayout) findViewById(R.id.errorLayout);
		captchaLayout  = (LinearLayout) findViewById(R.id.captchaLayout);
		captchaImage  = (ImageView) findViewById(R.id.captchaImage);
		// Draws a first captcha image; handleErrorTimes and a tap on the image replace it.
		captchaImage.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
		confirmButton = (Button) findViewById(R.id.okBtn);
		priceView.setText(NumberFormatUtils.formatStr2(dealPrice) + " 元/克");
		// Any gram suffix is stripped before the weight is formatted to three decimals, and a null
		// weight extra would fail here.
		weightView.setText(String.format(getString(R.string.text_sale_g), NumberFormatUtils.formatStr3(weight.replace("克", ""))));
		feeView.setText(fee + "元");
		amountView.setText(amount);
		countdownView = (TextView) findViewById(R.id.countdownView);

		// The countdown starts when the views are bound, not when the server created the order.
		startTime = System.currentTimeMillis();

		findViewById(R.id.textForgetTradPwd).setOnClickListener(this);
		// Draws the first countdown at once; onResume schedules the ticks that follow.
		updateCountdown();
	}

	/**
	 * 到交易密码页
	 */
	public void gotoFindPwd() {
		Intent intent = new Intent();
		intent.setClass(this, FindTradPassActivity.class);
		startActivity(intent);
	}

	@Override
	public void onBackToHome() {
		AppManager.getAppManager().finishActivity(SellActivity.class);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Clicks are dispatched by view id only when BaseActivity's checkClick accepts the id.
		if (this.checkClick(v.getId())) {
			switch (v.getId()) {
			case R.id.textForgetTradPwd:
				gotoFindPwd();
				break;
			case R.id.okBtn:
				sellGold();
				break;
			case R.id.captchaImage:
				// Tapping the captcha image draws a new captcha.
				captchaImage.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.activity_confirm_sell, null);
		setContentView(contentView);
		context = this;
		// All extras are read before bindBackButton, which formats them into the views.
		weight = getIntent().getStringExtra("weight");
		amount = getIntent().getStringExtra("amount");
		dealPrice = getIntent().getStringExtra("dealPrice");
		fee = getIntent().getStringExtra("fee");
		orderBookId = getIntent().getStringExtra("orderBookId");

		goldPriceLockTime = getIntent()
				.getIntExtra("goldPriceLockTime", goldPriceLockTime);

		// active is set before the first onResume so that the tick loop can start there.
		active = true;
		bindBackButton();
		initPage();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		active = false;
		// Pending ticks are dropped and the receiver is unregistered so that neither outlives the
		// activity.
		timerHandler.removeMessages(0);
		unregisterReceiver(pwdReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (active) {
			// Removing first keeps a single pending tick even when onResume runs many times.
			timerHandler.removeMessages(0);
			timerHandler.sendEmptyMessageDelayed(0, 1000);
		}
	}

	@Override
	public void onTurnToTermGold() {

	}

	public void sellGold() {
		if (validateInput()) {
			// The button stays disabled until SellOrderCallback re-enables it on failure or on a
			// non-success code, which blocks repeat submissions.
			confirmButton.setEnabled(false);
			confirmButton.setClickable(false);
			RequestParams params = new RequestParams();
			params.put("orderBookId", orderBookId);
			// Only an MD5 digest of the trimmed password is sent.
			params.put("dealPwd",
					AppUtil.getMD5(pwdEdit.getText().toString().trim()));
			// The order id comes from the pre-sell order that SellActivity created.
			ApiClient.getInstance().submitSellGoldinfo(new SellOrderCallback(this), params);
		}
	}

}
