/*
 * Exercises the mine tab and the asset, record, experience-gold and invite screens against
 * PlatformStandIn. setUp gives one user a real name and a trade password, then signs in. Each test
 * seeds money, gold, letters, box gold, experience gold or an invitee on the platform. It then
 * walks the screens: it clicks a link and launches the intent that click started, and compares the
 * texts Host collects, list counts and each row's type column. Helpers buy gold through the buy
 * and confirm screens, drag pull-to-refresh views, tap share targets, and find the fragment view
 * behind a ViewPager page.
 */
package com.weldetec.gold.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.weldetec.gold.R;
import com.weldetec.gold.host.Host;
import com.weldetec.gold.ui.MainActivity;
import com.weldetec.gold.ui.mine.adapter.OrderTabsAdapter;
import com.weldetec.gold.utils.AppUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformStandIn;

/** The assets and rewards jobs: mine tab, total assets, gold and cash records, experience gold, invites. */
@RunWith(RobolectricTestRunner.class)
public class AssetsJobsTest {

    /**
     * The mine tab masks this number as 138****0010, keeping the first three and the last four
     * digits.
     */
    private static final String PHONE = "13800000010";
    /**
     * The platform stores the MD5 of this trade password; buy() types it plain on the confirm
     * screen.
     */
    private static final String TRADE_PWD = "135790";
    private PlatformStandIn platform;

    @Before
    public void setUp() {
        platform = PlatformStandIn.start();
        platform.reset();
        // Login password for the user; signIn below uses the same plain text.
        platform.addUser(PHONE, AppUtil.getMD5("abc12345"));
        platform.setRealName(PHONE, "张三", "110101199001011234");
        platform.setTradePassword(PHONE, AppUtil.getMD5(TRADE_PWD));
        Host.signIn(PHONE, "abc12345");
    }

    @Test
    public void mineTabShowsTheAccountAndRefreshesOnPull() {
        platform.fund(PHONE, 1234.5);
        platform.fundGold(PHONE, 2.5);
        platform.sendLetter(PHONE, "通知", "内容");
        View mine = mine();
        // Money is shown with two decimals and gold with three: 1234.5 → "1234.50", 2.5 → "2.500".
        assertTrue(Host.until(() -> shows(mine, "1234.50")));
        assertTrue(shows(mine, "138****0010") && shows(mine, "2.500"));
        // With the letter sent above, the red dot on the tab shows.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.dot_red).getVisibility());

        platform.fund(PHONE, 100);
        // A downward drag of 300 px refreshes; 1234.50 + 100 becomes 1334.50.
        pull(mine.findViewById(R.id.prs_refresh), 300);
        assertTrue(Host.until(() -> shows(mine, "1334.50")));
    }

    @Test
    public void totalAssetsShowTheTradesTotalsAndOpenTheirPages() {
        platform.fund(PHONE, 10000);
        buy("2");
        Activity total = open(mine(), R.id.tv_my_total_assets);
        List<String> texts = Host.texts(total);
        // total 2 g bought at 269.00: 538.00 paid
        assertEquals("2.000", after(texts, "总克重（克）"));
        assertEquals("2.000", after(texts, "累计买入（克）"));
        // Available balance: 10000 − 538.00 = 9462.00.
        assertEquals("9462.00", after(texts, "可用余额（元）"));
        assertEquals("AssetsRecordActivity", open(total, R.id.total_assets_record).getClass().getSimpleName());
        assertEquals("GoldAssetsActivity", open(total, R.id.total_assets_gold).getClass().getSimpleName());
    }

    @Test
    public void goldAssetsListTheTradesByDirectionAndTheBoxGold() {
        platform.fund(PHONE, 10000);
        buy("2");
        platform.boxIn(PHONE, 1, 1.5);
        Activity gold = open(open(mine(), R.id.tv_my_total_assets), R.id.total_assets_gold);
        // Held gold is 2 bought minus 1.5 moved into the box = 0.5. This field shows it without
        // padding.
        assertEquals("0.5", after(Host.texts(gold), "持有黄金（克）"));
        ViewPager records = (ViewPager) gold.findViewById(R.id.tab_viewpager_containner);
        // The first tab lists both records, newest first.
        assertEquals("[转入金箱子, 买金]", types(page(records, 0)));
        Host.click(gold.findViewById(R.id.my_tab_1_text));
        assertEquals("[买金]", types(page(records, 1)));
        Host.click(gold.findViewById(R.id.my_tab_2_text));
        // The third page is loaded only after its tab is chosen, so it gets time before it is
        // read.
        Host.run(1000);
        assertEquals("[转入金箱子]", types(page(records, 2)));

        Activity all = open(gold, R.id.avail_gold_all);
        ViewPager byType = (ViewPager) all.findViewById(R.id.available_pager);
        assertEquals("[买金]", types(page(byType, 0)));
        Host.click(all.findViewById(R.id.tab_layout1));
        Host.run(1000);
        // The second type tab has no records for this user.
        assertEquals("[]", types(page(byType, 1)));

        Host.click(gold.findViewById(R.id.middle_tab));
        assertEquals("1.500", after(Host.texts(gold), "定期金（克）"));
        Activity box = open(gold, R.id.box_gold_all);
        // The box list has one row for the single boxIn.
        assertEquals(1, list(box.findViewById(R.id.listview_box_gold)).getAdapter().getCount());
    }

