/*
 * Records a new gesture password for the user in the userId preference. It loads or creates that
 * user's UserLockPwd record, asks for a pattern twice through the LockPatternView callbacks, and
 * on a match stores it with the lock turned on, sets IS_USE_GESTURE and closes. onCreate loads the
 * record before bindBackButton, because the title picks the set or reset wording from it.
 */
package com.weldetec.gold.ui.setting.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.beans.UserLockPwd;
import com.weldetec.gold.db.DbUtils;
import com.weldetec.gold.db.exception.DbException;
import com.weldetec.gold.db.sqlite.Selector;
import com.weldetec.gold.ui.MainActivity;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.SharedPrefsHelper;

import java.util.List;

/**
 * 设置手势密码：绘制两次（至少连接4个点），一致后保存并开启手势密码。
 */
public class SetGesturePasswordActivity extends BaseActivity implements LockPatternView.OnPatternListener {

    private LockPatternView lockPatternView;
    private TextView headerText;
    private UserLockPwd lockPwd;
    private String firstPattern;// 第一次绘制的图案，为null时表示尚未绘制

    /**
     * 读取当前用户的锁屏密码记录
     */
    private void loadLockPwd() {
        DbUtils dbUtils = DbUtils.create(this);
        try {
            dbUtils.createTableIfNotExist(UserLockPwd.class);
            String userId = (String) SharedPrefsHelper.get(this, "userId", "");
            lockPwd = dbUtils.findFirst(Selector.from(UserLockPwd.class).where("userId", "=", userId));
            // A user without a row gets a fresh record that is only written to the database once a
            // pattern is confirmed.
            if (lockPwd == null) {
                lockPwd = new UserLockPwd();
                lockPwd.setUserId(userId);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            // Closed in every case; saveLockPwd opens its own helper.
            dbUtils.close();
        }
    }

    /**
     * 保存手势密码，开启手势密码功能
     */
    private void saveLockPwd(String pwd) {
        DbUtils dbUtils = DbUtils.create(this);
        try {
            lockPwd.setPwd(pwd);
            lockPwd.setHasSetLockPwd(true);
            lockPwd.setUseLockPwd(true);
            // The table is created here too, so saving does not depend on loadLockPwd having
            // reached that step.
            dbUtils.createTableIfNotExist(UserLockPwd.class);
            dbUtils.saveOrUpdate(lockPwd);
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            dbUtils.close();
        }
        // The preference write and navigation below run even when the save throws, because the
        // catch only logs.
        SharedPrefsHelper.put(getApplicationContext(), "IS_USE_GESTURE", true);
        // 登录、注册后进入此页面时主界面尚未启动
        if (AppManager.getAppManager().getActivity(MainActivity.class) == null) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        ((TextView) findViewById(R.id.headview_title)).setText(lockPwd != null && lockPwd.isHasSetLockPwd()
                ? R.string.title_resetting_gesture_password : R.string.title_setting_gesture_password);
        // Views are looked up here, so headerText and lockPatternView stay null until onCreate
        // calls bindBackButton.
        headerText = (TextView) findViewById(R.id.gesturepwd_create_text);
        lockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
        headerText.setText(R.string.lockpattern_recording_intro_header);
        lockPatternView.setOnPatternListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.gesturepassword_create, null);
        setContentView(contentView);
        loadLockPwd();
        bindBackButton();
    }

    @Override
    public void onPatternStart() {
        headerText.setText(R.string.lockpattern_recording_inprogress);
    }

    @Override
    public void onPatternDetected(List<Integer> pattern) {
        // The count includes middle cells filled in by LockPatternView, so a straight drag from 0
        // to 2 gives [0, 1, 2] and is still rejected at size 3.
        if (pattern.size() < 4) {
            lockPatternView.showWrong();
            headerText.setText(R.string.lockpattern_recording_incorrect_too_short);
            return;
        }
        String pwd = LockPatternView.patternToString(pattern);
        // A null firstPattern means this is the first drawing; it is kept as a string and the grid
        // cleared for the second.
        if (firstPattern == null) {
            firstPattern = pwd;
            lockPatternView.clearPattern();
            headerText.setText(R.string.lockpattern_need_to_confirm);
        } else if (firstPattern.equals(pwd)) {
            headerText.setText(R.string.lockpattern_pattern_confirmed_header);
            saveLockPwd(pwd);
        } else {
            // 两次不一致，重新开始
            firstPattern = null;
            // The mismatched pattern stays red until the next touch, and the next valid drawing
            // counts as a first one again.
            lockPatternView.showWrong();
            headerText.setText(R.string.gesture_password_not_match);
        }
    }
}
