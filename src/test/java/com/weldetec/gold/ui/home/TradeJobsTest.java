/*
 * Drives the app's trading screens under Robolectric against a PlatformStandIn that keeps a test
 * user's money, gold and trade-password failures, and checks both what the screens show and what
 * the platform records. Each test signs in, reaches a screen through the home tab with fromHome,
 * and follows the app's own screen starts with next(). Host then types, clicks and runs pending
 * work, and account() reads balances back. setUp resets the platform before every test, so funds,
 * gold and failure counts never carry over.
 */
package com.weldetec.gold.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.host.Host;
import com.weldetec.gold.ui.MainActivity;
import com.weldetec.gold.ui.home.boxin.BoxInActivity;
import com.weldetec.gold.ui.home.sell.ConfirmSellActivity;
import com.weldetec.gold.ui.mine.assets.BoxGoldRecordActivity;
import com.weldetec.gold.ui.mine.recharge.RechargeActivity;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshListView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformStandIn;

/** The trading jobs: buy, sell, box-in (term gold) and turn-out, income detail. */
@RunWith(RobolectricTestRunner.class)
public class TradeJobsTest {

    private static final String PHONE = "13800000008";
    /**
     * Typed into the screens in plain form, while setUp stores its MD5, which is also the value
     * the buy test expects in the request's dealPwd.
     */
    private static final String TRADE_PWD = "135790";

    private PlatformStandIn platform;

    @Before
    public void setUp() {
        // A fresh platform per test plus reset() keeps every balance, order and failure count at
        // zero until a test funds the user itself.
        platform = PlatformStandIn.start();
        platform.reset();
        // The platform holds only the MD5 of the login password, and Host.signIn is always given
        // the plain "abc12345".
        platform.addUser(PHONE, AppUtil.getMD5("abc12345"));
        platform.setRealName(PHONE, "张三", "110101199001011234");
        platform.setTradePassword(PHONE, AppUtil.getMD5(TRADE_PWD));
    }

    // ---- helpers ----

    /** Signs in, opens the home tab and taps a tile; returns the screen it opens. */
    private Activity fromHome(int tile) {
        // Tests that call fromHome twice sign in only once, but each call still builds a new
        // MainActivity.
        if (!GoldApplication.getInstance().isLogined()) {
            Host.signIn(PHONE, "abc12345");
        }
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(300);
        // The loop drains every start the home tab queued on its own, so the screen returned below
        // is the one the tile opened and not an earlier one.
        while (Host.nextStarted() != null) {
            // the home tab's own start-ups
        }
        Host.click(main.findViewById(tile));
        // next() fails the test if the tile started nothing.
        return next();
    }

    /** Starts the screen the app asked for last and lets its requests finish. */
    private static Activity next() {
        // The most recent start request is taken, so a call made before the app asks for a screen
        // fails the assertion.
        Intent intent = Host.nextStarted();
        assertNotNull("no screen was started", intent);
        Activity screen = Host.launch(intent);
        // One second of run time lets the new screen's requests to the platform finish before
        // callers read its views.
        Host.run(1000);
        return screen;
    }

    private static void clickAndWait(View view) {
        Host.click(view);
        Host.run(1000);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the dialog shown last. */
    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue(dialog.isShowing());
        List<String> out = new ArrayList<>();
        // Text is gathered from the decor view, so titles, messages and button labels all count,
        // in depth-first tree order.
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Visibility is checked on each TextView alone, so text inside a hidden parent is still
        // collected if the view itself is VISIBLE. Empty texts are skipped.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private String account(String field) {
        // Values are compared as strings such as "9462.00" or "2.000", so the platform's decimal
        // formatting is part of every balance assertion.
        return platform.accountInfo(PHONE).get(field).getAsString();
    }