    @Test
    public void cashRecordsListTheMoneyMovesInFiveTabsByPages() {
        // Eleven deposits: one more than the first page holds.
        for (int i = 0; i < 11; i++) {
            platform.fund(PHONE, 1000);
        }
        buy("2");
        Activity records = open(mine(), R.id.tv_assets_record);
        ViewPager pager = (ViewPager) records.findViewById(R.id.pager);
        ListView in = list(page(pager, 0));
        assertEquals(10, in.getAdapter().getCount());
        // Scrolls to the tenth row so that the upward drag reaches the end of the list and loads
        // the next page.
        in.setSelection(9);
        Host.run(300);
        pull(page(pager, 0).findViewById(R.id.pull_to_refresh), -300);
        // 10 on the first page + 1 loaded = 11.
        assertTrue(Host.until(() -> in.getAdapter().getCount() == 11));
        Host.click(records.findViewById(R.id.tab_text1));
        assertEquals("[买金]", types(page(pager, 1)));
        Host.click(records.findViewById(R.id.tab_text2));
        // The all-moves tab starts with the purchase and then the deposits; only the start is
        // checked because the deposits repeat.
        assertTrue(types(page(pager, 2)).startsWith("[买金, 充值, 充值"));
        Host.click(records.findViewById(R.id.tab_text4));
        Host.run(1000);
        assertEquals("[]", types(page(pager, 4)));
    }

    @Test
    public void experienceGoldShowsTheBalanceAndItsStates() {
        platform.giveExperience(PHONE, 1000);
        Activity total = open(mine(), R.id.tv_my_total_assets);
        Activity experience = open(total, R.id.total_assets_experience);
        assertEquals("1000.00", after(Host.texts(experience), "体验金余额（元）"));
        ViewPager pager = (ViewPager) experience.findViewById(R.id.viewPager);
        ListView unused = list(page(pager, 0));
        // The one experience grant shows as a single unused row.
        assertEquals(1, unused.getAdapter().getCount());
        Host.click(experience.findViewById(R.id.tw_tabUsed));
        Host.run(1000);
        assertEquals(0, list(page(pager, 1)).getAdapter().getCount());
        assertEquals("ExpRuleActivity", open(experience, R.id.title_bar_right_text).getClass().getSimpleName());
    }

    @Test
    public void inviteAwardShowsTheRewardsAndSharesTheLink() {
        String code = platform.userInfo(PHONE).get("inviteCode").getAsString();
        register("13800000011", code);
        // The invitee's 100 deposit earns the inviter the 10.00 reward checked below.
        platform.fund("13800000011", 100);
        Host.signIn(PHONE, "abc12345");
        Activity invite = open(mine(), R.id.tv_invite_reward);
        String link = "https://www.gold.example/user/appRegiste.do?Invite=" + code;
        // The invite link is built from the site address and the inviter's code; it is waited for
        // because it arrives with the reply.
        assertTrue(Host.until(() -> Host.texts(invite).contains("邀请链接：" + link)));
        List<String> texts = Host.texts(invite);
        assertEquals("10.00", after(texts, "累计奖励（元）"));
        assertEquals("1", after(texts, "邀请人数"));
        assertEquals(code, after(texts, "我的邀请码"));

        Activity rewards = open(invite, R.id.tw_invite_list);
        assertTrue(Host.texts(rewards).containsAll(List.of("138****0011", "首次充值奖励", "10.00")));
        assertTrue(Host.texts(open(invite, R.id.tw_invite_rule)).contains("好友注册后首次充值满100元即可获得奖励。"));

        Host.click(invite.findViewById(R.id.btn_share_the_link));
        // Target 1 reports a cancelled share as a toast.
        share(1);
        assertTrue(Host.until(() -> "分享取消".equals(ShadowToast.getTextOfLatestToast())));
        Host.click(invite.findViewById(R.id.btn_share_the_link));
        // Target 3 copies the link itself to the clipboard.
        share(3);
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void inviteRulesShowWithoutTheRegisterGift() {
        // Clears the register-gift constant; the page must still show both reward rules.
        platform.setConstant("EXP_REGISTER_GIVE", null);
        Activity invite = open(mine(), R.id.tv_invite_reward);
        List<String> rules = Host.texts(open(invite, R.id.tw_invite_rule));
        assertTrue(rules.toString(), rules.contains("好友注册后首次充值满100元即可获得奖励。"));
        assertTrue(rules.contains("好友累计买金满10克，您可获得5元奖励。"));
    }

    // ---- helpers: the steps a person takes ----

    /** The mine tab of a new main screen. */
    private View mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(500);
        // Drains every intent started during setup, such as a gesture prompt, so that open() picks
        // up only the tab's own clicks.
        while (Host.nextStarted() != null) {
        }
        // selected as a tap on the tab does (Robolectric's TabHost takes no taps on its tab views)
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(3);
        Host.run(1000);
        // The mine tab's fragment is found by its tag tabSpec3; the returned view is its root.
        return main.getSupportFragmentManager().findFragmentByTag("tabSpec3").getView();
    }

