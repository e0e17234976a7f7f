/*
 * Drives the main screen under Robolectric against the PlatformStandIn and checks its four tabs,
 * the home page logged out and logged in, the chart WebView's data and the version check. Each
 * test resets the platform, arranges data on it and opens MainActivity through openMain, which
 * runs the looper and drains the screens and services started so far. It then reads views,
 * dialogs, toasts and the parameters the platform recorded. Tabs switch through tab and the shown
 * fragment is found by the current tab tag. The chart tests pick apart the evaluated loadData1
 * script with script and numbers.
 */
package com.weldetec.gold.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.host.Host;
import com.weldetec.gold.services.UpdateService;
import com.weldetec.gold.ui.chart.PriceChartBridge;
import com.weldetec.gold.ui.chart.PriceChartFragment;
import com.weldetec.gold.ui.home.HomeFragment;
import com.weldetec.gold.ui.login.LoginActivity;
import com.weldetec.gold.ui.mine.MineFragment;
import com.weldetec.gold.ui.news.NewsFragment;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.SharedPrefsHelper;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import platform.PlatformStandIn;

/** The main screen's jobs: its tabs, the home page, the price chart and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobsTest {

    private static final String PHONE = "13900139000";
    /**
     * The plain login password; the platform keeps its MD5, as Host.signIn types the plain one.
     */
    private static final String PWD = "gold1234";
    /**
     * The chart's price request; its last parameters show which period the chart asked for.
     */
    private static final String PRICES = "/platform/treasury/goldPrice/v1/findGoldPriceRecordByTimeList";

    private PlatformStandIn platform;
    private GoldApplication app;

    @Before
    public void setUp() {
        platform = PlatformStandIn.start();
        // Reset before each test so data arranged by an earlier test does not leak into this one.
        platform.reset();
        app = GoldApplication.getInstance();
    }

    @Test
    public void tabsShowTheirPagesAndMineAsksForLoginThenGoesBack() {
        MainActivity main = openMain();
        List<String> texts = Host.texts(main);
        // Texts come in layout order, so the tab labels are expected as the last four.
        assertEquals(List.of("首页", "金价", "资讯", "我的"), texts.subList(texts.size() - 4, texts.size()));
        assertTrue(shown(main) instanceof HomeFragment);
        tab(main, 1);
        assertTrue(shown(main) instanceof PriceChartFragment);
        tab(main, 2);
        assertTrue(shown(main) instanceof NewsFragment);

        tab(main, 3);
        // Tapping the mine tab while logged out starts the login screen instead.
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // The tab host is put back on the previous tab, tabSpec2, and the mine fragment is never
        // attached.
        assertEquals("tabSpec2", main.tabHost.getCurrentTabTag());
        assertTrue(shown(main) instanceof NewsFragment);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("tabSpec3");
        assertTrue(mine == null || mine.isDetached());

        // one back press only warns (a second within 2 s ends the process: never run here)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back press only toasts; a second press within 2 s would end the process, so it is
        // never sent.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeLoggedOutShowsThePolledPriceTheRatesAndTheExperienceGoldOfTheConstants() {
        // The first comma field, 888, is the amount that appears in the register text checked
        // below.
        platform.setConstant("EXP_REGISTER_GIVE", "888,3,1");
        MainActivity main = openMain();
        // The price reaches the switcher through polling, so the looper runs until it shows the
        // buy price 269.00.
        assertTrue(Host.until(() -> "269.00".equals(switcherText(main))));
        List<String> texts = Host.texts(main);
        assertTrue(texts.toString(), texts.contains("登录/注册"));
        assertEquals(View.GONE, main.findViewById(R.id.login_view).getVisibility());
        // live rate 0.025 and the best term rate 0.050, as percents
        assertTrue(texts.toString(), texts.containsAll(List.of("2.50", "5.00")));
        assertTrue(texts.toString(), texts.contains("新用户注册即送888元体验金，点击查看活动规则"));
    }

    @Test
    public void homeLoggedInShowsIncomeMyGoldAndOrderCountsOfTheAccount() {
        platform.addUser(PHONE, AppUtil.getMD5(PWD));
        platform.fundGold(PHONE, 10);
        // Income accrues twice; the second call's return value is what the yesterday field must
        // show.
        platform.accrueIncome(PHONE, 2);
        String yesterday = platform.accrueIncome(PHONE, 1);
        // Read after both accruals, so it holds the sum the total field shows.
        String total = platform.accountInfo(PHONE).get("totalInterest").getAsString();
        // Of the 10 funded grams, 4 end up in the box value and 6 remain as spot, as the
        // assertions below read.
        platform.boxIn(PHONE, 1, 4);
        Host.signIn(PHONE, PWD);
        MainActivity main = openMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_view).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.unlogin_view).getVisibility());
        assertEquals(yesterday, Host.text(main, R.id.text_yesterday_benefit));
        assertEquals(total, Host.text(main, R.id.text_total_benefit));

        // The gold values are read only after this tab click and 300 ms of looper.
        Host.click(main.findViewById(R.id.top_tab_center_btn));
        Host.run(300);
        assertEquals("10.000", Host.text(main, R.id.text_my_gold_value));
        assertEquals("6.000", Host.text(main, R.id.text_spot_gold_value));
        assertEquals("4.000", Host.text(main, R.id.text_boc_value));
        // no order waits for the user: the counts give way to the empty hint
        assertNotNull(platform.lastParams("/platform/user/v1/findMyInfoOfApp"));
        assertEquals(View.GONE, main.findViewById(R.id.my_orders_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_layout).getVisibility());

        // logged in, mine opens without a login
        tab(main, 3);
        assertTrue(shown(main) instanceof MineFragment);
        assertNull(Host.nextStarted());

        // mine left before its account reply comes in
        tab(main, 0);
        // Mine is selected and left again with no looper run in between, so its account reply
        // arrives after it is gone; home must still be the shown fragment.
        main.tabHost.setCurrentTab(3);
        main.getSupportFragmentManager().executePendingTransactions();
        main.tabHost.setCurrentTab(0);
        main.getSupportFragmentManager().executePendingTransactions();
        Host.run(300);
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void chartTabLoadsThePageAndHandsItTheHourlyPrices() throws Exception {
        MainActivity main = openMain();
        tab(main, 1);
        WebView web = (WebView) shown(main).getView().findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("file:///android_asset/html/index.html", shadow.getLastLoadedUrl());
        // The asset itself must define loadData1, the function the app's script calls.
        try (InputStream page = main.getAssets().open("html/index.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("function loadData1("));
        }
        // the WebView reports the page loaded (Robolectric loads no page and runs no script)
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertTrue(Host.until(() -> shadow.getLastEvaluatedJavascript() != null));

        assertEquals("HOUR", platform.lastParams(PRICES).get("dateType").getAsString());
        Matcher call = script(shadow.getLastEvaluatedJavascript(), "HOUR");
        // the catalogue's 48 half-hourly points, the last at the current price 268.50
        List<Long> xs = numbers(call.group(1), "'x':");
        assertEquals(48, xs.size());
        // 47 gaps of 30 minutes: 47 * 30 * 60,000 = 84,600,000 ms between the first and last
        // points.
        assertEquals(47 * 30 * 60_000L, xs.get(47) - xs.get(0));
        assertTrue(call.group(1), call.group(1).startsWith("{'x':" + xs.get(0) + ",'y':269.49}"));
        assertTrue(call.group(1), call.group(1).endsWith("'y':268.5}"));
        // the time axis keeps every third point and the last one (47 % 3 == 2)
        List<Long> axis = numbers(call.group(2), "'t':");
        // Indexes 0, 3, ... 45 give 16 points, plus index 47 makes 17.
        assertEquals(17, axis.size());
        assertEquals(xs.get(3), axis.get(1));
        assertEquals(xs.get(47), axis.get(16));
    }

    @Test
    public void chartPageAskingForDaysGetsEveryDayOnTheAxis() {
        MainActivity main = openMain();
        tab(main, 1);
        ShadowWebView shadow = shadowOf((WebView) shown(main).getView().findViewById(R.id.webview));
        ((PriceChartBridge) shadow.getJavascriptInterface("jsInterface")).nativeGetData("DAY");
        assertTrue(Host.until(() -> shadow.getLastEvaluatedJavascript() != null));
        Matcher call = script(shadow.getLastEvaluatedJavascript(), "DAY");
        assertEquals(30, numbers(call.group(1), "'x':").size());
        // For days the axis keeps every point, so both lists are equal.
        assertEquals(numbers(call.group(1), "'x':"), numbers(call.group(2), "'t':"));
    }

    @Test
    public void newerVersionOffersAnUpdateThatDownloadsTheApkAndAsksToInstall() throws Exception {
        // The third argument "N" leaves the update optional; the forced test passes "Y".
        platform.setLatestApp(2, "1.1", "N");
        openMain();
        Dialog offer = dialogWith(R.id.custom_dialog_message_id);
        assertNotNull(offer);
        assertEquals("发现新版本1.1，是否更新？", ((TextView) offer.findViewById(R.id.custom_dialog_message_id)).getText().toString());
        Host.click(offer.findViewById(R.id.custom_dialog_ok_id));

        // Accepting starts UpdateService, which downloads the package.
        assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(Host.until(() -> downloadDialog() != null));
        Dialog progress = downloadDialog();
        assertNotNull(find(progress.getWindow().getDecorView(), ProgressBar.class));
        assertEquals("取消", find(progress.getWindow().getDecorView(), Button.class).getText().toString());
        // A one-element array lets the lambda keep the intent, since nextStarted hands each
        // started intent out only once.
        Intent[] asked = new Intent[1];
        assertTrue(Host.until(() -> (asked[0] = Host.nextStarted()) != null));
        Intent install = asked[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(progress.isShowing());
        assertEquals("下载完成！", ShadowToast.getTextOfLatestToast());
        // The download asks for the version number given to setLatestApp.
        assertEquals("2", platform.lastParams("/platform/system/app/v1/downloadApp").get("no").getAsString());
        File apk = new File(install.getData().getPath());
        assertTrue(apk.getPath(), apk.getName().equals("Goldgold.apk"));
        // The downloaded file is a real zip whose entry names the version and its number.
        try (ZipFile zip = new ZipFile(apk)) {
            String named = new String(zip.getInputStream(zip.getEntry("stand-in.txt")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(named, named.contains("1.1 (2)"));
        }
    }

    @Test
    public void noNewerVersionShowsNothing() {
        openMain();
        assertNotNull(platform.lastParams("/platform/system/app/v1/findLastAppManager"));
        assertNull(dialogWith(R.id.custom_dialog_message_id));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void declinedUpdateIsRememberedForTheSettings() {
        platform.setLatestApp(3, "1.2", "N");
        openMain();
        Host.click(dialogWith(R.id.custom_dialog_cancel_id).findViewById(R.id.custom_dialog_cancel_id));
        // Declining stores the flag and the download address that the settings read later.
        assertTrue((Boolean) SharedPrefsHelper.get(app, "haveNewVersion", false));
        assertTrue(((String) SharedPrefsHelper.get(app, "newVersionURL", "")).endsWith("/platform/system/app/v1/downloadApp?no=3"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void forcedUpdateCanOnlyBeAcceptedAndItsDownloadCanNotBeCancelled() {
        platform.setLatestApp(4, "2.0", "Y");
        openMain();
        Dialog force = dialogWith(R.id.custom_dialog_message_id);
        assertEquals("发现新版本2.0，是否更新？", ((TextView) force.findViewById(R.id.custom_dialog_message_id)).getText().toString());
        // A forced offer can't be dismissed and has no cancel view.
        assertFalse(shadowOf(force).isCancelable());
        assertNull(force.findViewById(R.id.custom_dialog_cancel_id));
        Host.click(force.findViewById(R.id.custom_dialog_ok_id));
        assertTrue(Host.until(() -> downloadDialog() != null));
        // The forced download's dialog shows no button, so it can't be stopped.
        assertNull(find(downloadDialog().getWindow().getDecorView(), Button.class));
    }

    // ---- helpers ----

    /** The main screen after its start's requests; the screens and services it started so far are passed over. */
    private MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 1500 ms of looper lets the start's requests, such as the version check, come back.
        Host.run(1500);
        // Drains the intents queued by the start so each test sees only what it triggers itself.
        while (Host.nextStarted() != null || shadowOf(app).getNextStartedService() != null) {
            // the permission request and the price service
        }
        return main;
    }

    /** The update's download dialog, once shown. */
    private static Dialog downloadDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog
                    && "正在下载新版本".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return dialog;
            }
        }
        return null;
    }

    /** The latest shown dialog that holds the view id (the loading dialogs are passed over). */
    private static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searched from newest to oldest, skipping dialogs already closed and loading dialogs,
        // which lack the id.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Selects a tab as a tap on it does (Robolectric's TabHost takes no taps on its tab views). */
    private static void tab(MainActivity main, int index) {
        // Tapping the tab views does nothing under Robolectric, so the index is set directly and
        // the looper run for 300 ms.
        main.tabHost.setCurrentTab(index);
        Host.run(300);
    }

    private static Fragment shown(MainActivity main) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(main.tabHost.getCurrentTabTag());
        // Null when the tag has no fragment or it is detached, so a tab that never opened reads as
        // nothing shown.
        return fragment != null && fragment.isAdded() && !fragment.isDetached() ? fragment : null;
    }

    private static String switcherText(MainActivity main) {
        // The switcher's current view holds the latest price; the other view holds the previous
        // one.
        View current = ((android.widget.TextSwitcher) main.findViewById(R.id.text_price)).getCurrentView();
        return ((TextView) current).getText().toString();
    }

    /** The loadData1 call's price text (group 1) and time axis (group 2), checking its period and default price. */
    private static Matcher script(String script, String period) {
        // The whole script must match: loadData1 with the price array, the period, the default
        // price 269.00 and the time array, in that order.
        Matcher call = Pattern.compile("loadData1\\(\"\\{'priceArray':\\[(.*)]}\",\"" + period
                + "\",\"269.00\",\"\\{'timeArray':\\[(.*)]}\"\\)").matcher(script);
        assertTrue(script, call.matches());
        return call;
    }

    private static List<Long> numbers(String text, String key) {
        List<Long> out = new java.util.ArrayList<>();
        // Only digit runs after the key are taken, so it serves for the integer x and t values,
        // not the decimal y values.
        Matcher m = Pattern.compile(key + "(\\d+)").matcher(text);
        while (m.find()) {
            out.add(Long.parseLong(m.group(1)));
        }
        return out;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Hidden subtrees are skipped; the first visible match in depth-first order is returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
