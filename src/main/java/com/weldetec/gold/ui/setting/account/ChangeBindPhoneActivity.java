/*
 * Lets a logged-in user confirm their current phone number with a code before changing it.
 * onCreate inflates the layout. bindBackButton then reads the user's phone from the application
 * login info and shows it masked. bindClickListeners attaches listener objects that call back into
 * sendCode and submitBind. Both requests send the same phone and type value, so the code issued
 * and the code checked refer to the same phone, and each reply goes to its own callback object
 * that holds this activity.
 */
package com.weldetec.gold.ui.setting.account;

import android.annotation.SuppressLint;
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
 * 更换绑定手机
 */
@SuppressLint("ResourceAsColor")
public class ChangeBindPhoneActivity extends BaseActivity {

	private TextView phoneView;
	private EditText codeInput;

	/**
	 * Package-private, like phone and countdown, so other classes in this package can reach it
	 * without accessors.
	 */
	Button sendCodeButton;
	private Button submitButton;

	/**
	 * Unmasked phone of the current user, set in bindBackButton; the view shows only the masked
	 * form, but both requests send this raw value.
	 */
	String phone;
	
	ChangeBindPhoneCountDownTimer countdown;

	/**
	 * 绑定事件处理器
	 */
	private void bindClickListeners() {
		sendCodeButton.setOnClickListener(new ChangeBindPhoneNextListener(this));
		submitButton.setOnClickListener(new ChangeBindPhoneSubmitListener(this));
	}
	
	final void submitBind(){
		// Only a zero-length code is rejected here, with a toast and no request; any other input
		// is trimmed and sent for server-side checking.
		if (codeInput.getText().length() == 0) {
			ToastUtils.getInstant().show(ChangeBindPhoneActivity.this,
					"请输入验证码");
		} else {
			RequestParams params = new RequestParams();
			params.put("verifyMethod", phone);
			params.put("type", "103");
			params.put("verifyCode", codeInput.getText().toString().trim());
			ApiClient.getInstance().checkSecurityCode(params,
					new ChangeBindPhoneVerifyCallback(this));
		}
	}

	/**
	 * No local validation: the phone comes from the session, not from user input, so it relies on
	 * bindBackButton having run.
	 */
	final void sendCode(){
		RequestParams params = new RequestParams();
		params.put("verifyMethod", phone);
		params.put("type", "103");
		ApiClient.getInstance().getSecurityCode(params,
				new ChangeBindPhoneCodeCallback(this));
	}
	
	/**
	 * 重写以重置标题栏
	 */
	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		((TextView) findViewById(R.id.tv_bar_name)).setText("更换绑定手机");
		// getCurrUser() is used without a null check, so this screen assumes a logged-in user.
		phone = GoldApplication.getInstance().getUserLoginInfo().getCurrUser()
				.getPhone();
		phoneView = (TextView) findViewById(R.id.tv_bind_accnt);
		sendCodeButton = (Button) findViewById(R.id.btn_send);
		submitButton = (Button) findViewById(R.id.btn_change_bind_submit);
		codeInput = (EditText) findViewById(R.id.et_bind_verify_code);
		phoneView.setText(AppUtil.hideUsername(phone));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.act_bind_and_change, null);
		setContentView(contentView);
		// Must follow setContentView because its findViewById calls need the inflated layout. It
		// must also precede bindClickListeners, which uses the buttons assigned here.
		bindBackButton();
		bindClickListeners();
	}
}