    /** The buy screen's weight tab filled in with the agreement ticked: next opens the confirm screen. */
    private Activity buyConfirm(String grams) {
        Activity buy = fromHome(R.id.buy_btn);
        Host.type(buy, R.id.weight_edit, grams);
        Host.click(buy.findViewById(R.id.agree_checkbox));
        // Waiting after the click lets the pre-order request return before next() looks for the
        // confirm screen.
        clickAndWait(buy.findViewById(R.id.confirm_button));
        return next();
    }

    /** The sell screen filled in with the agreement ticked and confirmed: the confirm screen is asked for next. */
    private void askToSell(String grams) {
        Activity sell = fromHome(R.id.sell_btn);
        Host.type(sell, R.id.weightInput, grams);
        Host.click(sell.findViewById(R.id.agreementCheck));
        // No next() here, so tests can either launch the confirm screen normally or build it
        // themselves from Host.nextStarted().
        clickAndWait(sell.findViewById(R.id.confirmButton));
    }

    // ---- jobs ----

    @Test
    public void buyByWeightTakesTheMoneyAndAddsTheGold() {
        // Ten thousand in cash is enough for 2 g at 269.00, so the confirm screen shows the pay
        // button rather than the recharge offer.
        platform.fund(PHONE, 10000);
        Activity confirm = buyConfirm("2");
        List<String> shown = Host.texts(confirm);
        // the catalogue's buy price 268.50 + 0.50; the pre-order locks it for 5 minutes
        assertTrue(shown.toString(), shown.contains("2.000克") && shown.contains("269.00元/克") && shown.contains("538.00元"));
        assertTrue(Host.text(confirm, R.id.countdownText).contains("分后预买订单失效"));
        Host.type(confirm, R.id.dealPasswordInput, TRADE_PWD);
        clickAndWait(confirm.findViewById(R.id.confirmButton));
        List<String> dialog = dialogTexts();
        assertTrue(dialog.toString(), dialog.contains("买金成功") && dialog.contains("2.000克") && dialog.contains("538.00元"));
        // 10000 − 2 × 269.00 = 10000 − 538.00 = 9462.00.
        assertEquals("9462.00", account("availableAmount"));
        assertEquals("2.000", account("liveWeight"));
        // lastParams returns the body of the latest call to that path, so the password is checked
        // as it was sent.
        assertEquals(AppUtil.getMD5(TRADE_PWD), platform.lastParams("/platform/orderManage/v1/buy/insert").get("dealPwd").getAsString());
    }

    @Test
    public void buyByAmountBuysTheWeightTheMoneyPaysFor() {
        platform.fund(PHONE, 2000);
        Activity buy = fromHome(R.id.buy_btn);
        Host.click(buy.findViewById(R.id.tabTwoContainer));
        // Index 1 is the amount tab. This relies on the fragment manager listing the weight tab
        // first.
        Fragment amountTab = ((FragmentActivity) buy).getSupportFragmentManager().getFragments().get(1);
        View tab = amountTab.getView();
        ((TextView) tab.findViewById(R.id.buy_amount_edit)).setText("1000");
        // 1000 / 269.00 cut to 3 decimals
        assertEquals("3.717", ((TextView) tab.findViewById(R.id.weight_amount_edit)).getText().toString());
        // The purchase below costs 3.717 × 269.00 = 999.87, which leaves 2000 − 999.87 = 1000.13
        // in cash.
        Host.click(tab.findViewById(R.id.agree_checkbox));
        clickAndWait(tab.findViewById(R.id.confirm_button));
        Activity confirm = next();
        assertTrue(Host.texts(confirm).contains("3.717克"));
        Host.type(confirm, R.id.dealPasswordInput, TRADE_PWD);
        clickAndWait(confirm.findViewById(R.id.confirmButton));
        assertTrue(dialogTexts().contains("买金成功"));
        // 3.717 g x 269.00 = 999.87
        assertEquals("1000.13", account("availableAmount"));
        assertEquals("3.717", account("liveWeight"));
    }

