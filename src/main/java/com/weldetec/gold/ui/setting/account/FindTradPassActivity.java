/*
 * Recovers the trading password by verifying a code sent to the logged-in user's phone.
 * bindBackButton, called from onCreate, binds the views, reads the phone from the application
 * login info and shows it masked. It then attaches FindTradPassSendCodeListener and
 * FindTradPassSubmitListener, which call sendCode and verifyCode. Both requests carry the same
 * phone and type value, so the code issued and the code checked belong to the same phone; replies
 * go to FindTradPassCodeCallback and FindTradPassVerifyCallback.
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
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 找回交易密码
 */
public class FindTradPassActivity extends BaseActivity {

	private TextView phoneView;
	private EditText codeInput;

	/**
	 * The send control is a TextView, not a Button, but it takes a click listener all the same.
	 */
	TextView sendCodeView;
	FindTradPassCountDownTimer countdown;

	private Button nextButton;

	String phone = "";

	/**
	 * 重写以重置标题栏
	 */
	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		((TextView) findViewById(R.id.tv_bar_name))
				.setText(getString(R.string.find_trad_pass_title));

		phoneView = (TextView) findViewById(R.id.tv_accnt);
		codeInput = (EditText) findViewById(R.id.et_verify_code);
		sendCodeView = (TextView) findViewById(R.id.btn_send);
		nextButton = (Button) findViewById(R.id.btn_next);

		// getCurrUser() is used without a null check, so a logged-in user is assumed; this
		// replaces the empty default of phone.
		phone = GoldApplication.getInstance().getUserLoginInfo().getCurrUser()
				.getPhone();
		phoneView.setText(AppUtil.hideUsername(phone));
		nextButton.setOnClickListener(new FindTradPassSubmitListener(this));
		sendCodeView.setOnClickListener(new FindTradPassSendCodeListener(this));
	}

	/**
	 * No local validation, since the phone comes from the session rather than user input.
	 */
	protected void sendCode() {
		RequestParams params = new RequestParams();
		params.put("verifyMethod", phone);
		params.put("type", "106");
		ApiClient.getInstance().getSecurityCode(params,
				new FindTradPassCodeCallback(this));
	}

	protected void verifyCode() {
		// Trimming before the length check makes whitespace-only input count as empty.
		if (codeInput.getText().toString().trim().length() < 1) {
			ToastUtils.getInstant().show(FindTradPassActivity.this,
					getString(R.string.et_verify_code_hint));
		} else {
			RequestParams params = new RequestParams();
			params.put("verifyMethod", phone);
			params.put("type", "106");
			params.put("verifyCode", codeInput.getText().toString().trim());
			ApiClient.getInstance().checkSecurityCode(params,
					new FindTradPassVerifyCallback(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.act_find_trad_pass, null);
		setContentView(contentView);
		bindBackButton();
	}
}
