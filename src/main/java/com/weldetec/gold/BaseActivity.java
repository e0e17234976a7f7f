/*
 * Base activity that locks screens to portrait, registers them with AppManager, throttles repeated
 * clicks and manages one shared loading dialog through the Loadable methods. onStop records when
 * the app went to the background or the screen turned off, and clears isActive. onResume then
 * checks the elapsed time: after more than five minutes it either opens the gesture unlock screen
 * or sends the user to login. Subclasses should call bindBackButton and setTitle only after their
 * layout with btn_back and title has been set.
 */
package com.weldetec.gold;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.weldetec.gold.ui.login.LoginActivity;
import com.weldetec.gold.ui.setting.gesture.UnlockGesturePasswordActivity;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.KeyboardUtils;
import com.weldetec.gold.utils.SharedPrefsHelper;
import com.weldetec.gold.widgets.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity implements Loadable {

    public View contentView;
    /**
     * Last click time in milliseconds for each key the caller chooses. The map is created in
     * onCreate, so checkClick must not run before that.
     */
    private SparseArray<Long> clickTimes;
    private LoadingDialog loadingDialog;
    /**
     * Set to false once onStop decides the app has left the foreground. onResume uses it to tell a
     * return from another app apart from ordinary navigation between screens.
     */
    boolean isActive = true;
    protected boolean gestureEnabled = true;// 是否允许弹出手势密码解锁界面

    private long stopTime = 0;// 记录最后移入后台时的时间戳，用于计算何时弹出手势密码解锁界面

    protected void bindBackButton() {
        View back = this.findViewById(R.id.btn_back);
        back.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Returns false when the same key was clicked less than 800 ms ago; for example, clicks at
     * 1000 and 1500 ms give true, then false. The new time is stored even when a click is
     * rejected, so tapping steadily every 500 ms keeps being rejected.
     */
    public boolean checkClick(int key) {
        Long lastClick = clickTimes.get(key);
        Long thisClick = System.currentTimeMillis();
        clickTimes.put(key, thisClick);
        if (lastClick == null) {
            return true;
        } else {
            if (thisClick - lastClick < 800) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public boolean isShowing() {
        // Reports whether the dialog is visible and drops the reference once it is hidden, so the
        // next show() fetches a fresh instance.
        boolean showing = false;
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                showing = true;
            } else {
                loadingDialog = null;
            }
        }
        return showing;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getAppManager().addActivity(this);
        clickTimes = new SparseArray();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from AppManager before releasing the click map and the dialog.
        AppManager.getAppManager().finishActivity(this);
        clickTimes = null;
        if (isShowing()) {
            dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity here, and the key is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (!isActive) {// 判断是否为切换应用返回
            isActive = true;
            // 切换应用回来判断是否需要手势解锁界面
            boolean showGesturePasswordLockPattern = checkIfShowGesturePasswordLockPattern();
            // The unlock screen opens only when all of these hold: the timeout check passes, a
            // user is logged in, this screen allows it, and the top activity is not already the
            // unlock screen, which keeps two of them from stacking.
            if (showGesturePasswordLockPattern && GoldApplication.getInstance().isLogined() && gestureEnabled && !(AppManager.getAppManager().currentActivity() instanceof UnlockGesturePasswordActivity)) {
                // 弹出手势密码解锁界面
                Intent intent = new Intent(this, UnlockGesturePasswordActivity.class);
                // Extras for UnlockGesturePasswordActivity, passed under the key names it reads.
                intent.putExtra("isTemp", true);
                intent.putExtra("isCancleable", false);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (contentView != null) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 隐藏程序
        boolean running = KeyboardUtils.isRunningPackName(this);
        boolean isScreenOn = false;

        if (running) {
            isScreenOn = KeyboardUtils.isScreenOn(this);
            if (!isScreenOn) {
                isActive = false;
                stopTime = System.currentTimeMillis();
            }
        } else {
            isActive = false;
            stopTime = System.currentTimeMillis();
        }
    }

    @Override
    public void setTitle(int text) {
        // Assumes the current layout contains a TextView with id title; the argument is a string
        // resource id.
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(text);
    }

    @Override
    public void show() {
        if (!isShowing()) {
            // A new instance is fetched only when none is showing, so repeated show() calls reuse
            // the visible dialog.
            loadingDialog = LoadingDialog.getInstance(this);
        }
        loadingDialog.show();
    }

    /**
     * 切至后台，再回到应用时是否需要手势验证，5min以上需要
     *
     * @return 是否需要弹出手势密码解锁界面
     */
    private boolean checkIfShowGesturePasswordLockPattern() {

        // A stopTime of 0 counts as a fresh start. Otherwise, a stop 301000 ms ago is over 300000
        // and triggers the check, while 299000 ms does not. When the gesture preference is off,
        // this starts login itself and returns false, so onResume opens no unlock screen.
        long now = System.currentTimeMillis();
        // stopTime为0属正常启动，不按超时处理
        if (stopTime != 0 && now - stopTime > 300000L) {
            boolean isGestureEnabled = (boolean) SharedPrefsHelper.get(getApplicationContext(), "IS_USE_GESTURE", false);
            if (!isGestureEnabled) {
                startActivity(new Intent(this, LoginActivity.class));// 手势密码功能未开启，返回登录界面
                return false;
            }
            return true;
        }
        // 当前即为手势密码验证界面时直接触发手势解锁
        return this instanceof UnlockGesturePasswordActivity;
    }
}