    @Test
    public void buyWithExperienceMoneyUsesTheVoucher() {
        // No cash is funded, so the only money the purchase can use is the 1000 experience amount.
        platform.giveExperience(PHONE, 1000);
        Activity buy = fromHome(R.id.buy_btn);
        Host.click(buy.findViewById(R.id.exp_spinner));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView vouchers = (ListView) popup.getContentView().findViewById(R.id.lv_pay_select);
        // row 0 is "不使用体验金"
        vouchers.performItemClick(null, 1, vouchers.getAdapter().getItemId(1));
        // Picking the voucher fills the weight from its value: 1000 / 269.00 = 3.717 g, cut the
        // same way as in the amount tab.
        assertEquals("3.717克", Host.text(buy, R.id.weight_edit));
        Host.click(buy.findViewById(R.id.agree_checkbox));
        Host.click(buy.findViewById(R.id.confirm_button));
        Activity confirm = next();
        Host.type(confirm, R.id.dealPasswordInput, TRADE_PWD);
        clickAndWait(confirm.findViewById(R.id.confirmButton));
        assertTrue(dialogTexts().contains("买金成功"));
        JsonObject sent = platform.lastParams("/platform/orderManage/v1/buy/insert");
        // The flag and the locked price go with the order, and afterwards the experience amount is
        // spent to 0.00 while the bought weight is recorded as experience weight, not live weight.
        assertEquals("Y", sent.get("experienceFlag").getAsString());
        assertEquals("269.00", sent.get("dealPrice").getAsString());
        assertEquals("0.00", account("availableAmount"));
        assertEquals("0.00", account("experienceAmount"));
        assertEquals("3.717", account("experienceWeight"));
    }

    @Test
    public void sellTakesTheGoldAndPaysThePriceLessTheFee() {
        platform.fundGold(PHONE, 10);
        Activity sell = fromHome(R.id.sell_btn);
        // The sell screen shows the user's live gold as fetched from the platform on opening.
        assertEquals("10.000", Host.text(sell, R.id.availableWeightView));
        Host.type(sell, R.id.weightInput, "4");
        // 0.50 a gram for bought gold; 4 x 268.50 - 2.00
        assertEquals("2.00", Host.text(sell, R.id.feeView));
        // 4 × 268.50 = 1074.00, less the 2.00 fee, gives 1072.00. With no cash funded, this also
        // becomes the whole available balance below.
        assertEquals("1072.00", Host.text(sell, R.id.amountView));
        Host.click(sell.findViewById(R.id.agreementCheck));
        clickAndWait(sell.findViewById(R.id.confirmButton));
        Activity confirm = next();
        assertTrue(Host.text(confirm, R.id.countdownView).contains("分后预卖订单失效"));
        Host.type(confirm, R.id.pwdEdit, TRADE_PWD);
        clickAndWait(confirm.findViewById(R.id.okBtn));
        List<String> dialog = dialogTexts();
        assertTrue(dialog.toString(), dialog.contains("4.000克") && dialog.contains("1072.00元已存入您的账户余额"));
        assertEquals("1072.00", account("availableAmount"));
        // 10 − 4 = 6.000 g of live gold stays.
        assertEquals("6.000", account("liveWeight"));
    }

