/*
 * Handles the reply to resetting the login password. On the success code it rewrites the locally
 * saved login password for the current user. It then toasts and closes FindLoginPassActivity,
 * CAndFLoginPwdActivity and this page. Other codes toast the description.
 */
package com.weldetec.gold.ui.setting.account;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.beans.UserLockPwd;
import com.weldetec.gold.db.DbUtils;
import com.weldetec.gold.db.exception.DbException;
import com.weldetec.gold.db.sqlite.Selector;
import com.weldetec.gold.utils.AesUtils;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 重置登陆密码回调类
 */
class ResetLoginPassCallback extends HttpCallback {

	final ResetLoginPassActivity activity;

	ResetLoginPassCallback(ResetLoginPassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnectFailure(DMException e) {

	}

	@Override
	public void onSuccess(String content) {
		initData(content);
		if ("000000".equals(code)){

			// With no current user there is no userId to match, so the database step is skipped.
			if (GoldApplication.getInstance().getUserLoginInfo().getCurrUser() != null) {
				DbUtils db = DbUtils.create(GoldApplication.getInstance()); //保存至数据库
				try {
					UserLockPwd lockPwd = db.findFirst(Selector.from(UserLockPwd.class)
							.where("userId", "=", GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getUserId()));
					if (lockPwd != null) {
						// The new value is the AppUtil.getMD5 result of the trimmed input,
						// encrypted by AesUtils.encrypt with the fixed key literal. When no row
						// matches the userId, nothing is saved.
						lockPwd.setLoginPwd(AesUtils.encrypt(AppUtil.getMD5(activity.newPwdInput.getText().toString().trim())
								, "PLACEHOLDER_KEY_"));
						db.createTableIfNotExist(UserLockPwd.class);
						db.saveOrUpdate(lockPwd);
					}
				} catch (DbException e) {
					// Database errors are only logged, so the toast and page closing below still
					// run. The finally block closes the database either way.
					Logger.e(getClass().getSimpleName(), "DbException");
				} finally {
					db.close();
				}
			}
			ToastUtils.getInstant().show(activity, "找回登陆密码成功！");
			AppManager.getAppManager().finishActivity(FindLoginPassActivity.class);
			AppManager.getAppManager().finishActivity(CAndFLoginPwdActivity.class);
			activity.finish();
		} else {
			ToastUtils.getInstant().show(activity, description);
		}

	}

}