    private static Activity open(Activity from, int id) {
        // Searching from the decor view finds ids anywhere in the screen's window.
        return open(from.getWindow().getDecorView(), id);
    }

    /** Clicks a link and opens the screen it asks for. */
    private static Activity open(View from, int id) {
        Host.click(from.findViewById(id));
        // A one-slot array lets the polled lambda store the intent it finds, since a captured
        // local cannot be assigned.
        Intent[] next = new Intent[1];
        assertTrue(Host.until(() -> (next[0] = Host.nextStarted()) != null));
        Activity screen = Host.launch(next[0]);
        // Gives the new screen 1.5 s to load its data before the caller reads it.
        Host.run(1500);
        return screen;
    }

    /** Buys gold by weight through the home tab's buy job. */
    private void buy(String grams) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(500);
        while (Host.nextStarted() != null) {
        }
        // The buy button sits on the main screen's home tab, which is shown after setup.
        Activity buy = open(main, R.id.buy_btn);
        Host.type(buy, R.id.weight_edit, grams);
        // The agreement box is clicked rather than set, as a person would do it.
        Host.click(buy.findViewById(R.id.agree_checkbox));
        Activity confirm = open(buy, R.id.confirm_button);
        Host.type(confirm, R.id.dealPasswordInput, TRADE_PWD);
        Host.click(confirm.findViewById(R.id.confirmButton));
        // Gives the purchase time to reach the platform before the test goes on.
        Host.run(1500);
    }

    /** Registers a user through the register screen with an invite code (the app then runs as that user). */
    private void register(String phone, String inviteCode) {
        Activity register = Robolectric.buildActivity(com.weldetec.gold.ui.login.RegisterActivity.class).setup().get();
        Host.type(register, R.id.et_phone, phone);
        Host.click(register.findViewById(R.id.btn_get_verify_code));
        assertTrue(Host.until(() -> platform.lastCode(phone, "101") != null));
        Host.type(register, R.id.et_verify_code, platform.lastCode(phone, "101"));
        Host.type(register, R.id.et_pwd, "abc12345");
        Host.type(register, R.id.et_pwd_ensure, "abc12345");
        Host.type(register, R.id.et_invite_code, inviteCode);
        ((CheckBox) register.findViewById(R.id.checkbox_agree)).setChecked(true);
        Host.click(register.findViewById(R.id.btn_register_now));
        // Waits until Host reports the app signed in as the new phone.
        assertTrue(Host.until(() -> Host.signedIn(phone)));
    }

    /** Taps a target in the open share panel. */
    private static void share(int position) {
        // The share panel is the latest popup window the application has shown.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.popup_share_grid);
        // A fresh row view is built for the position and passed with the click, as the grid would
        // do.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
        Host.run(500);
    }

    /** Drags a pull-to-refresh view by dy pixels (down: refresh; up: load more). */
    private static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        // Start y is 10 for a downward drag and 400 for an upward one, so the end stays on screen:
        // 10+300 = 310, 400−300 = 100.
        int y = dy > 0 ? 10 : 400;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Two moves, half of dy and then all of it, 50 ms apart, before the lift.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, y + dy, 0));
        Host.run(500);
    }

    /** The view of a pager's page. */
    private static View page(ViewPager pager, int index) {
        // The adapter's getItem gives the page's fragment; its view may not exist until the page
        // is shown.
        Fragment fragment = ((OrderTabsAdapter) pager.getAdapter()).getItem(index);
        // The result is not checked; if the view never appears, null is returned.
        Host.until(() -> fragment.getView() != null);
        return fragment.getView();
    }

    private static ListView list(View root) {
        // Depth-first search that returns the first ListView found, which may be the root itself;
        // null if there is none.
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The record types (first text of each row) a page's list holds. */
    private static String types(View page) {
        ListView list = list(page);
        // Gives the list's data time to arrive before the rows are read.
        Host.run(1000);
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built anew by the adapter, so rows are read even when they are off
            // screen.
            View row = list.getAdapter().getView(i, null, list);
            out.append(i > 0 ? ", " : "").append(((android.widget.TextView) row.findViewById(R.id.gold_type)).getText());
        }
        // The output matches List.toString: "[a, b]", or "[]" when empty.
        return out.append("]").toString();
    }

    private static String after(List<String> texts, String label) {
        // Returns the text that follows the label in the collected order, or null if the label is
        // missing; a label that comes last throws.
        int at = texts.indexOf(label);
        return at < 0 ? null : texts.get(at + 1);
    }

    private static boolean shows(View root, String text) {
        // Reads the texts of the whole screen that hosts the view, not just the view itself.
        return Host.texts((Activity) root.getContext()).contains(text);
    }
}
