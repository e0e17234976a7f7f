/*
 * Splash screen that decides where the app goes next: the welcome guide, the gesture unlock
 * screen, a silent auto-login, or the main screen. onCreate shows the splash, starts a
 * three-second animation, and loads the system config and the saved lock settings. When the
 * animation ends, SplashAnimationListener calls routeNext. The config is read on a background
 * executor by SysConfigLoader, while the lock record is read on the UI thread. If the launch only
 * brought an existing task to the front, or MainActivity is already alive, the splash finishes at
 * once.
 */
package com.weldetec.gold.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.dm.img.ImageLoader;
import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.UserLockPwd;
import com.weldetec.gold.db.DbUtils;
import com.weldetec.gold.db.sqlite.Selector;
import com.weldetec.gold.ui.setting.gesture.UnlockGesturePasswordActivity;
import com.weldetec.gold.utils.AesUtils;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.AsyncExecutors;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.SharedPrefsHelper;

/**
 * 启动界面
 */
public class AppStart extends BaseActivity {
	/**
	 * SysConfigLoader uses this as its log tag. The value is RequestParams' canonical name, not
	 * this class's.
	 */
	static final String logTag = RequestParams.class
			.getCanonicalName();
	/**
	 * This holds the lock settings for the user id saved in preferences. It is null when no row
	 * matched or the lookup failed, and routeNext treats null as all flags false.
	 */
	private UserLockPwd lockPwd;
	private View splashView;
	private ImageLoader imageLoader;

	/**
	 * Reads the first UserLockPwd row whose userId matches the saved id, using an empty string if
	 * none is saved. The table is created first if it is missing. Errors are only logged and leave
	 * lockPwd null, and the DbUtils is always closed.
	 */
	private void loadLockPwd() {
		DbUtils dbUtils = DbUtils.create(this);
		try {
			dbUtils.createTableIfNotExist(UserLockPwd.class);
			String userId = (String) SharedPrefsHelper.get(this, "userId", "");
			lockPwd = dbUtils.findFirst(Selector.from(UserLockPwd.class)
					.where("userId", "=", userId));
		} catch (Exception e) {
			Logger.e(AppStart.this.getClass().getSimpleName(), e.getClass()
					.getSimpleName());
		} finally {
			dbUtils.close();
		}
	}

	/**
	 * 加载系统配置
	 */
	private void loadSysConfig() {
		// The database read is skipped when the application already holds a config.
		// SysConfigLoader closes the DbUtils it is given.
		if (GoldApplication.getInstance().getSysConfig() == null) {
			DbUtils dbUtils = DbUtils.create(this);
			Runnable task = new SysConfigLoader(this, dbUtils);
			AsyncExecutors.executeOnExecutor(task);
		}
	}

	/**
	 * 启动业务逻辑判断
	 */
	final void routeNext() {
		// The checks run in order. A first launch always goes to the welcome guide. The gesture
		// screen needs the lock to be set, enabled and on auto-login. Auto-login without the lock
		// enabled logs in silently. Any other case goes to main: for example hasSetLock=false,
		// useLock=true and autoLogin=true.
		boolean hasSetLock = lockPwd == null ? false : lockPwd
				.isHasSetLockPwd();
		boolean useLock = lockPwd == null ? false : lockPwd.isUseLockPwd();
		boolean autoLogin = lockPwd == null ? false : lockPwd.isAutoLogin();
		if (GoldApplication.getInstance().isFirst) {
			startActivity(new Intent(AppStart.this, WelcomeActivity.class));
			AppStart.this.finish();
		} else if (hasSetLock && useLock && autoLogin) {
			startActivity(new Intent(AppStart.this,
					UnlockGesturePasswordActivity.class));
			AppStart.this.finish();
		} else if (!useLock && autoLogin) {
			autoLogin();
		} else {
			gotoMain();
		}
	}

	/**
	 * 自动登录
	 */
	private void autoLogin() {
		// Re-reads the lock record, then sends a PERSONAL login with the stored account and the
		// decrypted password. Any exception here, including one from a null record, is logged and
		// leads to gotoMain.
		DbUtils dbUtils = DbUtils.create(this);
		try {
			dbUtils.createTableIfNotExist(UserLockPwd.class);
			String userId = (String) SharedPrefsHelper.get(this, "userId", "");
			lockPwd = dbUtils.findFirst(Selector.from(UserLockPwd.class)
					.where("userId", "=", userId));
			RequestParams params = new RequestParams();
			params.put("type", "PERSONAL");
			params.put("accountName", lockPwd.getAccount());
			params.put(
					"password",
					AesUtils.decrypt("PLACEHOLDER_KEY_",
							lockPwd.getLoginPwd()));
			ApiClient.getInstance().Login(new LoginCallback(this), params);
		} catch (Exception e) {
			Logger.e(AppStart.this.getClass().getSimpleName(), e.getClass()
					.getSimpleName());
			gotoMain();
		} finally {
			dbUtils.close();
		}
	}

	/**
	 * Opens MainActivity and finishes the splash. LoginCallback also calls this after the
	 * auto-login.
	 */
	protected void gotoMain() {
		startActivity(new Intent(AppStart.this, MainActivity.class));
		AppStart.this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A launch that only brought an existing task to the front closes the splash immediately.
		if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			this.finish();
		} else {
			Activity activity = AppManager.getAppManager().getActivity(
					MainActivity.class);
			if (activity != null && !activity.isFinishing()) {// 如果主界面已经启动,则直接退出当前的启动界面
				this.finish();
			} else {
				imageLoader = ImageLoader.create(this);
				contentView = View.inflate(this, R.layout.app_start, null);
				splashView = contentView.findViewById(R.id.splashView);
				String splashUrl = (String) SharedPrefsHelper.get(this,
						"splash", "");
				// A remote splash image is shown only when a URL was saved. The default background
				// covers both loading and failure.
				if (!TextUtils.isEmpty(splashUrl)) {
					imageLoader
							.configLoadingImage(R.drawable.splash_default_bg);
					imageLoader
							.configLoadfailImage(R.drawable.splash_default_bg);
					imageLoader.display(splashView, splashUrl);
				}
				setContentView(contentView);
				// An alpha of 1 to 1 leaves the view unchanged, so the animation only provides a
				// 3000 ms delay that ends in routeNext.
				AlphaAnimation animation = new AlphaAnimation(1f, 1f);
				animation.setDuration(3000);
				contentView.startAnimation(animation);
				animation.setAnimationListener(new SplashAnimationListener(this));
				// loadLockPwd runs synchronously on the UI thread, so lockPwd is set before the
				// animation-end callback can run routeNext.
				loadSysConfig();
				loadLockPwd();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}
}
