/*
 * Starts recovery of a forgotten login password by checking the phone and verifying a code sent to
 * it. loadPhone reads the isFromLogin extra and the logged-in user's phone. When opened from
 * login, checkInput instead takes the phone from the editable input on every call. The send button
 * posts the phone to a registration check handled by FindLoginPassFailCallback, and the next
 * button verifies the entered code through ApiClient with FindLoginPassVerifyCallback. sendCode
 * requests a code with the same type value that verifyCode checks against. loadPhone must run
 * before bindBackButton, which uses fromLogin and phone to decide whether to lock the field.
 */
package com.weldetec.gold.ui.setting.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.UserLoginInfo.CurrUser;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 找回登录密码
 */
public class FindLoginPassActivity extends BaseActivity implements
		View.OnClickListener {
	EditText phoneInput;
	private EditText codeInput;

	Button sendCodeButton;
	private Button nextButton;
	FindLoginPassCountDownTimer countdown;

	/**
	 * Empty by default, so the length check in checkInput works even when no user phone was
	 * loaded.
	 */
	String phone = "";

	/**
	 * Set from the intent extra; when false, the phone field is locked and the logged-in user's
	 * number is used.
	 */
	private boolean fromLogin = false;

	/**
	 * 检查输入信息
	 */
	private boolean checkInput(boolean validateCode) {
		boolean valid = true;
		// In from-login mode the typed text overwrites phone on every check, so later requests
		// send whatever is currently entered.
		if (fromLogin) {
			// 从登录界面进入时使用输入的手机号
			phone = phoneInput.getText().toString().trim();
		}
		if (phone.length() < 1) {
			ToastUtils.getInstant().show(FindLoginPassActivity.this,
					getString(R.string.et_account_hint));
			valid = false;
		} else if (!NumberFormatUtils.validatePhone(phone)) {
			ToastUtils.getInstant().show(FindLoginPassActivity.this,
					getString(R.string.error_phone_number));
			valid = false;
		} else if (validateCode
				&& (codeInput.getText().toString().trim().length() < 1)) {
			// The code is required only when validateCode is true, so the send path needs just a
			// valid phone.
			ToastUtils.getInstant().show(FindLoginPassActivity.this,
					getString(R.string.et_verify_code_hint));
			valid = false;
		}
		return valid;
	}

	private void loadPhone() {
		fromLogin = getIntent().getBooleanExtra("isFromLogin", false);
		CurrUser currUser = GoldApplication.getInstance().getUserLoginInfo()
				.getCurrUser();
		// With no logged-in user, phone stays empty, and checkInput rejects it unless a number is
		// typed in from-login mode.
		if (currUser != null) {
			phone = currUser.getUserPhone();
		}
	}

	private void checkPhoneRegistered() {
		// Only the phone is validated here; the code field may still be empty.
		if (checkInput(false)) {
			RequestParams params = new RequestParams();
			params.put("phoneOrEmail", phone);
			HttpRequestUtil
					.getInstance()
					.post("https://gold.example/platform/user/v1/isRegistedAccount",
							params, new FindLoginPassFailCallback(this));
		}
	}

	private void verifyCode() {
		if (checkInput(true)) {
			RequestParams params = new RequestParams();
			params.put("verifyMethod", phone);
			params.put("type", "105");
			params.put("verifyCode", codeInput.getText().toString().trim());
			ApiClient.getInstance().checkSecurityCode(params,
					new FindLoginPassVerifyCallback(this));
		}
	}

	final void sendCode() {
		// A failed check returns before any request is built.
		if (!checkInput(false)) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("verifyMethod", phone);
		params.put("type", "105");
		ApiClient.getInstance().getSecurityCode(params,
				new FindLoginPassCodeCallback(this));
	}

	/**
	 * 重写以重置标题栏
	 */
	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		((TextView) findViewById(R.id.tv_bar_name))
				.setText(getString(R.string.act_find_loginpass_title));
		phoneInput = (EditText) findViewById(R.id.et_account);
		codeInput = (EditText) findViewById(R.id.et_verify_code);
		sendCodeButton = (Button) findViewById(R.id.btn_find_send);
		nextButton = (Button) findViewById(R.id.btn_next);
		// Outside from-login mode, the field shows the masked phone and is disabled. checkInput
		// then keeps using the unmasked phone field, not this masked text.
		if (!this.fromLogin) {
			phoneInput.setText(AppUtil.hideUsername(phone));
			// 手机号不可编辑
			phoneInput.setEnabled(false);
			phoneInput.setFocusable(false);
		}
		nextButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this handler, and the view id picks the action.
		switch (v.getId()) {
		case R.id.btn_find_send:
			checkPhoneRegistered();
			break;
		case R.id.btn_next:
			verifyCode();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.act_find_loginpass, null);
		setContentView(contentView);
		loadPhone();
		// loadPhone runs first because bindBackButton reads both fromLogin and phone.
		bindBackButton();
	}
}
