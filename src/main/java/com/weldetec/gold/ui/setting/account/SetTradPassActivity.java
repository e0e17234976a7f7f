/*
 * Trade-password screen that picks one of two layouts from the current user's deal flag. If a
 * password is already set, it links to the find and change screens. If not, it checks a
 * six-character entry and its confirmation, then sends the MD5 of the trimmed entry.
 * bindBackButton runs after setContentView and binds only the views of the inflated layout.
 */
package com.weldetec.gold.ui.setting.account;

import android.content.Intent;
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
 * 设置交易密码
 */
public class SetTradPassActivity extends BaseActivity implements View.OnClickListener {

		/**
		 * True when the current user's deal flag is "Y"; it decides the layout and which view
		 * fields get bound.
		 */
		private boolean hasDealPwd;

		/**
		 * Bound to new_pwd_input in the set layout only; it stays null when a password already
		 * exists.
		 */
		private EditText oldPwdInput;

		private EditText confirmPwdInput;

		private Button submitButton;
		
		private TextView findPassView, changePassView;

		private void initContentView() {
				if(hasDealPwd){
					contentView = View.inflate(this, R.layout.activity_trade_has, null);
				}else{
					contentView = View.inflate(this, R.layout.activity_trade_set, null);
				}
				setContentView(contentView);
				bindBackButton();
		}

		private void submitSetPwd() {
				// Checks run in order and stop at the first failure. The length check uses trimmed
				// text, so "12345 " counts as 5 and is rejected.
				if (oldPwdInput.getText().length() < 1) {
						ToastUtils.getInstant().show(this, "请输入交易密码");
				} else if (oldPwdInput.getText().toString().trim().length() != 6) {
						ToastUtils.getInstant().show(this, "交易密码为6位数，支持数字和字母组合");
				} else if (confirmPwdInput.getText().length() < 1) {
						ToastUtils.getInstant().show(this, "请输入确认交易密码");
				} else if (!oldPwdInput.getText().toString().equals(confirmPwdInput.getText().toString())) {
						ToastUtils.getInstant().show(this, "两次输入密码不一致，请重新输入！");
				} else {
						RequestParams params = new RequestParams();
						// Only the MD5 of the trimmed password is sent, under the "passWord" key.
						params.put("passWord", AppUtil.getMD5(oldPwdInput.getText().toString().trim()));
						ApiClient.getInstance().submitSetDealPwd(new SetTradPassCallback(this), params);
				}
		}

		@Override
		protected void bindBackButton() {
				super.bindBackButton();
				((TextView) findViewById(R.id.back_tv)).setText("设置交易密码");
				// Only the inflated layout's views are looked up, so the fields that belong to the
				// other layout stay null.
				if(hasDealPwd){
					((TextView) findViewById(R.id.back_tv)).setText(getString(R.string.trade_has));
					
					findPassView = (TextView)findViewById(R.id.find_pass_tv);
					changePassView = (TextView)findViewById(R.id.change_pass_tv);
					findPassView.setOnClickListener(this);
					changePassView.setOnClickListener(this);
				}else{
					oldPwdInput = (EditText) findViewById(R.id.new_pwd_input);
					confirmPwdInput = (EditText) findViewById(R.id.confirm_pwd_input);
					submitButton = (Button) findViewById(R.id.submit_btn);
					
					submitButton.setOnClickListener(this);
				}
		}

		@Override
		public void onClick(View v) {
				// Returns early, doing nothing, when checkClick rejects the clicked view's id.
				if (!checkClick(v.getId())) {
						return;
				}
				switch (v.getId()) {
				case R.id.submit_btn:
						submitSetPwd();
						break;
				case R.id.find_pass_tv:
					startActivity(new Intent(SetTradPassActivity.this, FindTradPassActivity.class));
					break;
				case R.id.change_pass_tv:
					startActivity(new Intent(SetTradPassActivity.this, ChangeTradPassActivity.class));
					break;
				default:
						break;
				}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				// Must be set before initContentView, which reads hasDealPwd to choose the layout
				// and the views to bind.
				hasDealPwd = "Y".equals(GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getDealFlag());
				initContentView();
		}
		
}
