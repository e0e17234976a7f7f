/*
 * Sets a new trading password without the old one. onCreate inflates the layout, and
 * bindBackButton binds two inputs and attaches ResetTradPassClickListener to the submit button.
 * checkInput is kept apart from submitSetDealPwd2, which does no validation of its own, so the
 * rules hold only if checkInput is called first and returns true. submitSetDealPwd2 sends the MD5
 * digest of the trimmed new password to ResetTradPassCallback.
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
 * 重置交易密码
 */
public class ResetTradPassActivity extends BaseActivity {

	EditText newPwdInput;
	private EditText confirmPwdInput;
	private Button submitButton;

	/**
	 * 重写以重置标题栏
	 */
	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		((TextView) findViewById(R.id.tv_bar_name)).setText(getString(R.string.find_trad_pass_title));
		newPwdInput = (EditText) findViewById(R.id.et_reset_new);
		confirmPwdInput = (EditText) findViewById(R.id.et_reset_confirm);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new ResetTradPassClickListener(this));
	}

	/**
	 * 重置密码
	 */
	protected void submitSetDealPwd2() {
		RequestParams params = new RequestParams();
		// Trimmed before hashing, matching the trimmed text that checkInput validated.
		params.put("passWord", AppUtil.getMD5(newPwdInput.getText().toString().trim()));
		ApiClient.getInstance().submitSetDealPwd(new ResetTradPassCallback(this), params);
	}

	/**
	 * 密码规则
	 */
	protected boolean checkInput() {
		// Starts false and becomes true only in the final branch, so any failed check returns
		// false after exactly one toast.
		boolean satisfied = false;
		if (newPwdInput.getText().toString().trim().length() == 0) {
			ToastUtils.getInstant().show(this, "请输入交易密码");
		} else if (newPwdInput.getText().toString().trim().length()!=6) {
			ToastUtils.getInstant().show(this, "交易密码为6位数，支持数字和字母组合");
		} else if (confirmPwdInput.getText().toString().trim().length() == 0) {
			ToastUtils.getInstant().show(this, "请确认交易密码");
		} else if (!newPwdInput.getText().toString().trim()
				.equals(confirmPwdInput.getText().toString().trim())) {
			// Trimmed comparison, so surrounding spaces alone do not cause a mismatch.
			ToastUtils.getInstant().show(this, "两次输入密码不一致，请重新输入！");
		}else{
			satisfied = true;
		}
		return satisfied;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.act_reset_trad_pass, null);
		setContentView(contentView);
		bindBackButton();
	}
}
