/*
 * Drives the app's settings screens end to end under Robolectric. Each test signs in through Host,
 * opens the main activity's fourth tab and taps through the pages, then checks toasts, dialogs,
 * view texts and what the platform object recorded. The helpers chain together: open taps a view
 * and launches the activity that tap started, so a test walks from main to settings, account
 * security and deeper pages as nested calls. The platform field is the shared state: setUp
 * prepares it, tests seed users, versions and passwords on it, and code, user and lastParams read
 * back what the app sent. post and trade call endpoints directly through the app's HTTP client.
 */
package com.weldetec.gold.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.UserLockPwd;
import com.weldetec.gold.db.DbUtils;
import com.weldetec.gold.db.sqlite.Selector;
import com.weldetec.gold.host.Host;
import com.weldetec.gold.services.UpdateService;
import com.weldetec.gold.ui.MainActivity;
import com.weldetec.gold.ui.login.LoginActivity;
import com.weldetec.gold.ui.setting.gesture.SetGesturePasswordActivity;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.SharedPrefsHelper;
import com.weldetec.gold.widgets.areawheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import platform.PlatformStandIn;

/** The settings jobs, each started from the mine tab's settings entry, against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * The main test account; pages that show it masked are expected to read 138****8000, keeping
     * the first three and last four digits.
     */
    private static final String PHONE = "13800138000";
    private static final String EMAIL = "gold.user@example.com";
    private static final String PWD = "secret123";
    /** A resident ID number with a right check character. */
    private static final String IDCARD = "11010519491231002X";

    /**
     * Assigned again in setUp for each test. Tests seed it, then read back its recorded codes,
     * request params and user fields.
     */
    private PlatformStandIn platform;

    @Before
    public void setUp() {
        platform = PlatformStandIn.start();
        // reset runs after start on every test, so each test begins from the platform's reset
        // state.
        platform.reset();
    }

    @Test
    public void gestureSwitchOffClearsTheLockAndOnAsksForAPattern() throws Exception {
        Host.signIn(PHONE, PWD);
        Activity settings = settings();
        ToggleButton toggle = (ToggleButton) settings.findViewById(R.id.unlock_id);
        // The lock switch is expected to be on right after sign-in.
        assertTrue(toggle.isChecked());
        Host.click(toggle);
        // The default passed to get is true, so this passes only if the click actually wrote
        // false.
        assertFalse((Boolean) SharedPrefsHelper.get(settings, "IS_USE_GESTURE", true));
        // The per-user lock row is found by the userId the platform holds for PHONE, and turning
        // the switch off must clear its flag as well.
        UserLockPwd row = DbUtils.create(settings).findFirst(Selector.from(UserLockPwd.class).where("userId", "=", user(PHONE, "userId")));
        assertFalse(row.isUseLockPwd());
        // A second click does not simply set the flag back; it must start the pattern screen.
        Host.click(toggle);
        assertEquals(SetGesturePasswordActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void updateRowDownloadsTheNewVersionPutOffAtStart() {
        Activity settings = settingsWithTheUpdatePutOff();
        // The start-up offer was cancelled, so the settings row still announces the new version.
        assertEquals("发现新版本，点击更新", text(settings, R.id.version_desc));
        tap(settings, R.id.update);
        answer("确定检查更新？", R.id.custom_dialog_ok_id);
        assertTrue(startedServices().contains(UpdateService.class.getName()));
        assertTrue(Host.until(() -> "已是最新版本".equals(text(settings, R.id.version_desc))));
        // The download request must carry the version number 2 that settingsWithTheUpdatePutOff
        // published.
        assertEquals("2", platform.lastParams("/platform/system/app/v1/downloadApp").get("no").getAsString());
    }

    @Test
    public void accountSecurityShowsEachRowsStateFromThePlatform() {
        // Users are seeded with AppUtil.getMD5 of the password, not the plain text.
        platform.addUser(PHONE, AppUtil.getMD5(PWD));
        platform.setRealName(PHONE, "张三", IDCARD);
        Host.signIn(PHONE, PWD);
        Activity security = security();
        // Four rows are read at once; text joins them with a bar in the order of the ids.
        assertEquals("已认证|已绑定|去设置|去设置", text(security, R.id.cashcard_tv, R.id.phone_tv, R.id.email_tv, R.id.dealpwd_tv));
        // Masking keeps the name's first character, and the ID's first and last characters with
        // sixteen stars between them for this eighteen-character ID.
        assertEquals("张*|1****************X", text(open(security, R.id.cashcard_rl), R.id.tv_name, R.id.tv_idcard));
    }

    @Test
    public void realNameWithAValidIdIsVerified() {
        verifyRealName(IDCARD);
        // The three user fields are joined into one string, so a single assertion shows every
        // mismatch together.
        assertEquals("Y|李四|" + IDCARD, user(PHONE, "idcardFlag") + "|" + user(PHONE, "realName") + "|" + user(PHONE, "idcard"));
    }

    @Test
    public void phoneIsBoundWithACodeThenChangedWithOldAndNewCodes() {
        // An email-only account, so its phone row starts unbound.
        platform.addEmailUser(EMAIL, AppUtil.getMD5(PWD));
        Host.signIn(EMAIL, PWD);
        Activity security = security();
        assertEquals("去绑定", text(security, R.id.phone_tv));
        Activity bind = open(security, R.id.phone_rl);
        fill(bind, R.id.et_phone, PHONE);
        tap(bind, R.id.btn_next);
        fill(bind, R.id.et_verify_code, code(PHONE, "102"));
        // The code is submitted with btn_get_code, only after et_verify_code has been filled.
        tap(bind, R.id.btn_get_code);
        waitToast("绑定手机成功");

        // Host.launch relaunches the activity that the success started; its phone row now opens
        // the bound-phone page.
        Activity bound = open(Host.launch(Host.nextStarted()), R.id.phone_rl);
        assertEquals("138****8000", text(bound, R.id.tv_phone_number));
        Activity old = open(bound, R.id.rl_bind_change);
        tap(old, R.id.btn_send);
        fill(old, R.id.et_bind_verify_code, code(PHONE, "103"));
        // The old-code page's submit opens the new-phone page. The 104 code is read for the new
        // number, not for PHONE.
        Activity fresh = open(old, R.id.btn_change_bind_submit);
        fill(fresh, R.id.et_new_phone, "13900139000");
        tap(fresh, R.id.tv_click_get_code);
        fill(fresh, R.id.et_code, code("13900139000", "104"));
        tap(fresh, R.id.btn_get_vercode_add_mail);
        waitToast("更换绑定手机成功");
        // All three pages of the change flow must be finishing once the change succeeds.
        assertTrue(fresh.isFinishing() && old.isFinishing() && bound.isFinishing());
        assertEquals("13900139000", user(EMAIL, "phone"));
    }

    @Test
    public void emailIsBoundWithACodeThenChangedWithOldAndNewCodes() {
        Host.signIn(PHONE, PWD);
        Activity bind = open(security(), R.id.email_rl);
        fill(bind, R.id.et_email, EMAIL);
        tap(bind, R.id.btn_get_email_code);
        fill(bind, R.id.et_verify_code, code(EMAIL, "202"));
        tap(bind, R.id.btn_verify_email);
        waitToast("绑定邮箱成功");

        Activity security = security();
        assertEquals("已绑定", text(security, R.id.email_tv));
        // The email row now opens the bound page, whose rl_bind_change starts the check with the
        // old address.
        Activity old = open(open(security, R.id.email_rl), R.id.rl_bind_change);
        tap(old, R.id.tv_click_get_code);
        fill(old, R.id.et_code, code(EMAIL, "203"));
        Activity fresh = open(old, R.id.btn_change_email_next);
        fill(fresh, R.id.et_new_email, "new.user@example.com");
        tap(fresh, R.id.tv_click_get_code);
        fill(fresh, R.id.et_code, code("new.user@example.com", "204"));
        tap(fresh, R.id.btn_get_vercode_add_mail);
        waitToast("更换绑定邮箱成功");
        assertEquals("new.user@example.com", user(PHONE, "email"));
    }

    @Test
    public void loginPasswordChangedThenFoundAgainFromSettingsAndTheNewOneLogsIn() {
        Host.signIn(PHONE, PWD);
        Activity menu = open(security(), R.id.login_password_rl);
        Activity change = open(menu, R.id.ll_change_login_password);
        // fill takes id and text pairs; here they are the old, new and confirm fields.
        fill(change, R.id.et_old, PWD, R.id.et_new, "changed456", R.id.et_confirm, "changed456");
        tap(change, R.id.btn_change_login_submit);
        waitToast("修改登录密码成功");

        Activity find = open(open(security(), R.id.login_password_rl), R.id.ll_forget_login_password);
        // For a signed-in user, the find page fills in the account itself, masked.
        assertEquals("138****8000", text(find, R.id.et_account));
        findAgain(find, "found789");
        assertTrue(change.isFinishing() && menu.isFinishing() && find.isFinishing());
        // Signing in with the found password is the test's last check.
        Host.signIn(PHONE, "found789");
    }

    @Test
    public void tradePasswordSetChangedAndFoundAgainAndTheLastOneTrades() {
        Host.signIn(PHONE, PWD);
        // With no trade password yet, the row opens the set form directly; after that, the same
        // row opens the menu.
        Activity set = open(security(), R.id.trade_password_rl);
        fill(set, R.id.new_pwd_input, "111111", R.id.confirm_pwd_input, "111111");
        tap(set, R.id.submit_btn);
        waitToast("交易密码设置成功");

        Activity menu = open(security(), R.id.trade_password_rl);
        Activity change = open(menu, R.id.change_pass_tv);
        fill(change, R.id.et_old_trad, "111111", R.id.et_new_trad, "222222", R.id.et_confirm_trad, "222222");
        tap(change, R.id.btn_change_login_submit);
        waitToast("交易密码修改成功");
        // trade returns the answer's first six characters; 000000 is what an accepted password
        // gives in these tests.
        assertEquals("000000", trade("222222"));

        // find is opened from the same menu, which stays open after the change.
        Activity find = open(menu, R.id.find_pass_tv);
        tap(find, R.id.btn_send);
        fill(find, R.id.et_verify_code, code(PHONE, "106"));
        Activity reset = open(find, R.id.btn_next);
        fill(reset, R.id.et_reset_new, "333333", R.id.et_reset_confirm, "333333");
        tap(reset, R.id.btn_submit);
        // Nothing checks a toast here; all three pages finishing marks success.
        assertTrue(Host.until(() -> reset.isFinishing() && find.isFinishing() && menu.isFinishing()));
        // After the reset, the earlier password gives 200006 and the new one is accepted.
        assertEquals("200006", trade("222222"));
        assertEquals("000000", trade("333333"));
    }

    @Test
    public void addressesAreAddedEditedAndDeleted() {
        Host.signIn(PHONE, PWD);
        Activity list = open(settings(), R.id.address);
        Activity add = open(list, R.id.address_add_button);
        tap(add, R.id.add_address_area_rl);
        // The wheels are set only after the slidingmenumain picker has become visible.
        assertTrue(Host.until(() -> add.findViewById(R.id.slidingmenumain).getVisibility() == View.VISIBLE));
        ((WheelView) add.findViewById(R.id.id_province)).setCurrentItem(2);
        ((WheelView) add.findViewById(R.id.id_city)).setCurrentItem(1);
        // Province index 2 and city index 1 give the area that the list text checks below.
        fill(add, R.id.add_address_address_et, "南山区科技园1号", R.id.add_address_name_et, "王五", R.id.add_address_phone_et, "13700137000");
        tap(add, R.id.confirm_button);
        waitToast("新增收货地址成功");
        ListView rows = (ListView) list.findViewById(R.id.address_manager_listView);
        assertTrue(Host.until(() -> Host.texts(list).contains("收货人：王五")));

        // Clicks the first visible row. rows is kept so the adapter can be read later.
        Activity edit = open(list, rows, 0);
        fill(edit, R.id.detail_address_text, "福田区中心路2号");
        tap(edit, R.id.button_save);
        waitToast("修改收货地址成功");
        assertTrue(Host.until(() -> Host.texts(list).toString().contains("广东省深圳市福田区中心路2号")));

        // headview_save on the edit screen raises the delete confirmation.
        tap(open(list, rows, 0), R.id.headview_save);
        answer("确定删除该收货地址？", R.id.custom_dialog_ok_id);
        waitToast("删除收货地址成功");
        assertTrue(Host.until(() -> rows.getAdapter().getCount() == 0));
    }

    @Test
    public void bankCardIsBoundWithBankAndAreaThenUnboundBySwipe() {
        Host.signIn(PHONE, PWD);
        Activity cards = open(settings(), R.id.bank_card);
        Activity bind = open(cards, R.id.add_bank_bind_button);
        fill(bind, R.id.bank_account_input, "6222020200001234562");
        tap(bind, R.id.bank_name_text);
        // Tapping the bank name shows a default bank before any wheel is moved.
        assertTrue(Host.until(() -> "中国工商银行".equals(text(bind, R.id.bank_name_text))));
        WheelView wheel = (WheelView) bind.findViewById(R.id.native_wheel);
        // native_wheel is set to 2 before bank_name_layout is tapped and to 3 after it, with
        // native_wheel_l at 1; the assertion checks the bank and area these choices give.
        wheel.setCurrentItem(2);
        tap(bind, R.id.bank_name_layout);
        assertTrue(Host.until(() -> text(bind, R.id.bank_area_text).length() > 0));
        wheel.setCurrentItem(3);
        ((WheelView) bind.findViewById(R.id.native_wheel_l)).setCurrentItem(1);
        assertEquals("中国银行|浙江省宁波市", text(bind, R.id.bank_name_text, R.id.bank_area_text));
        tap(bind, R.id.wheel_done_btn);
        tap(bind, R.id.bank_sure_button);
        waitToast("添加银行卡成功");
        // The chosen area reaches the bind request as regionId 330200.
        assertEquals("330200", platform.lastParams("/platform/user/v1/bankBindingCard").get("regionId").getAsString());
        // The card is masked to its first and last four digits, with eleven stars for these
        // nineteen digits.
        assertTrue(Host.until(() -> Host.texts(cards).toString().contains("中国银行, 6222***********4562")));

        ListView rows = (ListView) cards.findViewById(R.id.bank_card_listview);
        Host.click(swipeMenu(rows, 0));
        answer("确定删除该银行卡信息？", R.id.custom_dialog_ok_id);
        waitToast("解绑成功");
        assertEquals(0, rows.getAdapter().getCount());
        // The list answer, in code|data form, must end in an empty array.
        assertTrue(post("/platform/user/v1/bankBindingCardList").endsWith("[]}"));
    }

    // ---- rules and error paths ----

    @Test
    public void updateRowOnlySaysUpToDateWithoutANewVersion() {
        Host.signIn(PHONE, PWD);
        Activity settings = settings();
        // With no newer version published, the row reports up to date and tapping it starts no
        // download.
        assertEquals("已是最新版本", text(settings, R.id.version_desc));
        tap(settings, R.id.update);
        waitToast("已是最新版本");
        assertFalse(startedServices().contains(UpdateService.class.getName()));
    }

    @Test
    public void updateDownloadThatFailsClosesItsProgressAndSaysSo() {
        Activity settings = settingsWithTheUpdatePutOff();
        platform.setLatestApp(3, "3.0", "N"); // version 2's download is gone now
        tap(settings, R.id.update);
        answer("确定检查更新？", R.id.custom_dialog_ok_id);
        waitToast("下载失败，请稍后重试");
        // Every dialog shown during the test, the progress one included, must be closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void realNameWithAFifteenDigitIdIsShownHidden() {
        verifyRealName("330106850317123");
        // The fifteen-digit ID passes. Its mask keeps only the first digit, followed by the same
        // sixteen stars as the eighteen-character case.
        assertEquals("3****************", text(open(security(), R.id.cashcard_rl), R.id.tv_idcard));
    }

    @Test
    public void realNameRefusesAnIdWithAWrongCheckCharacter() {
        Host.signIn(PHONE, PWD);
        Activity form = open(security(), R.id.cashcard_rl);
        fill(form, R.id.et_real_name, "李四", R.id.et_id_card_num, "110105194912310021");
        tap(form, R.id.btn_auth_submit);
        waitToast("请输入正确的身份证格式");
        // No verification request may reach the platform when the client refuses the ID.
        assertNull(platform.lastParams("/platform/user/v1/userNciic"));
    }

    @Test
    public void phoneBindingRefusesAWrongCodeAndAnotherAccountsPhone() {
        // A second user already owns 13900139000, the phone tried second.
        platform.addUser("13900139000", AppUtil.getMD5(PWD));
        platform.addEmailUser(EMAIL, AppUtil.getMD5(PWD));
        Host.signIn(EMAIL, PWD);
        Activity bind = open(security(), R.id.phone_rl);
        fill(bind, R.id.et_phone, PHONE);
        tap(bind, R.id.btn_next);
        // Picks a code that differs from the real one, whatever the real one is.
        fill(bind, R.id.et_verify_code, code(PHONE, "102").equals("000000") ? "111111" : "000000");
        tap(bind, R.id.btn_get_code);
        waitToast("验证码错误");
        fill(bind, R.id.et_phone, "13900139000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the countdown frees the send button
        tap(bind, R.id.btn_next);
        fill(bind, R.id.et_verify_code, code("13900139000", "102"));
        tap(bind, R.id.btn_get_code);
        waitToast("该手机号已被其他账户绑定");
        // Neither refusal may mark the email account's phone as bound.
        assertEquals("N", user(EMAIL, "phoneFlag"));
    }

    @Test
    public void loginPasswordChangeChecksTheOldOne() {
        Host.signIn(PHONE, PWD);
        Activity change = open(open(security(), R.id.login_password_rl), R.id.ll_change_login_password);
        fill(change, R.id.et_old, "wrong999", R.id.et_new, "changed456", R.id.et_confirm, "changed456");
        tap(change, R.id.btn_change_login_submit);
        waitToast("原密码输入有误");
        // The wrong old password is caught before any modify request is sent.
        assertNull(platform.lastParams("/platform/user/v1/secrurityModifyPwd"));
    }

    @Test
    public void loginPasswordIsFoundAgainFromTheLoginScreen() {
        platform.addUser(PHONE, AppUtil.getMD5(PWD));
        // Built without a sign-in, the login screen's forgot link opens the find page, where the
        // account is typed by hand.
        Activity find = open(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.txt_forget_pwd);
        fill(find, R.id.et_account, PHONE);
        findAgain(find, "found789");
        Host.signIn(PHONE, "found789");
    }

    @Test
    public void tradePasswordChangeWithAWrongOldOneIsRefused() {
        platform.addUser(PHONE, AppUtil.getMD5(PWD));
        // The trade password is seeded as an MD5 hash, the same form trade sends.
        platform.setTradePassword(PHONE, AppUtil.getMD5("111111"));
        Host.signIn(PHONE, PWD);
        Activity change = open(open(security(), R.id.trade_password_rl), R.id.change_pass_tv);
        fill(change, R.id.et_old_trad, "999999", R.id.et_new_trad, "222222", R.id.et_confirm_trad, "222222");
        tap(change, R.id.btn_change_login_submit);
        waitToast("原交易密码错误");
        assertEquals("000000", trade("111111"));
    }

    @Test
    public void addressesStopAtFive() {
        Host.signIn(PHONE, PWD);
        for (int i = 0; i < 5; i++) {
            // Five addresses are added through post, skipping the form.
            post("/platform/user/v1/addConsigneeAddress", "name", "王五", "phone", "13700137000", "regionId", "110100", "address", "长安街" + i + "号");
        }
        Activity list = open(settings(), R.id.address);
        assertTrue(Host.until(() -> ((ListView) list.findViewById(R.id.address_manager_listView)).getAdapter().getCount() == 5));
        tap(list, R.id.address_add_button);
        waitToast("收货地址最多5个");
    }

    @Test
    public void bankCardsStopAtThreeAndUnbindingOneOffersTheAddAgain() {
        Host.signIn(PHONE, PWD);
        for (String card : new String[] {"6222020200001234562", "6228480000000000018", "6217000000000000020"}) {
            post("/platform/user/v1/bankBindingCard", "bankId", "1", "cardNo", card);
        }
        Activity cards = open(settings(), R.id.bank_card);
        ListView rows = (ListView) cards.findViewById(R.id.bank_card_listview);
        assertTrue(Host.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3));
        // With three cards bound, the large add entry is hidden; unbinding one must show it again.
        assertEquals(View.GONE, cards.findViewById(R.id.add_add_big_bank).getVisibility());
        Host.click(swipeMenu(rows, 1));
        answer("确定删除该银行卡信息？", R.id.custom_dialog_ok_id);
        waitToast("解绑成功");
        assertEquals(View.VISIBLE, cards.findViewById(R.id.add_add_big_bank).getVisibility());
    }

    // ---- helpers ----

    /** The settings screen, opened from the mine tab's entry. */
    private static Activity settings(Activity main) {
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(3);
        // Tab 3 is the fourth tab, whose tv_settings entry opens settings.
        Host.run(300);
        return open(main, R.id.tv_settings);
    }

    /** Signs in while version 2.0 is out, puts its update off at the start, and opens settings. */
    private Activity settingsWithTheUpdatePutOff() {
        Host.signIn(PHONE, PWD);
        // Version 2 is published before MainActivity starts, so its start-up offer appears and the
        // cancel button dismisses it.
        platform.setLatestApp(2, "2.0", "N");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(300);
        answer("发现新版本2.0，是否更新？", R.id.custom_dialog_cancel_id);
        return settings(main);
    }

    private static Activity settings() {
        return settings(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Account security, opened from settings, once its states came from the platform. */
    private static Activity security() {
        Activity security = open(settings(), R.id.account);
        // Waiting on cashcard_tv alone is taken to mean that every row's state has arrived.
        assertTrue(Host.until(() -> text(security, R.id.cashcard_tv).length() > 0));
        return security;
    }

    /** Signs in and verifies the real name 李四 with the given ID from the security page. */
    private static void verifyRealName(String idCard) {
        Host.signIn(PHONE, PWD);
        Activity form = open(security(), R.id.cashcard_rl);
        fill(form, R.id.et_real_name, "李四", R.id.et_id_card_num, idCard);
        tap(form, R.id.btn_auth_submit);
        // Success is judged by the form finishing, not by a toast.
        assertTrue(Host.until(form::isFinishing));
    }

    private static Activity open(Activity from, int id) {
        tap(from, id);
        Host.run(200);
        // The returned activity is the one the tap started, launched through Host.
        return Host.launch(Host.nextStarted());
    }

    private static Activity open(Activity from, ListView list, int position) {
        Host.run(200);
        // getChildAt counts visible children, so position matches the adapter position only while
        // the list is scrolled to the top; the position also serves as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
        return Host.launch(Host.nextStarted());
    }

    private static void tap(Activity activity, int id) {
        Host.click(activity.findViewById(id));
    }

    private static void fill(Activity activity, Object... idsAndTexts) {
        // Arguments come in id and text pairs; an odd count would read past the end of the array.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            Host.type(activity, (Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]);
        }
    }

    private void findAgain(Activity find, String password) {
        tap(find, R.id.btn_find_send);
        // The code is always read for PHONE with type 105, whatever account the page holds.
        fill(find, R.id.et_verify_code, code(PHONE, "105"));
        Activity reset = open(find, R.id.btn_next);
        fill(reset, R.id.et_reset_new, password, R.id.et_reset_confirm, password);
        tap(reset, R.id.btn_submit);
        waitToast("找回登陆密码成功！");
    }

    /** The code sent (the person reads it in the message). */
    private String code(String account, String type) {
        // Waits until the platform has a code of this type for the account, then reads it again to
        // return it.
        assertTrue(Host.until(() -> platform.lastCode(account, type) != null));
        return platform.lastCode(account, type);
    }

    private String user(String account, String field) {
        // A field missing from the user record makes get return null, and getAsString then throws.
        return platform.userInfo(account).get(field).getAsString();
    }

    /** The texts of the views, joined by "|". */
    private static String text(Activity activity, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // The bar depends on what is already written, so an empty first text leaves no
            // separator: texts "" and "b" give "b".
            texts.append(texts.length() > 0 ? "|" : "").append(((TextView) activity.findViewById(id)).getText());
        }
        return texts.toString();
    }

    /** Checks the latest dialog's message and taps its button (ok or cancel). */
    private static void answer(String message, int button) {
        // A one-slot array lets the lambda hand out the found dialog; the message is also the
        // failure text.
        Dialog[] dialog = new Dialog[1];
        assertTrue(message, Host.until(() -> (dialog[0] = showing(message)) != null));
        Host.click(dialog[0].findViewById(button));
    }

    /** The showing dialog with this message (a loading dialog may have opened after it), or null. */
    private static Dialog showing(String message) {
        // Scans every dialog shown so far and returns the first that is still showing with this
        // message; dialogs without the custom message view are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = (TextView) dialog.findViewById(R.id.custom_dialog_message_id);
            if (dialog.isShowing() && text != null && message.equals(text.getText().toString())) {
                return dialog;
            }
        }
        return null;
    }

    private static void waitToast(String text) {
        // String.valueOf turns a missing toast into "null", so the wait never throws before any
        // toast appears.
        assertTrue("toast " + text + ", saw " + ShadowToast.getTextOfLatestToast(),
                Host.until(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }

    private static List<String> startedServices() {
        List<String> started = new ArrayList<>();
        // Each getNextStartedService call removes the intent from the queue, so a later call
        // returns only services started since.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        return started;
    }

    /** Swipes the row open as a person would; gives its delete button. */
    private static View swipeMenu(ListView list, int position) {
        Host.run(200);
        View row = list.getChildAt(position);
        // Touches go through the row's vertical middle: down at x 200, move to 100 after 50 ms, up
        // at 100 after 100 ms, which is a 100-pixel drag to the left.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y, 0));
        // The delete button is the first child of the row's second child.
        return ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0);
    }

    /** Posts to the platform through the app's own client, as the signed-in user; gives "code|data". */
    private static String post(String path, String... keysAndValues) {
        RequestParams params = new RequestParams();
        // keysAndValues come in pairs, like fill's arguments.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        String[] out = new String[1];
        // The callback sets out[0] to failed or to code|data; initData fills the callback's code
        // and data from the answer.
        HttpRequestUtil.getInstance().post("https://api.platform.example" + path, params, new HttpCallback() {
            @Override
            public void onConnectFailure(DMException e) {
                out[0] = "failed";
            }

            @Override
            public void onSuccess(String content) {
                initData(content);
                out[0] = code + "|" + data;
            }
        });
        assertTrue(Host.until(() -> out[0] != null));
        return out[0];
    }

    /** Buys a gram with the trade password (pre-order, then order); the platform's answer code. */
    private String trade(String dealPwd) {
        // Funds PHONE with 1000 before each trade.
        platform.fund(PHONE, 1000);
        // The pre-order answer is split at orderBookId, and the regex keeps the first run of
        // digits after it, so text like ":42,"x" gives 42.
        String book = post("/platform/orderBook/v1/bookBuy/insert", "weight", "1", "buyFlag", "N").split("orderBookId")[1];
        // substring(0, 6) keeps the six-character answer code in front of the bar.
        return post("/platform/orderManage/v1/buy/insert", "orderBookId", book.replaceAll("^\\D*(\\d+).*$", "$1"),
                "dealPwd", AppUtil.getMD5(dealPwd), "buyFlag", "N", "experienceFlag", "N", "userType", "PERSONAL").substring(0, 6);
    }
}