    @Test
    public void sellConfirmLeftHearsNoMorePasswordResets() {
        platform.fundGold(PHONE, 10);
        askToSell("4");
        // The confirm screen is built from the queued intent instead of Host.launch so the test
        // holds its controller and can drive its lifecycle.
        ActivityController<ConfirmSellActivity> confirm = Robolectric.buildActivity(ConfirmSellActivity.class, Host.nextStarted()).setup();
        Intent reset = new Intent("com.weldetec.gold.ui.setting.find_trade_pwd_success");
        // While the screen is alive, something in the application must be registered for the
        // broadcast the password-reset flow sends.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(reset));
        // After the full pause, stop and destroy sequence, no receiver for that action may remain.
        confirm.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(reset));
    }

    @Test
    public void boxInTurnsLiveGoldIntoTermGold() {
        platform.fundGold(PHONE, 10);
        Activity list = fromHome(R.id.boxin_btn);
        ListView products = ((PullToRefreshListView) list.findViewById(R.id.list_box_in)).getRefreshableView();
        // Host.until waits for the first load to give exactly three products before the pull
        // refresh.
        assertTrue(Host.until(() -> products.getAdapter() != null && products.getAdapter().getCount() == 3));
        ((PullToRefreshListView) list.findViewById(R.id.list_box_in)).doPullRefreshing(true, 0);
        Host.run(1000);
        // A manual refresh must replace the rows, not add to them, so the count stays 3.
        assertEquals(3, products.getAdapter().getCount());
        products.performItemClick(null, 0, products.getAdapter().getItemId(0));
        Activity confirm = next();
        assertTrue(Host.texts(confirm).contains("金箱子30天"));
        // interest from tomorrow (valueDate 1) for 30 days
        LocalDate today = LocalDate.now();
        // Both dates depend on the real clock, so they are computed from LocalDate.now() rather
        // than fixed.
        assertEquals(today.plusDays(1).toString(), Host.text(confirm, R.id.text_interest_start_date));
        assertEquals(today.plusDays(30).toString(), Host.text(confirm, R.id.text_maturity_date));
        Host.type(confirm, R.id.gram_input, "5");
        Host.type(confirm, R.id.deal_pwd_et, TRADE_PWD);
        clickAndWait(confirm.findViewById(R.id.button_confirm));
        // 5 g x 268.50 x 3.5% x 30 / 365
        List<String> dialog = dialogTexts();
        // 5 × 268.50 = 1342.50, × 3.5% = 46.99, × 30 / 365 = 3.86.
        assertTrue(dialog.toString(), dialog.contains("您已成功转入5.000克黄金") && dialog.contains("预计收益：3.86元"));
        assertEquals("5.000", account("liveWeight"));
        // Boxing in moves weight from live to term: 10 − 5 leaves 5.000 live and 5.000 term.
        assertEquals("5.000", account("termWeight"));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv));
        // Tapping OK in the success dialog asks for the box gold record screen.
        assertEquals(BoxGoldRecordActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void turnOutGivesTheTermGoldBack() {
        platform.fundGold(PHONE, 10);
        // The term gold is placed directly on the platform, so this test starts from the record
        // list and not from the home tab.
        platform.boxIn(PHONE, 1, 6);
        Host.signIn(PHONE, "abc12345");
        Activity records = Robolectric.buildActivity(BoxGoldRecordActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) records.findViewById(R.id.listview_box_gold)).getRefreshableView();
        assertTrue(Host.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0));
        // The row view is taken from the adapter rather than the list, so its turn-out button is
        // reachable even if the row is not laid out yet.
        View row = rows.getAdapter().getView(0, null, rows);
        Host.click(row.findViewById(R.id.turn_out));
        Activity turnout = next();
        List<String> shown = Host.texts(turnout);
        assertTrue(shown.toString(), shown.contains("6.000克") && shown.contains("1.00%"));
        Host.type(turnout, R.id.deal_pwd_et, TRADE_PWD);
        clickAndWait(turnout.findViewById(R.id.confirmButton));
        assertTrue(dialogTexts().contains("转出成功"));
        assertEquals("0.000", account("termWeight"));
        // The 6 g of term gold returns to live weight: 4 + 6 = 10.000, and term weight drops to
        // 0.000.
        assertEquals("10.000", account("liveWeight"));
    }

    @Test
    public void incomeDetailListsTheWeekAndTheMonth() {
        platform.fundGold(PHONE, 100);
        // each day: 100 g x 268.50 x 2.5% / 365 = 1.84
        platform.accrueIncome(PHONE, 1);
        platform.accrueIncome(PHONE, 3);
        platform.accrueIncome(PHONE, 20);
        Host.signIn(PHONE, "abc12345");
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(300);
        while (Host.nextStarted() != null) {
        }
        // The income panel is found by type among the home fragments, and clicking its root view
        // opens the detail screen.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IncomeFragment) {
                Host.click(fragment.getView());
            }
        }
        Activity income = next();
        // Two days of 1.84 make 3.68, and the list holds one row per day.
        assertEquals("3.68", Host.text(income, R.id.income_total_text));
        assertEquals(2, ((ListView) income.findViewById(R.id.income_listview)).getAdapter().getCount());
        clickAndWait(income.findViewById(R.id.month_layout));
        // Switching to the month adds the third day: 3 × 1.84 = 5.52.
        assertEquals("5.52", Host.text(income, R.id.income_total_text));
        assertEquals("近30天收益（元）", Host.text(income, R.id.income_header_text));
    }

    // ---- rules and error paths ----

    @Test
    public void wrongTradePasswordsAreCountedAcrossTheTradesAndMoveNothing() {
        platform.fund(PHONE, 10000);
        platform.fundGold(PHONE, 10);
        Activity buy = buyConfirm("2");
        // Confirming with the password field empty gives a toast, and no failure is counted for
        // it.
        clickAndWait(buy.findViewById(R.id.confirmButton));
        assertEquals("请输入交易密码", toast());
        Host.type(buy, R.id.dealPasswordInput, "000000");
        clickAndWait(buy.findViewById(R.id.confirmButton));
        // The first wrong password leaves 4 chances.
        assertEquals("交易密码错误，您还有4次输入机会", Host.text(buy, R.id.errorText));

        askToSell("4");
        Activity confirmSell = next();
        Host.type(confirmSell, R.id.pwdEdit, "000000");
        clickAndWait(confirmSell.findViewById(R.id.okBtn));
        // The sell screen continues the same count, so 3 chances remain.
        assertEquals("交易密码错误，您还有3次输入机会", Host.text(confirmSell, R.id.errorTipView));

        platform.boxIn(PHONE, 1, 1);
        Activity records = Robolectric.buildActivity(BoxGoldRecordActivity.class).setup().get();
        ListView rows = ((PullToRefreshListView) records.findViewById(R.id.listview_box_gold)).getRefreshableView();
        assertTrue(Host.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0));
        Host.click(rows.getAdapter().getView(0, null, rows).findViewById(R.id.turn_out));
        Activity turnout = next();
        Host.type(turnout, R.id.deal_pwd_et, "000000");
        clickAndWait(turnout.findViewById(R.id.confirmButton));
        // The turn-out screen's own wording shows the count reaching 2 remaining.
        assertEquals("交易密码错误，您还可以输入2次", Host.text(turnout, R.id.deal_pwd_err_tv));

        // The failures were kept on the platform per user: three trades, three failures.
        assertEquals(3, platform.userInfo(PHONE).get("dealFailureTimes").getAsInt());
        assertEquals("10000.00", account("availableAmount"));
        // 10 − 1 boxed in leaves 9.000 live and 1.000 term. With the cash unchanged, this proves
        // that none of the failed trades moved anything.
        assertEquals("9.000", account("liveWeight"));
        assertEquals("1.000", account("termWeight"));
    }

    @Test
    public void aBuyNeedsTheAgreementAndAWeightWithinTheConstants() {
        Activity buy = fromHome(R.id.buy_btn);
        Host.type(buy, R.id.weight_edit, "2");
        Host.click(buy.findViewById(R.id.confirm_button));
        // The agreement check comes first, even for a valid weight of 2 g.
        assertEquals("请先阅读并同意《黄金买入协议》", toast());
        Host.click(buy.findViewById(R.id.agree_checkbox));
        Host.type(buy, R.id.weight_edit, "0.5");
        Host.click(buy.findViewById(R.id.confirm_button));
        // These checks run on the buy screen itself, and the weight limits come from the constants
        // the screen loaded.
        assertEquals("当日最小买金克重为1.0克", toast());
        Host.type(buy, R.id.weight_edit, "1000.5");
        Host.click(buy.findViewById(R.id.confirm_button));
        assertEquals("当日最大买金克重为1000.0克", toast());
        // No pre-order request was ever sent, so every rejection happened before contacting the
        // platform.
        assertNull(platform.lastParams("/platform/orderBook/v1/bookBuy/insert"));
    }

    @Test
    public void sellAndBoxInWeightsStayWithinTheGoldAndTheMinimums() {
        platform.fundGold(PHONE, 10);
        Activity sell = fromHome(R.id.sell_btn);
        Host.type(sell, R.id.weightInput, ".");
        Host.click(sell.findViewById(R.id.confirmButton));
        // A lone "." counts as no weight entered.
        assertEquals("请输入卖出克数", toast());
        Host.type(sell, R.id.weightInput, "20");
        // Typing more than the available gold clamps the field to the 10.000 g held and reports
        // the maximum in a toast.
        assertEquals("10.000克", Host.text(sell, R.id.weightInput));
        assertEquals("最多可卖出10.000克", toast());
        Host.type(sell, R.id.weightInput, "0.5");
        Host.click(sell.findViewById(R.id.agreementCheck));
        Host.click(sell.findViewById(R.id.confirmButton));
        assertEquals("最小卖金克重为：1.0克", toast());
        // None of the sell rejections reached the pre-sale request.
        assertNull(platform.lastParams("/platform/orderBook/v1/bookSale/insert"));

        // The box-in list is opened with an intent from the sell screen instead of through the
        // home tab, reusing the same signed-in session.
        Intent intent = new Intent(sell, BoxInActivity.class);
        Activity list = Host.launch(intent);
        ListView products = ((PullToRefreshListView) list.findViewById(R.id.list_box_in)).getRefreshableView();
        assertTrue(Host.until(() -> products.getAdapter() != null && products.getAdapter().getCount() == 3));
        Host.run(1000); // the screen's constants (the year's days) arrive too, as a person waits for them
        products.performItemClick(null, 0, products.getAdapter().getItemId(0));
        Activity confirm = next();
        Host.type(confirm, R.id.gram_input, ".");
        // The "." typed first must not break the field, which then takes 0.5, under the minimum
        // for moving gold in.
        Host.type(confirm, R.id.gram_input, "0.5");
        Host.type(confirm, R.id.deal_pwd_et, TRADE_PWD);
        Host.click(confirm.findViewById(R.id.button_confirm));
        assertEquals("您输入的转入克数小于个人最小转入克数！", toast());
        // The box-in check rejects the order on the screen, so no confirm request is recorded.
        assertNull(platform.lastParams("/platform/treasury/termGold/v1/turnInTermGoldConfirm"));
    }

    @Test
    public void moneyShortOffersTheRecharge() {
        platform.fund(PHONE, 100);
        Activity confirm = buyConfirm("2");
        // With 100 in cash against 538.00, the confirm button turns into the recharge button.
        assertEquals("充值", Host.text(confirm, R.id.confirmButton));
        assertEquals("账户可用余额100.00元，余额不足，请先充值", Host.text(confirm, R.id.insufficientText));
        Host.click(confirm.findViewById(R.id.confirmButton));
        Intent recharge = Host.nextStarted();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge screen receives the order's full total, 2 × 269.00 = 538.0, in this extra.
        assertEquals(538.0, recharge.getDoubleExtra("amount_less_value", 0), 0.001);
        // Offering the recharge leaves the balance untouched.
        assertEquals("100.00", account("availableAmount"));
    }
}
