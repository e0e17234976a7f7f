/*
 * Tests the app's order, letter, recharge and withdrawal screens under Robolectric against a
 * PlatformStandIn whose data each test resets in setUp. Most tests seed a user, gold and money
 * through the platform object, then place orders by posting straight to the booking endpoints
 * through the app's own HTTP transport. They then open screens from the mine tab and act on list
 * rows and dialogs through Host, which clicks, types, runs the looper, returns started intents and
 * polls conditions. Results are checked both on screen and in the orders and account fields the
 * platform holds. Row lookup walks the view tree and, inside a ViewPager, follows only the current
 * page, so rows on other tabs never match.
 */
package com.weldetec.gold.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.unionpay.uppay.PayActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.host.Host;
import com.weldetec.gold.ui.MainActivity;
import com.weldetec.gold.ui.mine.message.MessageActivity;
import com.weldetec.gold.ui.mine.recharge.RechargeActivity;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.widgets.DMFragmentTabHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import platform.PlatformStandIn;

/** The orders, letters and money jobs: my orders and their actions, letters, recharge, cash withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    /**
     * Sign-in credentials; the platform stores the MD5 hashes from AppUtil.getMD5, the same form
     * the app and bookTake send.
     */
    private static final String PHONE = "13800000011";
    private static final String PASSWORD = "abc12345";
    /**
     * Trade password set in signInWithGold; wrong-password tests type a different six digits.
     */
    private static final String TRADE_PWD = "123456";
    /**
     * Shared by every helper that reads orders or balances; replaced in each setUp.
     */
    private PlatformStandIn platform;

    @Before
    public void setUp() {
        // reset() follows start() so users, orders, letters or balances left by an earlier test do
        // not carry into this one.
        platform = PlatformStandIn.start();
        platform.reset();
    }

    /**
     * One save and two take orders, one of them moved to PERSONAL_CONFIRM, check that each list
     * tab shows only its own status and that a row opens a detail with the shop, weight, fee and
     * shop note.
     */
    @Test
    public void myOrdersListByStatusAndRowOpensDetail() {
        signInWithGold(50, 0);
        String save = bookSave();
        String booked = bookTake("10");
        String checked = bookTake("20");
        // The extra pair sets the order's desc field, whose text the detail screen must show.
        platform.shopUpdate(PHONE, checked, "PERSONAL_CONFIRM", "desc", "请携带身份证");
        Activity orders = myOrders(R.id.tv_preorder);
        waitRow(orders, save);
        Host.click(orders.findViewById(R.id.second_tab));
        waitRow(orders, booked);
        // Checked only after waitRow has seen the booked row, so the list has loaded and the
        // confirm-status order is truly absent from this tab.
        assertEquals(null, rowWith(orders, checked));
        Host.click(orders.findViewById(R.id.order_tab_2_layout));
        Host.click(orders.findViewById(R.id.ll_tab_1));
        // This tab lists the confirm-status order but not the merely booked one.
        tap(waitRow(orders, checked));
        assertEquals(null, rowWith(orders, booked));
        Activity detail = Host.launch(Host.nextStarted());
        // A booking of 20 grams shows as 20.000克 with a fee of 200.00元, the same fee the payment
        // test later takes from the balance.
        await(() -> seen(detail).containsAll(Arrays.asList(
                "北京王府井黄金网点", "北京市东城区王府井大街1号", checked, "20.000克", "200.00元", "请携带身份证", "待提货")));
    }

    /**
     * Booking 20 of 50 grams freezes them, so liveWeight drops to 30.000; cancelling from the
     * second tab must return it to 50.000 and set PERSONAL_CANCEL.
     */
    @Test
    public void cancellingABookingGivesTheFrozenGoldBack() {
        signInWithGold(50, 0);
        String take = bookTake("20");
        assertEquals("30.000", account("liveWeight"));
        Activity orders = myOrders(R.id.tv_preorder);
        Host.click(orders.findViewById(R.id.second_tab));
        act(orders, take);
        // Confirms the cancel dialog; without it no request is sent and the row stays.
        ok();
        await(() -> rowWith(orders, take) == null);
        assertEquals("PERSONAL_CANCEL", status(take));
        assertEquals("50.000", account("liveWeight"));
    }

    /**
     * The shop's checked weight, 15.000 here, is quoted in the confirm dialog, and after
     * confirming it moves into frozenSaveWait as the order goes to SHOP_SEND.
     */
    @Test
    public void confirmingACheckedSaveSendsItsGoldOn() {
        signInWithGold(0, 0);
        String save = bookSave();
        platform.shopUpdate(PHONE, save, "PERSONAL_CONFIRM", "shopCheckWeight", "15.000");
        // The to-confirm page opens on the sub-tab that lists save orders, so no tab click is
        // needed here.
        Activity orders = myOrders(R.id.tv_to_confirm);
        act(orders, save);
        assertEquals("门店检测金重15.000克，确认存金？", Host.dialogText());
        ok();
        await(() -> "SHOP_SEND".equals(status(save)));
        assertEquals("15.000", account("frozenSaveWait"));
    }

    /**
     * With 500.00 and 50 grams, paying the 200.00 fee of a 20-gram take leaves 500 - 200 = 300.00
     * available, and total gold falls from 50.000 to 30.000.
     */
    @Test
    public void takeOutFeePaidWithTradePasswordFromToConfirm() {
        signInWithGold(50, 500);
        bookSave();
        String take = bookTake("20");
        platform.shopUpdate(PHONE, take, "PERSONAL_CONFIRM");
        Activity orders = myOrders(R.id.tv_to_confirm);
        // Take orders sit on the to-confirm page's ll_tab_1 sub-tab; the save booked above stays
        // on the default one.
        Host.click(orders.findViewById(R.id.ll_tab_1));
        act(orders, take);
        tradePassword(TRADE_PWD);
        await(() -> rowWith(orders, take) == null);
        assertEquals("SYS_SEND", status(take));
        assertEquals("300.00", account("availableAmount"));
        assertEquals("30.000", account("total"));
    }

    /**
     * A posted take order is received with the trade password: the detail must split the address
     * into recipient name, phone and street, and confirming sets SUCCESS with total at 30.000 and
     * nothing left frozen.
     */
    @Test
    public void postedTakeOutReceiptConfirmedWithTradePassword() {
        signInWithGold(50, 300);
        String take = book("/platform/orderManage/v1/take/insert", "type", "POST", "productId", "2", "productCount", "2",
                "addr", "北京市东城区1号(收货人：张三,13900000000)", "dealPwd", AppUtil.getMD5(TRADE_PWD));
        platform.shopUpdate(PHONE, take, "PERSONAL_RECEIVE");
        Activity orders = myOrders(R.id.tv_to_take);
        tap(waitRow(orders, take));
        Activity detail = Host.launch(Host.nextStarted());
        await(() -> seen(detail).containsAll(Arrays.asList("张三", "13900000000", "北京市东城区1号")));
        act(orders, take);
        tradePassword(TRADE_PWD);
        await(() -> "SUCCESS".equals(status(take)));
        assertEquals("30.000", account("total"));
        assertEquals("0.00", account("frozenAmount"));

        platform.fund(PHONE, 300);
        // This address has a comma inside the street and no recipient label, so the detail must
        // still split out name and phone while keeping "北京市东城区2号,3楼" whole.
        String comma = book("/platform/orderManage/v1/take/insert", "type", "POST", "productId", "2", "productCount", "2",
                "addr", "北京市东城区2号,3楼(李四,13900000001)", "dealPwd", AppUtil.getMD5(TRADE_PWD));
        platform.shopUpdate(PHONE, comma, "PERSONAL_RECEIVE");
        tap(waitRow(myOrders(R.id.tv_to_take), comma));
        Activity commaDetail = Host.launch(Host.nextStarted());
        await(() -> seen(commaDetail).containsAll(Arrays.asList("李四", "13900000001", "北京市东城区2号,3楼")));
    }

    /**
     * The 200.00 fee of a 20-gram take exceeds the 100.00 balance, so confirming starts the
     * recharge screen and the order keeps PERSONAL_CONFIRM.
     */
    @Test
    public void feeBeyondTheBalanceOffersARecharge() {
        signInWithGold(50, 100);
        String take = bookTake("20");
        platform.shopUpdate(PHONE, take, "PERSONAL_CONFIRM");
        Activity orders = myOrders(R.id.tv_to_confirm);
        Host.click(orders.findViewById(R.id.ll_tab_1));
        act(orders, take);
        ok();
        assertEquals(RechargeActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals("PERSONAL_CONFIRM", status(take));
    }

    /**
     * A wrong trade password shows the remaining-tries message, starting at 4, and neither the
     * order status nor the 500.00 balance changes.
     */
    @Test
    public void wrongTradePasswordIsCountedAndPaysNothing() {
        signInWithGold(50, 500);
        String take = bookTake("20");
        platform.shopUpdate(PHONE, take, "PERSONAL_CONFIRM");
        Activity orders = myOrders(R.id.tv_to_confirm);
        Host.click(orders.findViewById(R.id.ll_tab_1));
        act(orders, take);
        // The dialog is returned by tradePassword so its error text can be read after the reply
        // arrives.
        TextView error = (TextView) tradePassword("654321").findViewById(R.id.deal_pwd_err_tv);
        await(() -> "交易密码错误，您还可以输入4次".equals(error.getText().toString()));
        assertEquals("PERSONAL_CONFIRM", status(take));
        assertEquals("500.00", account("availableAmount"));
    }

    /**
     * Unread letters show the red icon; opening one reports it to letterForChange, and after a
     * reload the list shows the read icon. Deleting a checked letter removes only that row and
     * sends status DELETE.
     */
    @Test
    public void lettersListDeleteCheckedAndDetailMarksRead() {
        Host.signIn(PHONE, PASSWORD);
        platform.sendLetter(PHONE, "到账通知", "您充值的100.00元已到账。");
        platform.sendLetter(PHONE, "订单通知", "您的订单已取消。");
        Host.click(mineTab().findViewById(R.id.text_right));
        // Built here instead of through Host.launch so the controller is kept and can pause and
        // resume the screen later.
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class, Host.nextStarted()).setup();
        Activity letters = screen.get();
        assertEquals(R.mipmap.msg_red_flg, iconOf(waitRow(letters, "到账通知")));
        tap(waitRow(letters, "到账通知"));
        Activity detail = Host.launch(Host.nextStarted());
        assertTrue(Host.texts(detail).containsAll(Arrays.asList("到账通知:", "您充值的100.00元已到账。")));
        // Waits until the detail has reported the letter as read, so the reload after resume sees
        // the new state.
        await(() -> platform.lastParams("/platform/userLetter/v1/letterForChange") != null);
        screen.pause().resume();  // back from the detail: the list reloads
        await(() -> iconOf(waitRow(letters, "到账通知")) == R.mipmap.msg_read_flg);

        Host.click(letters.findViewById(R.id.tv_edit_text));
        Host.click(waitRow(letters, "订单通知").findViewById(R.id.fm_check));
        Host.click(letters.findViewById(R.id.btn_manage_message_delete));
        await(() -> "成功删除1条消息".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> rowWith(letters, "订单通知") == null);
        assertTrue(Host.texts(letters).contains("您充值的100.00元已到账。"));
        assertEquals("DELETE", platform.lastParams("/platform/userLetter/v1/letterForChange").get("status").getAsString());
    }

    /**
     * With nothing checked, delete only shows a toast; the half-second run gives any request time
     * to go out, and the null params prove none was sent.
     */
    @Test
    public void deletingWithNothingCheckedOnlySaysSo() {
        Host.signIn(PHONE, PASSWORD);
        platform.sendLetter(PHONE, "订单通知", "您的订单已取消。");
        Activity letters = open(mineTab().findViewById(R.id.text_right));
        await(() -> Host.texts(letters).contains("您的订单已取消。"));
        Host.click(letters.findViewById(R.id.tv_edit_text));
        Host.click(letters.findViewById(R.id.btn_manage_message_delete));
        assertEquals("您还没有选择消息", ShadowToast.getTextOfLatestToast());
        Host.run(500);
        assertEquals(null, platform.lastParams("/platform/userLetter/v1/letterForChange"));
    }

    /**
     * Without a setNextResult call, the pay page returns a result the app reports as a cancelled
     * payment, and the balance stays 0.00.
     */
    @Test
    @Config(shadows = PayPage.class)
    public void rechargeTheBankLeavesUnpaidCreditsNothing() throws Exception {
        // The static field survives between tests, so it is cleared before payThroughGateway waits
        // for a new page load.
        PayPage.last = null;
        payThroughGateway(rechargeScreen("100"));
        assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", account("availableAmount"));
    }

    /**
     * A "success" answer from the pay page yields the success dialog and credits the 100.00 that
     * was typed.
     */
    @Test
    @Config(shadows = PayPage.class)
    public void paidRechargeIsCredited() throws Exception {
        PayPage.last = null;
        PayActivity.setNextResult("success");
        payThroughGateway(rechargeScreen("100"));
        assertEquals("充值成功", Host.dialogText());
        assertEquals("100.00", account("availableAmount"));
    }

    /**
     * The bound card 6222020200112345679 shows as 6222****5679 and the name 张三丰 as 张*丰;
     * withdrawing 100.00 of 1000.00 shows a 2.00 fee, leaves 900.00 available and 100.00 frozen,
     * and appears in the records tab.
     */
    @Test
    public void withdrawalToABoundCardFreezesTheMoney() {
        Activity withdraw = withdrawScreen();
        assertTrue(Host.texts(withdraw).containsAll(Arrays.asList("张*丰", "中国工商银行", "6222****5679", "1000.00")));
        Host.type(withdraw, R.id.edit_withdraw_amount, "100");
        assertEquals("2.00", ((TextView) withdraw.findViewById(R.id.tv_fee_amount)).getText().toString());
        Host.type(withdraw, R.id.et_withdraw_trad_pwd, TRADE_PWD);
        Host.click(withdraw.findViewById(R.id.btn_send_submit));
        await(() -> "900.00".equals(account("availableAmount")));
        assertEquals("100.00", account("frozenAmount"));
        // The success dialog shows only after a further run of the looper, so it is checked after
        // the balance change.
        Host.run(500);
        assertEquals("恭喜您提现申请成功！", Host.dialogText());
        Activity records = open(mineTab().findViewById(R.id.tv_assets_record));
        Host.click(records.findViewById(R.id.tab_text4));
        await(() -> seen(records).containsAll(Arrays.asList("提现冻结", "100.00")));
    }

    /**
     * Each wrong password lowers the count shown, 4, 3 then 2; the captcha box appears only at 2,
     * after the third miss, and then even the right password fails without the captcha.
     */
    @Test
    public void withdrawalAsksForTheCaptchaAfterThreeWrongPasswords() {
        Activity withdraw = withdrawScreen();
        Host.type(withdraw, R.id.edit_withdraw_amount, "100");
        TextView tip = (TextView) withdraw.findViewById(R.id.tv_error_tip);
        for (int left = 4; left >= 2; left--) {
            Host.type(withdraw, R.id.et_withdraw_trad_pwd, "654321");
            Host.click(withdraw.findViewById(R.id.btn_send_submit));
            String expected = "交易密码错误，您还有" + left + "次机会";
            await(() -> expected.equals(tip.getText().toString()));
            assertEquals(left == 2, withdraw.findViewById(R.id.ll_captcha_container).getVisibility() == View.VISIBLE);
        }
        Host.type(withdraw, R.id.et_withdraw_trad_pwd, TRADE_PWD);
        Host.click(withdraw.findViewById(R.id.btn_send_submit));
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
        assertEquals("1000.00", account("availableAmount"));
    }

    // ---- helpers ----

    /** Opens the mine tab (signed in); returns its view. */
    private View mineTab() {
        // Each call builds a new MainActivity; the first run lets the home tab load before tab 3,
        // the mine tab, is selected directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(1000);  // the home tab first
        DMFragmentTabHost tabs = (DMFragmentTabHost) main.findViewById(R.id.tabhost);
        tabs.setCurrentTab(3);
        Host.run(1000);
        // The tab's fragment is found by the current tab's tag, so its view holds the mine entries
        // the tests click.
        return main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()).getView();
    }

    /** Clicks an entry and opens the screen it asked for. */
    private Activity open(View entry) {
        // The click must start an activity; its intent is then launched as the returned screen.
        Host.click(entry);
        return Host.launch(Host.nextStarted());
    }

    /** The texts on screen: as Host.texts, but of each pager only its current page. */
    private static List<String> seen(View view, List<String> out) {
        // A view adds its trimmed text only if visible and non-blank; because the loop also needs
        // the view visible, children of a hidden group are never visited.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (onPage(view, child)) {
                seen(child, out);
            }
        }
        return out;
    }

    /** Whether a child is on screen: of a pager, only its current page (pages lie side by side). */
    private static boolean onPage(View view, View child) {
        // A child's page is its left edge divided by the pager width, so with width 480 a child at
        // left 960 is page 2; Math.max keeps a zero width from dividing by zero.
        return !(view instanceof ViewPager) || child.getLeft() / Math.max(1, view.getWidth()) == ((ViewPager) view).getCurrentItem();
    }

    /**
     * Starts from the decor view, so dialogs in other windows are not included.
     */
    private static List<String> seen(Activity activity) {
        return seen(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    /** The on-screen list row that shows the text, or null. */
    private static View rowWith(View view, String text) {
        // Depth-first: at a ListView, the child showing the text is returned whole as the row;
        // elsewhere the search goes deeper, keeping the first match and skipping hidden groups and
        // off-page children.
        View found = null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (found == null && view.getVisibility() == View.VISIBLE && onPage(view, child)) {
                found = view instanceof ListView && seen(child, new ArrayList<>()).contains(text) ? child : rowWith(child, text);
            }
        }
        return found;
    }

    private static View rowWith(Activity activity, String text) {
        return rowWith(activity.getWindow().getDecorView(), text);
    }

    /**
     * The row must be a direct child of its ListView, as rowWith returns, so the item click gets
     * the row's adapter position.
     */
    private static void tap(View row) {
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /**
     * Gives the resource id the status icon's background was created from, compared against the
     * read and unread mipmaps.
     */
    private static int iconOf(View row) {
        return shadowOf(row.findViewById(R.id.iv_status).getBackground()).getCreatedFromResId();
    }

    /** Books as the app's booking screens do (at shop 1, tomorrow 10:00); returns the new order's number. */
    private String book(String path, String... params) {
        // The count taken before posting makes the new order the one at that index, provided the
        // platform appends orders in booking order.
        int before = platform.orders(PHONE).size();
        // The pattern drops leading zeros from month and day, and the time is fixed at 10:00:00 on
        // the next day.
        String tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-M-d")) + " 10:00:00";
        List<String> all = new ArrayList<>(Arrays.asList("shopId", "1", "bookTime", tomorrow, "phone", PHONE));
        // Caller pairs follow the default shop, time and phone pairs.
        all.addAll(Arrays.asList(params));
        post(path, all.toArray(new String[0]));
        await(() -> platform.orders(PHONE).size() > before);
        // Gives only the number; status and account fields are read later from the platform.
        return platform.orders(PHONE).get(before).getAsJsonObject().get("orderNo").getAsString();
    }

    /** Posts to the platform through the app's transport, as a screen would (param pairs). */
    private static void post(String path, String... params) {
        // Params alternate key and value; an odd count would throw at params[i + 1].
        RequestParams request = new RequestParams();
        for (int i = 0; i < params.length; i += 2) {
            request.put(params[i], params[i + 1]);
        }
        // Both callbacks are empty, so callers learn the outcome by polling the platform, not from
        // the reply.
        HttpRequestUtil.getInstance().post("https://api.platform.example" + path, request, new HttpCallback() {
            @Override
            public void onConnectFailure(DMException e) {
            }

            @Override
            public void onSuccess(String content) {
            }
        });
    }

    private String bookSave() {
        return book("/platform/orderManage/v1/save/insert", "bookWeight", "10-50克", "source", "BUY", "certFlag", "N");
    }

    private String bookTake(String grams) {
        // The trade password goes as its MD5 hash, matching what signInWithGold stored.
        return book("/platform/orderManage/v1/take/insert", "type", "SELF_FROM", "bookWeight", grams, "dealPwd", AppUtil.getMD5(TRADE_PWD));
    }

    /** Signs in a user with a trade password, live gold and money. */
    private void signInWithGold(double grams, double money) {
        // User, real name and trade password are set before signing in; gold and money are added
        // after, as plain amounts such as 50 grams and 500.
        platform.addUser(PHONE, AppUtil.getMD5(PASSWORD));
        platform.setRealName(PHONE, "张三丰", "110101199003070011");
        platform.setTradePassword(PHONE, AppUtil.getMD5(TRADE_PWD));
        Host.signIn(PHONE, PASSWORD);
        platform.fundGold(PHONE, grams);
        platform.fund(PHONE, money);
    }

    /** Opens my orders from an entry of the mine tab, once its tabs are built (half a second later). */
    private Activity myOrders(int entry) {
        // The extra run lets the order screen build its tabs before callers click them.
        Activity orders = open(mineTab().findViewById(entry));
        Host.run(1000);
        return orders;
    }

    /** The on-screen row that shows the text, once it is there. */
    private static View waitRow(Activity activity, String rowText) {
        // Looks the row up again after the wait, so the view returned is the one on screen now.
        await(() -> rowWith(activity, rowText) != null);
        return rowWith(activity, rowText);
    }

    /** Clicks the action button of the on-screen row that shows the text. */
    private static void act(Activity activity, String rowText) {
        // Clicks the action button inside that row, which each order test uses to cancel, confirm
        // or pay.
        Host.click(waitRow(activity, rowText).findViewById(R.id.action_btn));
    }

    /** Types the trade password into the latest password dialog and confirms it; returns the dialog. */
    private static Dialog tradePassword(String password) {
        // Uses the most recently shown dialog, so it must be called right after the action that
        // opens the password dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.deal_pwd_et)).setText(password);
        Host.click(dialog.findViewById(R.id.custom_dialog_ok_id));
        return dialog;
    }

    /**
     * Scans the orders for a matching number; an unknown number gives null.
     */
    private String status(String orderNo) {
        for (JsonElement order : platform.orders(PHONE)) {
            if (orderNo.equals(order.getAsJsonObject().get("orderNo").getAsString())) {
                return order.getAsJsonObject().get("status").getAsString();
            }
        }
        return null;
    }

    /**
     * Values come back as the platform formats them, such as "30.000" for grams and "300.00" for
     * money.
     */
    private String account(String key) {
        return platform.accountInfo(PHONE).get(key).getAsString();
    }

    /**
     * Fails the test when Host.until gives up before the condition holds.
     */
    private static void await(BooleanSupplier condition) {
        assertTrue(Host.until(condition));
    }

    /**
     * Confirms the most recent dialog through its OK button.
     */
    private static void ok() {
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_ok_id));
    }

    /** The pay page's WebView (made off screen; Robolectric loads no page): the last one that loaded. */
    @Implements(WebView.class)
    public static class PayPage extends ShadowWebView {
        /**
         * Static so payThroughGateway can reach the WebView; tests set it to null before use.
         */
        static WebView last;
        @RealObject
        WebView real;

        /**
         * Overrides loadUrl on every WebView while this shadow is configured, recording the view
         * after each load.
         */
        @Override
        @Implementation
        protected void loadUrl(String url) {
            // The super call keeps the shadow's record of the last loaded URL, which
            // payThroughGateway reads.
            super.loadUrl(url);
            last = real;
        }
    }

    /** Plays browser and system: follows the gateway page the app loaded, returns the pay plugin's answer. */
    private static void payThroughGateway(Activity recharge) throws Exception {
        // Once a page has loaded, it is fetched over the network, and its url= value up to the
        // next quote becomes the next address, with &amp; turned back into &.
        await(() -> PayPage.last != null);
        String page;
        try (InputStream in = new URL(shadowOf(PayPage.last).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // (?s) lets . cross line breaks so the whole page is replaced by the captured address; if
        // nothing matches, the page is left unchanged.
        String next = page.replaceAll("(?s).*url=([^\"]*)\".*", "$1").replace("&amp;", "&");
        // Hands the address to the app's WebViewClient as a navigation, which is expected to start
        // the pay activity.
        shadowOf(PayPage.last).getWebViewClient().shouldOverrideUrlLoading(PayPage.last, next);
        Intent plugin = Host.nextStarted();
        Activity pay = Robolectric.buildActivity(PayActivity.class, plugin).setup().get();
        // The pay activity's result is fed back to the recharge screen as an OK activity result,
        // and the run lets the app handle it.
        shadowOf(recharge).receiveResult(plugin, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
        Host.run(1000);
    }

    /**
     * Signs in with no gold or money, opens recharge from the mine tab and submits the amount; the
     * pay page load follows from that click.
     */
    private Activity rechargeScreen(String amount) {
        signInWithGold(0, 0);
        Activity recharge = open(mineTab().findViewById(R.id.tv_recharge));
        Host.run(1000);
        Host.type(recharge, R.id.recharge_amount_input, amount);
        Host.click(recharge.findViewById(R.id.btn_recharge));
        return recharge;
    }

    /** Binds a card (settings' endpoint), opens the withdrawal from the mine tab and picks the card. */
    private Activity withdrawScreen() {
        // Starts with 1000.00 and binds a card by posting directly, then waits until the platform
        // has seen that request.
        signInWithGold(0, 1000);
        post("/platform/user/v1/bankBindingCard", "bankId", "1", "cardNo", "6222020200112345679");
        await(() -> platform.lastParams("/platform/user/v1/bankBindingCard") != null);
        Activity withdraw = open(mineTab().findViewById(R.id.tv_withdraw));
        Host.run(1000);
        Host.click(withdraw.findViewById(R.id.ll_withdraw_bankcard));
        // Tapping the card field opens a popup window; its list's first row is picked as the card.
        ListView cards = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_bankcards);
        cards.performItemClick(cards.getChildAt(0), 0, 0);
        return withdraw;
    }
}
