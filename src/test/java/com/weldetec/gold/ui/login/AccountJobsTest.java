/*
 * Drives the app's account screens under Robolectric against PlatformStandIn, end to end:
 * register, login, setting and unlocking the gesture lock, the re-lock after time in the
 * background, auto-login at start, and logout. setUp starts and resets the platform before each
 * test. The tests then act through Host, which clicks, types, lets time pass, launches screens and
 * hands back the next started intent one at a time. Assertions read toasts, the app's login state,
 * the users and request parameters the platform recorded, and the saved UserLockPwd row found by
 * the userId preference. Helpers draw gestures as touch events on LockPatternView, restart the app
 * through its splash screen, and set the process importance that ActivityManager reports.
 */
package com.weldetec.gold.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TabHost;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.beans.UserLockPwd;
import com.weldetec.gold.db.DbUtils;
import com.weldetec.gold.db.sqlite.Selector;
import com.weldetec.gold.host.Host;
import com.weldetec.gold.ui.AppStart;
import com.weldetec.gold.ui.MainActivity;
import com.weldetec.gold.ui.setting.SettingActivity;
import com.weldetec.gold.ui.setting.account.FindLoginPassActivity;
import com.weldetec.gold.ui.setting.gesture.LockPatternView;
import com.weldetec.gold.ui.setting.gesture.SetGesturePasswordActivity;
import com.weldetec.gold.ui.setting.gesture.UnlockGesturePasswordActivity;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.SharedPrefsHelper;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformStandIn;

