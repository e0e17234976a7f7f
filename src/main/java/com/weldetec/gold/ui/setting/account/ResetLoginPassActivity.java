/*
 * Sets a new login password at the end of recovery, without asking for the old one. onCreate reads
 * an optional phone extra, and bindBackButton attaches ResetLoginPassSubmitListener, which calls
 * submitReset. submitReset validates the two fields and then posts the account name, the MD5
 * digest of the trimmed new password and a fixed type, with the reply going to
 * ResetLoginPassCallback. The account name is the intent phone when present, otherwise the
 * logged-in user's phone, otherwise an empty string.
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
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.StringUtils;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 重置登录密码
 */
public class ResetLoginPassActivity extends BaseActivity {

	EditText newPwdInput;
	private EditText confirmPwdInput;
	private Button submitButton;
	/**
	 * Taken from the "phone" intent extra; null when the extra is absent.
	 */
	private String phone;

	/**
	 * 重置密码
	 */
	final void submitReset() {
		if (checkInput()) {
			RequestParams params = new RequestParams();
			// Falls back to the session user; for example, with no extra and no logged-in user,
			// accountName is sent as an empty string.
			if (!StringUtils.isEmpty(phone)) {
				params.put("accountName", phone);
			} else {
				params.put(
						"accountName",
						GoldApplication.getInstance().getUserLoginInfo()
								.getCurrUser() == null ? ""
								: GoldApplication.getInstance()
										.getUserLoginInfo().getCurrUser()
										.getPhone());
			}
			params.put("password",
					AppUtil.getMD5(newPwdInput.getText().toString().trim()));
			params.put("type", "PERSONAL");
			HttpRequestUtil.getInstance().post(
					"https://gold.example/platform/user/v1/updateUserPwdForGetBack",
					params, new ResetLoginPassCallback(this));
		}
	}

	/**
	 * 密码规则
	 */
	private boolean checkInput() {
		boolean satisfied = true;
		if (newPwdInput.getText().length() < 1) {
			ToastUtils.getInstant().show(this, "请输入新密码");
			satisfied = false;
		} else if (confirmPwdInput.getText().length() < 1) {
			ToastUtils.getInstant().show(this, "请输入确认密码");
			satisfied = false;
		} else if (newPwdInput.getText().length() < 6
				|| newPwdInput.getText().length() > 20) {
			// Bounds are inclusive: 6 and 20 characters pass, while 5 or 21 fail.
			ToastUtils.getInstant().show(this, "登录密码6~20个字符，区分大小写");
			satisfied = false;
		} else if (!newPwdInput.getText().toString()
				.equals(confirmPwdInput.getText().toString())) {
			// The comparison is exact and untrimmed, although the request trims before hashing.
			ToastUtils.getInstant().show(this, "两次输入密码不一致，请重新输入！");
			satisfied = false;
		}
		return satisfied;
	}

	/**
	 * 重写以重置标题栏
	 */
	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		((TextView) findViewById(R.id.tv_bar_name)).setText(getString(R.string.reset_loginpass_title));
		newPwdInput = (EditText) findViewById(R.id.et_reset_new);
		confirmPwdInput = (EditText) findViewById(R.id.et_reset_confirm);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new ResetLoginPassSubmitListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.act_reset_loginpass, null);
		setContentView(contentView);
		// Read before bindBackButton, though only submitReset uses it.
		phone = getIntent().getStringExtra("phone");
		bindBackButton();
	}
}
