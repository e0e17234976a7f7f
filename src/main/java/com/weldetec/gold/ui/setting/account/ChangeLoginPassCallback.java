/*
 * Handles the reply to a login-password change from ChangeLoginPassActivity. On code "000000" it
 * toasts success. If the activity holds a UserLockPwd record, it stores the MD5 of the trimmed new
 * password, AES-encrypted, into that record through a fresh DbUtils connection, creating the table
 * first if needed. It then closes CAndFLoginPwdActivity and the current activity. Other codes
 * toast the server description, and a connection failure does nothing.
 */
package com.weldetec.gold.ui.setting.account;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.beans.UserLockPwd;
import com.weldetec.gold.db.DbUtils;
import com.weldetec.gold.db.exception.DbException;
import com.weldetec.gold.utils.AesUtils;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.ToastUtils;

class ChangeLoginPassCallback extends HttpCallback {

	final ChangeLoginPassActivity activity;
	
	ChangeLoginPassCallback(ChangeLoginPassActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onConnectFailure(DMException e) {
	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		if ("000000".equals(code)) {
			ToastUtils.getInstant().show(activity, "修改登录密码成功");
			
			try {
				// The local record is updated only when the activity already holds one; otherwise
				// nothing is written to the database.
				if (activity.lockPwd != null) {
					activity.dbUtils = DbUtils.create(GoldApplication.getInstance());
					activity.dbUtils.createTableIfNotExist(UserLockPwd.class);
					activity.lockPwd.setLoginPwd(AesUtils.encrypt(AppUtil.getMD5(activity.newPwdInput.getText().toString().trim()), "PLACEHOLDER_KEY_"));
					activity.dbUtils.saveOrUpdate(activity.lockPwd);
				}
			} catch (DbException e) {
				Logger.e(getClass().getSimpleName(), "DbException");
			} finally {
				activity.dbUtils.close();
			}
			
			AppManager.getAppManager().finishActivity(CAndFLoginPwdActivity.class);
			activity.finish();
		} else {
			ToastUtils.getInstant().show(activity, description);
		}
	}
}