/** The account jobs: register, login, gesture lock, auto-login at start, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Phone number used as the login account; PlatformStandIn keys its users, codes and user info
     * by it.
     */
    private static final String PHONE = "13800138000";
    /**
     * Plain login password typed into the screens; the platform stores and receives its MD5, as
     * the login tests assert.
     */
    private static final String PWD = "secret123";

    private PlatformStandIn platform;
    private GoldApplication app;

    @Before
    public void setUp() {
        // start() comes before reset() so every test begins from the platform's initial state,
        // with no users and no codes from an earlier test.
        platform = PlatformStandIn.start();
        platform.reset();
        // The application singleton is read once per test and then queried for login state and
        // user info after each step.
        app = GoldApplication.getInstance();
    }

    @Test
    public void registerFromTheLoginScreenMakesTheAccountAndLogsIn() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link only starts an intent; Host.launch builds the screen from the intent
        // that Host.nextStarted returns.
        Host.click(login.findViewById(R.id.txt_register));
        Activity register = Host.launch(Host.nextStarted());
        Host.type(register, R.id.et_phone, PHONE);
        Host.click(register.findViewById(R.id.btn_get_verify_code));
        assertTrue(Host.until(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast())));
        // The code typed is the one the platform recorded for this phone, so registration gets
        // past the code check.
        fillRegister(register, platform.lastCode(PHONE, "101"));
        Host.click(register.findViewById(R.id.btn_register_now));

        assertTrue(Host.until(app::isLogined));
        // After a successful register, the next screen started is the gesture setup, not the main
        // screen.
        assertEquals(SetGesturePasswordActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // Both the register screen and the login screen behind it must be finishing.
        assertTrue(register.isFinishing() && login.isFinishing());
        assertEquals(app.getUserLoginInfo().getCurrUser().getUserId(), platform.userInfo(PHONE).get("userId").getAsString());
        // Registering also saves a UserLockPwd row for the new user, with the phone as its
        // account.
        assertEquals(PHONE, lockRow().getAccount());
    }

    @Test
    public void registerRefusesAnEmptyOrWrongCodeAndAnUnknownInviteCode() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Host.type(register, R.id.et_phone, PHONE);
        // An empty code is refused on the device, so the toast is already there without waiting
        // for a reply.
        fillRegister(register, "");
        Host.click(register.findViewById(R.id.btn_register_now));
        assertEquals(register.getString(R.string.validate_verify_code_isnull), ShadowToast.getTextOfLatestToast());

        Host.click(register.findViewById(R.id.btn_get_verify_code));
        assertTrue(Host.until(() -> platform.lastCode(PHONE, "101") != null));
        // Picks a code that is sure to differ from the real one: if the real code is 000000 it
        // uses 111111, otherwise 000000.
        String wrong = platform.lastCode(PHONE, "101").equals("000000") ? "111111" : "000000";
        fillRegister(register, wrong);
        // again() waits past the 800 ms double-tap filter; a plain click here would be dropped as
        // a repeat.
        again(register.findViewById(R.id.btn_register_now));
        assertTrue(Host.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));

        fillRegister(register, platform.lastCode(PHONE, "101"));
        Host.type(register, R.id.et_invite_code, "NOSUCH");
        again(register.findViewById(R.id.btn_register_now));
        assertTrue(Host.until(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast())));
        // None of the three refusals may leave a user on the platform or a logged-in app.
        assertEquals(null, platform.userInfo(PHONE));
        assertFalse(app.isLogined());
    }

    @Test
    public void loginFromTheMineTabOnThePriceTabRefreshesTheTabsAndSavesTheRow() {
        // The account exists before the tap, so the login below succeeds on its first try.
        platform.addUser(PHONE, AppUtil.getMD5(PWD));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = (TabHost) main.findViewById(R.id.tabhost);
        tabs.setCurrentTab(1); // what a tap on a tab does (Robolectric's TabHost draws no tab views): 金价, then 我的
        Host.run(200);
        // Selecting the mine tab while logged out does not stay on it: the next line sees tab 1
        // again, and a login intent is waiting.
        tabs.setCurrentTab(3);
        Host.run(200);
        assertEquals(1, tabs.getCurrentTab());
        Activity login = Host.launch(Host.nextStarted());
        Host.type(login, R.id.et_account, PHONE);
        Host.type(login, R.id.et_pwd, PWD);
        Host.click(login.findViewById(R.id.btn_login));

        assertTrue(Host.until(app::isLogined));
        assertEquals(SetGesturePasswordActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // Back on tab 0 after login, the view tagged login_view must show.
        tabs.setCurrentTab(0);
        Host.run(200);
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.login_view).getVisibility());
        UserLockPwd row = lockRow();
        assertEquals(PHONE, row.getAccount());
        assertTrue(row.isAutoLogin());
        // The login request carries the MD5 of the password, never the plain text.
        assertEquals(AppUtil.getMD5(PWD), platform.lastParams("/platform/user/v1/userLogin").get("password").getAsString());
    }

    @Test
    public void loginRefusesUnknownAndLockedAccountsAndOffersFindPasswordAfterTooManyErrors() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.type(login, R.id.et_account, PHONE);
        Host.type(login, R.id.et_pwd, PWD);
        Host.click(login.findViewById(R.id.btn_login));
        // Step 1: the account does not exist yet.
        assertTrue(Host.until(() -> "该账号未注册".equals(ShadowToast.getTextOfLatestToast())));

        platform.addUser(PHONE, AppUtil.getMD5(PWD));
        // Step 2: the account exists but is locked.
        platform.lockUser(PHONE, true);
        again(login.findViewById(R.id.btn_login));
        assertTrue(Host.until(() -> "账号已被锁定，请联系客服".equals(ShadowToast.getTextOfLatestToast())));

        platform.lockUser(PHONE, false);
        Host.type(login, R.id.et_pwd, "wrong-one");
        again(login.findViewById(R.id.btn_login));
        // Step 3: the first wrong password reports 4 tries left; the four taps below use them up.
        assertTrue(Host.until(() -> "登录密码错误，您还可以输入4次".equals(ShadowToast.getTextOfLatestToast())));
        for (int i = 0; i < 4; i++) {
            // Each repeat goes through again() so that the 800 ms filter does not swallow it.
            again(login.findViewById(R.id.btn_login));
        }
        // Waits for a dialog that has the custom OK button, since other dialogs may show first.
        assertTrue(Host.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_ok_id) != null));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("找回密码", ((TextView) offer.findViewById(R.id.custom_dialog_ok_id)).getText().toString());
        Host.click(offer.findViewById(R.id.custom_dialog_ok_id));
        Intent find = Host.nextStarted();
        assertEquals(FindLoginPassActivity.class.getName(), find.getComponent().getClassName());
        // The find-password screen is told, through this extra, that it was opened from login.
        assertTrue(find.getBooleanExtra("isFromLogin", false));
        assertFalse(app.isLogined());
    }

    @Test
    public void gestureSetAfterLoginThenAColdStartUnlocksWithIt() {
        // Host.signIn logs the user in before the gesture screen opens; the platform counts this
        // as login 1.
        Host.signIn(PHONE, PWD);
        Activity set = Host.launch(new Intent(app, SetGesturePasswordActivity.class));
        LockPatternView view = (LockPatternView) set.findViewById(R.id.gesturepwd_create_lockview);
        // Cells are numbered 0 to 8, row by row: 0,1,2 is the top row, then 5 is middle right and
        // 8 is bottom right.
        draw(view, 0, 1, 2, 5, 8);
        // The first drawing only records the pattern; the screen asks for it a second time.
        assertEquals(set.getString(R.string.lockpattern_need_to_confirm), Host.text(set, R.id.gesturepwd_create_text));
        draw(view, 0, 1, 2, 5, 8);
        assertTrue(set.isFinishing());
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue((Boolean) SharedPrefsHelper.get(app, "IS_USE_GESTURE", false));
        // The saved pattern is the drawn cell numbers joined in order: 0,1,2,5,8 becomes "01258".
        assertEquals("01258", lockRow().getPwd());

        // With a gesture set, the splash opens the unlock screen instead of the main screen.
        Activity unlock = Host.launch(coldStart());
        assertEquals(UnlockGesturePasswordActivity.class.getName(), unlock.getClass().getName());
        LockPatternView lock = (LockPatternView) unlock.findViewById(R.id.gesturepwd_unlock_lockview);
        draw(lock, 0, 1, 2, 5);
        // One wrong pattern leaves 4 more tries, and the screen shows that count.
        assertEquals(unlock.getString(R.string.lockpattern_need_to_unlock_wrong, 4), Host.text(unlock, R.id.gesturepwd_unlock_failtip));
        draw(lock, 0, 1, 2, 5, 8);
        assertTrue(Host.until(app::isLogined));
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // The gesture unlock logs in again with the saved data, so the platform counts 2 logins:
        // signIn plus this one.
        assertEquals(2, platform.userInfo(PHONE).get("loginCount").getAsInt());
    }

    @Test
    public void gesturePatternsTooShortOrNotRepeatedAreRefusedAndFiveWrongUnlocksMeanLoggingInAgain() {
        Host.signIn(PHONE, PWD);
        Activity set = Host.launch(new Intent(app, SetGesturePasswordActivity.class));
        LockPatternView view = (LockPatternView) set.findViewById(R.id.gesturepwd_create_lockview);
        // Three cells are refused as too short, and nothing is asked to be confirmed.
        draw(view, 0, 1, 2);
        assertEquals(set.getString(R.string.lockpattern_recording_incorrect_too_short), Host.text(set, R.id.gesturepwd_create_text));
        draw(view, 0, 1, 2, 5);
        // A second drawing of 0,1,2,4 does not match the first (0,1,2,5), so the screen keeps
        // asking and nothing is saved.
        draw(view, 0, 1, 2, 4);
        assertEquals(set.getString(R.string.gesture_password_not_match), Host.text(set, R.id.gesturepwd_create_text));
        assertFalse(set.isFinishing());
        assertFalse(lockRow().isHasSetLockPwd());

        setGesture(6, 7, 8, 5);
        Activity unlock = Host.launch(coldStart());
        LockPatternView lock = (LockPatternView) unlock.findViewById(R.id.gesturepwd_unlock_lockview);
        // Five wrong three-cell patterns in a row use up every try.
        for (int i = 0; i < 5; i++) {
            draw(lock, 6, 7, 8);
        }
        assertEquals(unlock.getString(R.string.gesture_password_too_many_times), ShadowToast.getTextOfLatestToast());
        Intent toLogin = Host.nextStarted();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // isRemovePwd asks the login screen to drop the saved password; auto-login is switched
        // off.
        assertTrue(toLogin.getBooleanExtra("isRemovePwd", false));
        assertFalse(lockRow().isAutoLogin());
    }

    @Test
    public void aReturnAfterFiveMinutesInTheBackgroundAsksForTheGesture() throws Exception {
        Host.signIn(PHONE, PWD);
        setGesture(0, 3, 6, 7);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Throws away the intent the main screen starts during setup, so that the read after
        // resume gets only the unlock request.
        Host.nextStarted();
        // The process must look backgrounded before stop, as after a press of home.
        background(main.get(), true);
        main.pause().stop();
        // six minutes pass: BaseActivity times the background by System.currentTimeMillis, which Robolectric doesn't move
        Field stopTime = BaseActivity.class.getDeclaredField("stopTime");
        stopTime.setAccessible(true);
        // Moves the recorded stop time 6 × 60 × 1000 = 360000 ms into the past, beyond the
        // five-minute limit.
        stopTime.setLong(main.get(), stopTime.getLong(main.get()) - 6 * 60 * 1000L);
        // The process is back in the foreground before the restart checks the time away.
        background(main.get(), false);
        main.restart().start().resume();
        Intent ask = Host.nextStarted();
        assertEquals(UnlockGesturePasswordActivity.class.getName(), ask.getComponent().getClassName());
        Activity unlock = Host.launch(ask);
        draw((LockPatternView) unlock.findViewById(R.id.gesturepwd_unlock_lockview), 0, 3, 6, 7);
        // A right pattern finishes the unlock screen and keeps the session that was already logged
        // in.
        assertTrue(unlock.isFinishing());
        assertTrue(app.isLogined());
    }

    @Test
    public void forgottenGestureGoesToLoginAndClearsTheLock() {
        Host.signIn(PHONE, PWD);
        setGesture(2, 4, 6, 7);
        Activity unlock = Host.launch(coldStart());
        // The forget link leads to login with isRemovePwd set, the same as running out of tries.
        Host.click(unlock.findViewById(R.id.gesturepwd_unlock_forget));
        Intent toLogin = Host.nextStarted();
        assertTrue(toLogin.getBooleanExtra("isRemovePwd", false));
        Activity login = Host.launch(toLogin);
        Host.type(login, R.id.et_account, PHONE);
        Host.type(login, R.id.et_pwd, PWD);
        Host.click(login.findViewById(R.id.btn_login));
        assertTrue(Host.until(app::isLogined));
        assertEquals(SetGesturePasswordActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // A new login after forgetting clears the gesture from the row: no lock set and an empty
        // pattern.
        assertFalse(lockRow().isHasSetLockPwd());
        assertEquals("", lockRow().getPwd());
    }

    @Test
    public void autoLoginAtStartWithTheSavedPasswordWhenNoGestureIsUsed() {
        Host.signIn(PHONE, PWD);
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        // Tapping unlock_id in settings turns gesture use off, as the next assert confirms.
        Host.click(settings.get().findViewById(R.id.unlock_id));
        assertFalse(lockRow().isUseLockPwd());
        // The settings screen is torn down so that the cold start begins with no screens.
        settings.pause().stop().destroy();

        Intent next = coldStart();
        assertTrue(Host.until(app::isLogined));
        // With no gesture in use, the splash goes straight to the main screen and logs in with the
        // saved password.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppUtil.getMD5(PWD), platform.lastParams("/platform/user/v1/userLogin").get("password").getAsString());
        // Login 1 is signIn; login 2 is the auto-login at start.
        assertEquals(2, platform.userInfo(PHONE).get("loginCount").getAsInt());
    }

    @Test
    public void logoutFromSettingsLogsOutAndTheNextStartDoesNotLogIn() {
        Host.signIn(PHONE, PWD);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Drops the intent started during setup so that later reads see only the settings and
        // login intents.
        Host.nextStarted();
        TabHost tabs = (TabHost) main.get().findViewById(R.id.tabhost);
        tabs.setCurrentTab(3); // what a tap on the 我的 tab does (Robolectric's TabHost draws no tab views)
        Host.run(500);
        Host.click(main.get().findViewById(R.id.tv_settings));
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, Host.nextStarted()).setup();
        // Main is stopped while settings covers it; it is restarted after logout.
        main.pause().stop();
        Host.click(settings.get().findViewById(R.id.logout_button));
        // Logout waits for the confirm dialog; pressing its OK button performs it.
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_ok_id));
        assertTrue(settings.get().isFinishing());
        assertFalse(app.isLogined());
        // Logout also turns auto-login off in the saved row, so the next start does not log in.
        assertFalse(lockRow().isAutoLogin());

        main.restart().start().resume();
        tabs.setCurrentTab(3); // what a tap on the 我的 tab does (Robolectric's TabHost draws no tab views)
        Host.run(200);
        // Logged out, the mine tab again leads to login.
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        assertEquals(MainActivity.class.getName(), coldStart().getComponent().getClassName());
        // Gives a start-up login a full second to happen; none must happen.
        Host.run(1000);
        assertFalse(app.isLogined());
        // The count stays at 1 (the signIn), which shows that no start-up login reached the
        // platform.
        assertEquals(1, platform.userInfo(PHONE).get("loginCount").getAsInt());
    }

    // ---- helpers ----

    private void fillRegister(Activity register, String code) {
        // Fills every field except the phone, so callers type the phone first and choose the code.
        Host.type(register, R.id.et_verify_code, code);
        Host.type(register, R.id.et_pwd, PWD);
        Host.type(register, R.id.et_pwd_ensure, PWD);
        ((CheckBox) register.findViewById(R.id.checkbox_agree)).setChecked(true);
    }

    /** A repeat tap on the same button: the screens drop a second tap within 800 ms of real time (checkClick). */
    private static void again(android.view.View view) {
        Host.run(900);
        Host.click(view);
    }

    /** The saved UserLockPwd row of the user of pref userId. */
    private UserLockPwd lockRow() {
        // A fresh DbUtils is opened for each read and closed in finally, whether or not the query
        // throws.
        DbUtils db = DbUtils.create(app);
        try {
            // Matches the row whose userId equals the stored userId preference, with "" as the
            // default when none is stored.
            return db.findFirst(Selector.from(UserLockPwd.class).where("userId", "=", SharedPrefsHelper.get(app, "userId", "")));
        } catch (Exception e) {
            // Wrapped so that callers need not declare the checked exceptions the query may throw.
            throw new IllegalStateException(e);
        } finally {
            db.close();
        }
    }

    /** Draws a pattern with a finger: down on the first dot, through the others, up. */
    private static void draw(LockPatternView view, int... cells) {
        // Side of one grid cell: the smaller of the inner width and height, divided by 3. For
        // example, inner 900×1200 gives 300 px.
        float size = Math.min(view.getWidth() - view.getPaddingLeft() - view.getPaddingRight(),
                view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        long t = SystemClock.uptimeMillis();
        // Runs cells.length + 1 times: the extra pass reuses the last cell for ACTION_UP.
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            // The centre of a cell: column is cell % 3 and row is cell / 3. Cell 5 at 300 px lands
            // at padLeft+750 and padTop+450.
            float x = view.getPaddingLeft() + size * (cell % 3 + 0.5f);
            float y = view.getPaddingTop() + size * (cell / 3 + 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share the down time t and come 50 ms apart, like a single stroke.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, x, y, 0));
        }
        // Lets the screen react to the finished pattern before the caller checks it.
        Host.run(100);
    }

    /** Sets the gesture through its screen, as after the first login. */
    private void setGesture(int... cells) {
        Activity set = Host.launch(new Intent(app, SetGesturePasswordActivity.class));
        LockPatternView view = (LockPatternView) set.findViewById(R.id.gesturepwd_create_lockview);
        // Drawn twice because the setup screen saves only a confirmed repeat.
        draw(view, cells);
        draw(view, cells);
        // Throws away the main-screen intent that saving starts, so later reads of the next intent
        // are not confused.
        Host.nextStarted();
    }

    /** Starts the app anew (the process had ended): no screens, nothing in memory; returns what the splash opens. */
    private Intent coldStart() {
        // Clears the screens and the in-memory login, as if the process had ended; saved
        // preferences and the database stay.
        AppManager.getAppManager().finishAllActivity();
        app.setUserLoginInfo(null);
        app.isFirst = false;
        // isFirst is cleared both in the field and in the preference, so the splash does not treat
        // the start as the first one.
        SharedPrefsHelper.put(app, "isFirst", false);
        Activity splash = Robolectric.buildActivity(AppStart.class).setup().get();
        // The splash finishes by itself once it has chosen where to go.
        assertTrue(Host.until(splash::isFinishing));
        Intent next = Host.nextStarted();
        assertNotNull(next);
        return next;
    }

    /** Puts the app's process in the background (home pressed) or back in the foreground. */
    private void background(Activity activity, boolean background) {
        // A single process entry with the app's package name stands for the whole process state.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // Replaces the process list seen through ActivityManager with just this entry.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }
}
