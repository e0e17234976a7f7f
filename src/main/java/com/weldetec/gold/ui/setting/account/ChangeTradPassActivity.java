/*
 * Changes the trading password. onCreate inflates the layout, and bindBackButton finds the three
 * inputs and attaches ChangeTradPassSendCodeListener to the submit button, which calls
 * submitChange. submitChange validates in a fixed order and shows one toast for the first failure.
 * Only then does it send the MD5 digests of the trimmed old and new passwords through ApiClient to
 * ChangeTradPassCallback. No local comparison with a stored password is made; the old password is
 * checked only for length.
 */
package com.weldetec.gold.ui.setting.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 修改交易密码
 */
public class ChangeTradPassActivity extends BaseActivity {

	private EditText oldPwdInput;
	private EditText newPwdInput;
	private EditText confirmPwdInput;
	private Button submitButton;

	/**
	 * 重写以重置标题栏
	 */
	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		((TextView) findViewById(R.id.tv_bar_name)).setText("修改交易密码");
		oldPwdInput = (EditText) findViewById(R.id.et_old_trad);
		newPwdInput = (EditText) findViewById(R.id.et_new_trad);
		confirmPwdInput = (EditText) findViewById(R.id.et_confirm_trad);
		submitButton = (Button) findViewById(R.id.btn_change_login_submit);
		// The listener is attached here together with the view lookups, so onCreate needs no
		// separate binding step.
		submitButton.setOnClickListener(new ChangeTradPassSendCodeListener(
				this));
	}

	/**
	 * Protected, so the listener in this package can call it.
	 */
	protected void submitChange() {
		if (oldPwdInput.getText().length() < 1) {
			ToastUtils.getInstant().show(ChangeTradPassActivity.this,
					"请输入原交易密码");
		} else if (oldPwdInput.getText().length() != 6) {
			// The length must be exactly 6; for example, inputs of 5 or 7 characters both get this
			// same format message.
			ToastUtils.getInstant().show(ChangeTradPassActivity.this,
					"交易密码为6位数，支持数字和字母组合");
		} else if (newPwdInput.getText().length() < 1) {
			ToastUtils.getInstant().show(ChangeTradPassActivity.this,
					"请输入新交易密码");
		} else if (newPwdInput.getText().length() != 6) {
			// The new password follows the same exact-six rule as the old one.
			ToastUtils.getInstant().show(ChangeTradPassActivity.this,
					"交易密码为6位数，支持数字和字母组合");
		} else if (confirmPwdInput.getText().length() < 1) {
			ToastUtils.getInstant().show(ChangeTradPassActivity.this,
					"请输入确认交易密码");
		} else if (!newPwdInput.getText().toString()
				.equals(confirmPwdInput.getText().toString())) {
			// The texts are compared untrimmed, while the request below trims before hashing.
			ToastUtils.getInstant().show(ChangeTradPassActivity.this,
					"两次输入密码不一致，请重新输入！");
		} else {
			RequestParams params = new RequestParams();
			params.put("oldPwd",
					AppUtil.getMD5(oldPwdInput.getText().toString().trim()));
			params.put("newPwd",
					AppUtil.getMD5(newPwdInput.getText().toString().trim()));
			ApiClient.getInstance().submitChangeDealPwd(new ChangeTradPassCallback(this), params);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.act_change_trad_pass, null);
		setContentView(contentView);
		// bindBackButton already wires the submit button, so nothing else is needed after it.
		bindBackButton();
	}
}
