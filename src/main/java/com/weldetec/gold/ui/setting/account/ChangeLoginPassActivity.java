/*
 * Changes the logged-in user's login password after checking the old one against a locally stored
 * value. onCreate binds the views and the submit listener, then loadLockPwd reads this user's
 * UserLockPwd row from the local database and keeps its login password. When the listener calls
 * submitChange, checkInput runs ordered checks that stop at the first failure with one toast. Only
 * when all pass are the MD5 digests of the old and new passwords sent through ApiClient, with the
 * reply handled by ChangeLoginPassCallback.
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
import com.weldetec.gold.beans.UserLockPwd;
import com.weldetec.gold.db.DbUtils;
import com.weldetec.gold.db.exception.DbException;
import com.weldetec.gold.db.sqlite.Selector;
import com.weldetec.gold.utils.AesUtils;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 更换登录密码
 */
public class ChangeLoginPassActivity extends BaseActivity {

	/**
	 * Stored login password read from the local database; stays null when no row matches or the
	 * query throws.
	 */
	private String loginPwd;
	private EditText oldPwdInput;
	EditText newPwdInput;
	private EditText confirmPwdInput;
	private Button submitButton;

	/**
	 * Created in loadLockPwd and closed in its finally block, so it is not meant for use after
	 * onCreate returns.
	 */
	DbUtils dbUtils = null;
	UserLockPwd lockPwd;

	private void loadLockPwd() {
		dbUtils = DbUtils.create(GoldApplication.getInstance());
		try {
			// Creating the table first means a device with no saved row queries an empty table
			// instead of a missing one.
			dbUtils.createTableIfNotExist(UserLockPwd.class);
			/**
			 * 根据用户Id查询用户信息
			 */
			lockPwd = dbUtils.findFirst(Selector
					.from(UserLockPwd.class)
					.where("userId",
							"=",
							GoldApplication.getInstance().getUserLoginInfo()
									.getCurrUser().getUserId()));
			// findFirst yields null when no row matches this user id, and loginPwd then stays
			// unset.
			if (lockPwd != null) {
				loginPwd = lockPwd.getLoginPwd();
			}
		} catch (DbException e) {
			// A database error is only logged; the screen keeps running with loginPwd unset.
			Logger.e(getClass().getSimpleName(), "DbException");
		} finally {
			// Closing in finally releases the database whether the query succeeded or threw.
			dbUtils.close();
		}
	}

	/**
	 * 绑定点击监听
	 */
	private void bindClickListener() {
		submitButton.setOnClickListener(new ChangeLoginPassNextListener(this));
	}

	/**
	 * 提交修改
	 */
	final void submitChange() {
		if (checkInput()) {
			RequestParams params = new RequestParams();
			// Passwords are trimmed before hashing, while checkInput compares the untrimmed new
			// and confirm texts.
			params.put("oldPwd",
					AppUtil.getMD5(oldPwdInput.getText().toString().trim()));
			params.put("newPwd",
					AppUtil.getMD5(newPwdInput.getText().toString().trim()));
			ApiClient.getInstance().submitChangeLoginPwd(new ChangeLoginPassCallback(this), params);
		}
	}

	/**
	 * 检查输入信息
	 */
	private boolean checkInput() {
		// Checks run in this order and stop at the first failure, so each tap shows at most one
		// toast.
		boolean satisfied = true;
		if (oldPwdInput.getText().length() < 1) {
			ToastUtils.getInstant().show(this, "请输入原密码");
			satisfied = false;
		} else if (!AesUtils
				.encrypt(AppUtil.getMD5(oldPwdInput.getText().toString().trim()), "PLACEHOLDER_KEY_")
				.equals(TextUtils.isEmpty(loginPwd) ? "" : loginPwd)) {
			// Reached when the old password's MD5, encrypted by AesUtils with the fixed key
			// string, differs from the stored loginPwd; a null or empty stored value is compared
			// as an empty string.
			ToastUtils.getInstant().show(this, "原密码输入有误");
			satisfied = false;
		} else if (newPwdInput.getText().length() < 1) {
			ToastUtils.getInstant().show(this, "请输入新密码");
			satisfied = false;
		} else if (confirmPwdInput.getText().length() < 1) {
			ToastUtils.getInstant().show(this, "请输入确认密码");
			satisfied = false;
		} else if (oldPwdInput.getText().length() < 6) {
			// Length rules run only after presence and the stored-password match; for example, a
			// 5-character old password fails here only if it passed the match above.
			ToastUtils.getInstant().show(this, "登录密码6~20个字符，区分大小写");
			satisfied = false;
		} else if (newPwdInput.getText().length() < 6) {
			ToastUtils.getInstant().show(this, "登录密码6~20个字符，区分大小写");
			satisfied = false;
		} else if (confirmPwdInput.getText().length() > 20) {
			// Only the confirm field's upper bound is tested here. A new password over 20
			// characters still fails at the equality check below, because it cannot equal a
			// confirm text that passed this test.
			ToastUtils.getInstant().show(this, "登录密码6~20个字符，区分大小写");
			satisfied = false;
		} else if (!newPwdInput.getText().toString()
				.equals(confirmPwdInput.getText().toString())) {
			// The comparison is exact, so case and surrounding spaces count.
			ToastUtils.getInstant().show(this, "新密码与确认密码不一致");
			satisfied = false;
		}
		return satisfied;
	}

	/**
	 * 重写以重置标题
	 */
	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		((TextView) findViewById(R.id.tv_bar_name))
				.setText(getString(R.string.act_change_loginpass_title));
		submitButton = (Button) findViewById(R.id.btn_change_login_submit);
		oldPwdInput = (EditText) findViewById(R.id.et_old);
		newPwdInput = (EditText) findViewById(R.id.et_new);
		confirmPwdInput = (EditText) findViewById(R.id.et_confirm);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.act_change_loginpass, null);
		setContentView(contentView);
		bindBackButton();
		bindClickListener();
		// Runs synchronously inside onCreate, so loginPwd is loaded before any submit click can
		// reach checkInput.
		loadLockPwd();
	}
}
