/*
 * Shows either the user's verified real-name identity or a form to submit one. onCreate chooses
 * which by testing whether the current user's idcard flag equals "Y". initLayout inflates one of
 * two layouts by that flag and calls bindBackButton, which binds the matching views: the masked
 * name and id for the verified layout, or the inputs and a submit button wired to this activity
 * for the form. A click must pass checkClick; checkInput then validates name and id in order, and
 * only then does submitAuth send them through ApiClient to RealNameAuthCallback.
 */
package com.weldetec.gold.ui.setting.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 实名认证页面
 */
public class RealNameAuthActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView realNameView; // 已认证界面的真实姓名显示
	private TextView idCardView; // 已认证界面的身份证号显示
	EditText realNameInput; // 未认证界面的真实姓名输入框
	EditText idCardInput; // 未认证界面的身份证号输入框
	private Button submitButton;

	/**
	 * Results of the latest validation; nameValid is written only when both fields are non-empty,
	 * and idValid only after the length check passes.
	 */
	private boolean nameValid = false, idValid = false;

	/**
	 * 是否已认证
	 */
	boolean verified = true;

	/**
	 * Only one layout's views get bound, so the other layout's fields stay null; for example, when
	 * verified, realNameInput and submitButton are never assigned.
	 */
	private void initLayout() {
		if (verified) {
			this.contentView = View.inflate(this, R.layout.layout_name_auth,
					null);
		} else {
			this.contentView = View.inflate(this,
					R.layout.layout_real_name_auth, null);
		}
		setContentView(this.contentView);
		bindBackButton();
	}

	/**
	 * 提交认证信息
	 */
	private void submitAuth() {
		RequestParams params = new RequestParams();
		// Values are trimmed for the request, though checkInput validated the untrimmed text.
		params.put("idcard", idCardInput.getText().toString().trim());
		params.put("realname", realNameInput.getText().toString().trim());
		ApiClient.getInstance().userNciic(params, new RealNameAuthCallback(this));
	}

	/**
	 * 检查输入信息
	 */
	private boolean checkInput() {
		boolean satisfied = true;
		// Either field being empty fails at once with a single combined message.
		if (realNameInput.getText().length() < 1
				|| idCardInput.getText().length() < 1) {
			ToastUtils.getInstant().show(this, "真实姓名和身份证号不能为空");
			satisfied = false;
		} else {
			nameValid = NumberFormatUtils.validateRealName(realNameInput
					.getText().toString());
			if (!nameValid) {
				ToastUtils.getInstant().show(this, "请输入合法的姓名");
				satisfied = false;
			} else if (idCardInput.getText().length() != 18
					&& idCardInput.getText().length() != 15) {
				// Only 15 or 18 characters reach checkIdCard; for example, 17 characters stop here
				// with no format check.
				ToastUtils.getInstant().show(this, "输入的身份证号长度有误，或号码不符合规定");
				satisfied = false;
			} else {
				idValid = NumberFormatUtils.checkIdCard(idCardInput.getText()
						.toString());
				if (!idValid) {
					ToastUtils.getInstant().show(this, "请输入正确的身份证格式");
					satisfied = false;
				}
			}
		}
		return satisfied;
	}

	/**
	 * 重写重置标题栏，处理界面按钮
	 */
	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		((TextView) findViewById(R.id.tv_bar_name)).setText("实名认证");
		if (verified) {
			realNameView = (TextView) findViewById(R.id.tv_name);
			idCardView = (TextView) findViewById(R.id.tv_idcard);
			String realName = GoldApplication.getInstance().getUserLoginInfo()
					.getCurrUser().getRealName();
			String idcard = GoldApplication.getInstance().getUserLoginInfo()
					.getCurrUser().getIdcard();
			// An empty or null value leaves the layout's text unchanged instead of showing a
			// masked blank.
			if (!TextUtils.isEmpty(realName)) {
				String hiddenName = AppUtil.hideRealName(realName);
				realNameView.setText(hiddenName);
			}
			if (!TextUtils.isEmpty(idcard)) {
				idCardView.setText(AppUtil.hideCardNum(idcard));
			}
		} else {
			realNameInput = (EditText) findViewById(R.id.et_real_name);
			idCardInput = (EditText) findViewById(R.id.et_id_card_num);
			submitButton = (Button) findViewById(R.id.btn_auth_submit);
			submitButton.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Handling runs only when checkClick returns true for this view id.
		if (checkClick(v.getId())) {
			switch (v.getId()) {
			case R.id.btn_auth_submit:
				if (checkInput()) {
					submitAuth();
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any flag other than "Y", null included, shows the form; verified must be set before
		// initLayout, which branches on it.
		verified = "Y".equals(GoldApplication.getInstance().getUserLoginInfo()
				.getCurrUser().getIdcardFlag());
		initLayout();
	}
}
