/*
 * Asks for the stored gesture password of the user in the userId preference. A match either just
 * closes the screen, when isTemp is set, or logs in again with the saved account and decrypted
 * login password and hands the reply to UnlockLoginCallback. Wrong patterns count toward a limit
 * of five; reaching it, or tapping forget or other user, clears the session, turns auto-login off
 * in the saved record and opens LoginActivity with a flag extra. The isCancleable extra decides
 * whether back can dismiss the screen.
 */
package com.weldetec.gold.ui.setting.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.UserLockPwd;
import com.weldetec.gold.db.DbUtils;
import com.weldetec.gold.db.exception.DbException;
import com.weldetec.gold.db.sqlite.Selector;
import com.weldetec.gold.ui.MainActivity;
import com.weldetec.gold.ui.login.LoginActivity;
import com.weldetec.gold.utils.AesUtils;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.SharedPrefsHelper;
import com.weldetec.gold.utils.ToastUtils;

import java.util.List;

/**
 * 手势密码解锁。启动时（AppStart）解锁后自动登录并进入主界面；
 * 从后台返回时（isTemp）解锁后关闭本页面。
 */
public class UnlockGesturePasswordActivity extends BaseActivity implements LockPatternView.OnPatternListener, View.OnClickListener {

    private static final int MAX_FAILED_TIMES = 5;// 最多可输错的次数

    private LockPatternView lockPatternView;
    private TextView failTipText;
    private UserLockPwd lockPwd;
    private boolean isTemp;// 从后台返回时弹出的临时解锁
    private boolean isCancleable;// 能否按返回键关闭
    /**
     * Counts wrong attempts for this activity instance only, starting from zero each time it is
     * created.
     */
    private int failedTimes;

    private void loadLockPwd() {
        DbUtils dbUtils = DbUtils.create(this);
        try {
            dbUtils.createTableIfNotExist(UserLockPwd.class);
            String userId = (String) SharedPrefsHelper.get(this, "userId", "");
            // No record is created here: lockPwd stays null for a user without one, and then no
            // pattern can match.
            lockPwd = dbUtils.findFirst(Selector.from(UserLockPwd.class).where("userId", "=", userId));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            dbUtils.close();
        }
    }

    /**
     * 自动登录，完成后进入主界面
     */
    private void autoLogin() {
        RequestParams params = new RequestParams();
        params.put("type", "PERSONAL");
        params.put("accountName", lockPwd.getAccount());
        // decrypt returns null when the stored text cannot be decrypted, and that null is what
        // gets sent as the password.
        params.put("password", AesUtils.decrypt("PLACEHOLDER_KEY_", lockPwd.getLoginPwd()));
        // UnlockLoginCallback calls gotoMain from onSuccess and onFailure; its onConnectFailure
        // does nothing.
        ApiClient.getInstance().Login(new UnlockLoginCallback(this), params);
    }

    /**
     * Package-visible so UnlockLoginCallback can call it; finishing here keeps this screen out of
     * the back stack behind MainActivity.
     */
    final void gotoMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 退出当前登录，重新登录
     *
     * @param extra LoginActivity读取的参数：isRemovePwd（忘记手势密码）或 isChangeUser（切换用户）
     */
    private void relogin(String extra) {
        // Clears the saved token and the app's in-memory login info, then sends the logout_success
        // broadcast, before the record and the login screen are handled.
        SharedPrefsHelper.put(this, "token", "");
        GoldApplication.getInstance().setUserLoginInfo(null);
        sendBroadcast(new Intent("com.weldetec.gold.logout_success"));
        // With no record there is nothing to update, and only the session is cleared.
        if (lockPwd != null) {
            DbUtils dbUtils = DbUtils.create(this);
            try {
                // Written back through the record loaded at start, so the row keeps its pattern
                // and account and only autoLogin changes.
                lockPwd.setAutoLogin(false);
                dbUtils.saveOrUpdate(lockPwd);
            } catch (DbException e) {
                e.printStackTrace();
            } finally {
                dbUtils.close();
            }
        }
        Intent intent = new Intent(this, LoginActivity.class);
        // The extra's name is the flag and its value is always true; e.g. relogin("isChangeUser")
        // puts isChangeUser=true.
        intent.putExtra(extra, true);
        startActivity(intent);
        finish();
    }

    private void bindViews() {
        ((TextView) findViewById(R.id.headview_title)).setText(R.string.title_unlock_gesture_password);
        ((TextView) findViewById(R.id.gesturepwd_unlock_text))
                .setText(AppUtil.hideUsername(lockPwd == null ? null : lockPwd.getAccount()));
        failTipText = (TextView) findViewById(R.id.gesturepwd_unlock_failtip);
        lockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);
        lockPatternView.setOnPatternListener(this);
        findViewById(R.id.gesturepwd_unlock_forget).setOnClickListener(this);
        findViewById(R.id.gesturepwd_unlock_other_user).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.gesturepassword_unlock, null);
        setContentView(contentView);
        isTemp = getIntent().getBooleanExtra("isTemp", false);
        // Back closes the screen unless the caller passes isCancleable=false, in which case
        // onKeyDown consumes the key.
        isCancleable = getIntent().getBooleanExtra("isCancleable", true);
        loadLockPwd();
        bindViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !isCancleable) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (!checkClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.gesturepwd_unlock_forget:
                relogin("isRemovePwd");
                break;
            case R.id.gesturepwd_unlock_other_user:
                relogin("isChangeUser");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPatternStart() {
        // Clears the last error text as soon as a new drawing begins.
        failTipText.setText("");
    }

    @Override
    public void onPatternDetected(List<Integer> pattern) {
        // Compares the pattern's digit string with the stored one; a missing record counts as a
        // wrong attempt.
        if (lockPwd != null && LockPatternView.patternToString(pattern).equals(lockPwd.getPwd())) {
            if (isTemp) {
                finish();
            } else {
                autoLogin();
            }
            return;
        }
        // E.g. after the third wrong pattern failedTimes is 3 and the tip shows 5 - 3 = 2 tries
        // left; the fifth wrong pattern goes to relogin instead.
        failedTimes++;
        lockPatternView.showWrong();
        if (failedTimes < MAX_FAILED_TIMES) {
            failTipText.setText(getString(R.string.lockpattern_need_to_unlock_wrong, MAX_FAILED_TIMES - failedTimes));
        } else {
            // 错误次数用完，需重新登录并重设手势密码
            ToastUtils.getInstant().show(this, R.string.gesture_password_too_many_times);
            relogin("isRemovePwd");
        }
    }
}
