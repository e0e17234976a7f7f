/*
 * Drives the physical gold screens, from booking to delivery, as a signed-in user with a real name
 * and a trade password, opening each job from a home tile and checking the orders and account the
 * PlatformStandIn records. DeviceMedia provides the media store the gallery and camera paths need,
 * its pictures list cleared in setUp. Helpers fill the booking form, send it with the right or a
 * wrong SMS code, pick tomorrow on the date wheels and hand results back from screens started for
 * a result. Take-out tests cover a shop booking, weight limits, delivery of a product by post, and
 * a shortfall that leads to recharge.
 */
package com.weldetec.gold.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldetec.gold.R;
import com.weldetec.gold.host.Host;
import com.weldetec.gold.ui.MainActivity;
import com.weldetec.gold.ui.home.withdraw.ConfirmWithdrawActivity;
import com.weldetec.gold.ui.mine.recharge.RechargeActivity;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.widgets.areawheel.WheelView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformStandIn;

/** The physical gold jobs: save and exchange bookings, take-out at a shop and by post. */
@RunWith(RobolectricTestRunner.class)
public class PhysicalJobsTest {

    private static final String PHONE = "13800000009";
    private static final String TRADE_PWD = "246810";

    private PlatformStandIn platform;

    @Before
    public void setUp() throws Exception {
        platform = PlatformStandIn.start();
        platform.reset();
        // The user is registered with the MD5 of the login password and signs in with the plain
        // one.
        platform.addUser(PHONE, AppUtil.getMD5("abc12345"));
        platform.setRealName(PHONE, "李四", "110101199001011234");
        platform.setTradePassword(PHONE, AppUtil.getMD5(TRADE_PWD));
        Host.signIn(PHONE, "abc12345");
        // The list is static and outlives each test, so it is emptied first.
        DeviceMedia.pictures.clear();
        // Registered under MediaStore.AUTHORITY so the app's media queries and calls reach
        // DeviceMedia.
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    /**
     * The device's media store, which Robolectric lacks: lists the pictures on the device (the
     * gallery) and scans a camera's output file as itself (as the system does for a file:// EXTRA_OUTPUT).
     */
    public static class DeviceMedia extends ContentProvider {
        /**
         * Each path is a picture file the gallery query lists; tests add to it before opening the
         * gallery.
         */
        static final List<String> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the _data column, each row a file path, whatever projection or selection the
            // query passes.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            for (String picture : pictures) {
                cursor.addRow(new Object[] {picture});
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Answers any call by returning the file of arg as EXTRA_STREAM, so a scanned camera
            // file comes back as itself.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Writes a small real JPEG picture (as a camera leaves one) to the path. */
    private static void writeJpeg(String path) throws Exception {
        // The parent folders may not exist yet, such as DCIM/Camera.
        new File(path).getParentFile().mkdirs();
        // A 64 by 48 all-black picture, encoded by ImageIO as a real JPEG.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(path));
    }

    /** Opens a job's first screen from the home tab's tile. */
    private Activity fromHome(int tile) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(500);
        // Drains what the main screen started so that nextStarted below returns the tile's screen.
        while (Host.nextStarted() != null) {
            // the screens the start asked for are not opened here
        }
        Host.click(main.findViewById(tile));
        Intent next = Host.nextStarted();
        assertNotNull(next);
        Activity screen = Host.launch(next);
        Host.run(1000);
        return screen;
    }

    /** Hands the result of an activity started for a result back to the screen that started it. */
    private static void returnResult(Activity from, Intent started, Activity done) {
        // Passes the finished activity's result code and intent to the one that started it, as the
        // system would.
        shadowOf(from).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Host.run(1000);
    }

    /** Turns the date wheels to tomorrow and the hour wheel to the shop's second hour (10 时). */
    private static void pickTomorrow(Activity screen, int year, int month, int day, int hour) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((WheelView) screen.findViewById(year)).setCurrentItem(tomorrow.get(Calendar.YEAR) - 2015);
        ((WheelView) screen.findViewById(month)).setCurrentItem(tomorrow.get(Calendar.MONTH));
        ((WheelView) screen.findViewById(day)).setCurrentItem(tomorrow.get(Calendar.DAY_OF_MONTH) - 1);
        ((WheelView) screen.findViewById(hour)).setCurrentItem(1);
    }

    /** A save or exchange booking up to the certificate: area, the first shop, tomorrow 10 时, the first range and source. */
    private static void fillBooking(Activity booking) {
        // The region comes first; clicking the city without a region only toasts, as the shops
        // test shows.
        Host.click(booking.findViewById(R.id.et_region));
        Host.run(1000);
        Host.click(booking.findViewById(R.id.et_city));
        Host.run(1000);
        Host.click(booking.findViewById(R.id.et_time));
        pickTomorrow(booking, R.id.tv_year, R.id.tv_month, R.id.tv_date, R.id.tv_hour);
        // Confirms the date and hour picked on the wheels.
        Host.click(booking.findViewById(R.id.year_choose));
        Host.click(booking.findViewById(R.id.et_shop));
        Host.run(1000);
        Host.click(booking.findViewById(R.id.et_item));
    }

    /** Asks for the booking's SMS code, types it (or another one), agrees and submits. */
    private void sendBooking(Activity booking, String type, boolean rightCode) {
        Host.click(booking.findViewById(R.id.bt_sendcode));
        Host.run(1000);
        String code = platform.lastCode(PHONE, type);
        // A wrong code must differ from the sent one: 111111, or 222222 when the sent code is
        // 111111.
        Host.type(booking, R.id.edit_verifycode, rightCode ? code : code.equals("111111") ? "222222" : "111111");
        // The checkbox toggles, so it is clicked only while unchecked, leaving it checked on a
        // second send.
        if (!((CheckBox) booking.findViewById(R.id.agree_checkbox)).isChecked()) {
            Host.click(booking.findViewById(R.id.agree_checkbox));
        }
        Host.click(booking.findViewById(R.id.submit));
        Host.run(1500);
    }

    private static String tomorrowAt10() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // %tF gives the date as yyyy-MM-dd, followed by the booked hour.
        return String.format("%tF 10:00:00", tomorrow);
    }

    @Test
    public void saveBookingWithACertificateFromTheGallery() throws Exception {
        // Kept under DCIM/Camera so the gallery groups it as Camera.
        String picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/cert.jpg").getPath();
        writeJpeg(picture);
        DeviceMedia.pictures.add(picture);
        // The app reads pictures only when external storage is reported mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity save = fromHome(R.id.save_btn);
        fillBooking(save);
        // This click is what makes the order carry certFlag Y; without it the flag is N, as the
        // wrong-code test shows.
        Host.click(save.findViewById(R.id.cb_no_cert));
        Host.click(save.findViewById(R.id.btn_upload_pic));
        Activity chooser = Host.launch(Host.nextStarted());
        Host.click(chooser.findViewById(R.id.pick_photo));
        Intent pick = Host.nextStarted();
        Activity gallery = Host.launch(pick);
        Host.run(1000);
        assertEquals("Camera(1张)", Host.text(gallery, R.id.tv_title));
        AdapterView<?> grid = (AdapterView<?>) gallery.findViewById(R.id.photoGridView);
        // Clicks the first picture of the grid; the null view is enough for performItemClick.
        grid.performItemClick(null, 0, 0);
        // The gallery was started by the chooser, so its result goes back to the chooser, which
        // uploads the picture.
        returnResult(chooser, pick, gallery);
        Host.run(1500);
        assertEquals("上传图片成功", ShadowToast.getTextOfLatestToast());
        sendBooking(save, "107", true);

        JsonObject order = platform.orders(PHONE).get(0).getAsJsonObject();
        // The success dialog is built from the string resource with the order's bookCode.
        assertEquals(save.getString(R.string.booking_dialog_success_desc, order.get("bookCode").getAsString()), Host.dialogText());
        assertEquals("SAVE", order.get("orderType").getAsString());
        assertEquals("BOOK", order.get("status").getAsString());
        assertEquals("王府井店", Host.text(save, R.id.et_city));
        assertEquals("北京王府井黄金网点", order.get("shopFullName").getAsString());
        assertEquals(tomorrowAt10(), order.get("bookTime").getAsString());
        assertEquals("10克以下", order.get("bookWeight").getAsString());
        assertEquals("BUY", order.get("source").getAsString());
        assertEquals("Y", order.get("certFlag").getAsString());
        byte[] kept = platform.uploadedPicture(order.get("certPicId").getAsString());
        // 0xd8 is the second byte of the JPEG start marker FF D8, so the stored upload is the JPEG
        // itself.
        assertEquals(0xd8, kept[1] & 0xff);
    }

    @Test
    public void exchangeBookingWithACertificatePhotoTaken() throws Exception {
        Activity exchange = fromHome(R.id.exchage_btn);
        fillBooking(exchange);
        Host.click(exchange.findViewById(R.id.cb_no_cert));
        Host.click(exchange.findViewById(R.id.btn_upload_pic));
        Activity chooser = Host.launch(Host.nextStarted());
        Host.click(chooser.findViewById(R.id.take_photo));
        Intent camera = Host.nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is played by writing a JPEG to its EXTRA_OUTPUT path and returning RESULT_OK
        // with no data.
        writeJpeg(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(chooser).receiveResult(camera, Activity.RESULT_OK, null);
        Host.run(1500);
        assertEquals("上传图片成功", ShadowToast.getTextOfLatestToast());
        sendBooking(exchange, "109", true);

        JsonObject order = platform.orders(PHONE).get(0).getAsJsonObject();
        assertEquals(exchange.getString(R.string.tip_withdraw_success_resver_code, order.get("bookCode").getAsString()), Host.dialogText());
        assertEquals("CHANGE", order.get("orderType").getAsString());
        assertEquals("BOOK", order.get("status").getAsString());
        assertNotNull(platform.uploadedPicture(order.get("certPicId").getAsString()));
    }

    @Test
    public void aWrongBookingCodeLeavesTheFormToSendAgain() {
        Activity exchange = fromHome(R.id.exchage_btn);
        fillBooking(exchange);
        sendBooking(exchange, "109", false);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A rejected code leaves submit enabled and creates no order.
        assertTrue(exchange.findViewById(R.id.submit).isEnabled());
        assertEquals(0, platform.orders(PHONE).size());

        // The same form is sent again; sendBooking asks for a fresh code first.
        sendBooking(exchange, "109", true);
        JsonObject order = platform.orders(PHONE).get(0).getAsJsonObject();
        // No certificate was uploaded in this test, so the flag is N.
        assertEquals("N", order.get("certFlag").getAsString());
        assertEquals(exchange.getString(R.string.tip_withdraw_success_resver_code, order.get("bookCode").getAsString()), Host.dialogText());
    }

    @Test
    public void shopsAreOfferedOnlyForAChosenCityThatHasThem() {
        Activity save = fromHome(R.id.save_btn);
        Host.click(save.findViewById(R.id.et_city));
        assertEquals(save.getString(R.string.exchange_region_toast), ShadowToast.getTextOfLatestToast());
        Host.click(save.findViewById(R.id.et_region));
        Host.run(1000);
        ((WheelView) save.findViewById(R.id.tv_year)).setCurrentItem(1);
        ((WheelView) save.findViewById(R.id.tv_month)).setCurrentItem(2);
        assertEquals("广东省珠海市", Host.text(save, R.id.et_region));
        Host.click(save.findViewById(R.id.et_city));
        Host.run(1000);
        assertEquals("该地区没有店铺", ShadowToast.getTextOfLatestToast());
        // No shop is filled in for a city without shops.
        assertEquals("", Host.text(save, R.id.et_city));
    }

    /** The take-out at a shop filled in with the weight, trade password and SMS code given, and sent. */
    private Activity takeOutAtShop(String weight, String tradePwd, boolean rightCode) {
        Activity withdraw = fromHome(R.id.withdraw_btn);
        Host.click(withdraw.findViewById(R.id.area_layout));
        Host.run(1000);
        Host.click(withdraw.findViewById(R.id.shop_layout));
        Host.run(1000);
        Host.click(withdraw.findViewById(R.id.date_layout));
        pickTomorrow(withdraw, R.id.year_wheel, R.id.month_wheel, R.id.day_wheel, R.id.hour_wheel);
        Host.click(withdraw.findViewById(R.id.time_label));
        // The weight is typed as plain digits; the field appends the unit itself.
        Host.type(withdraw, R.id.input_weight, weight);
        typeTradePwd(withdraw, R.id.edit_password, tradePwd);
        Host.click(withdraw.findViewById(R.id.app_widget_verifycode_btn));
        Host.run(1000);
        String code = platform.lastCode(PHONE, "108");
        Host.type(withdraw, R.id.edit_test, rightCode ? code : code.equals("111111") ? "222222" : "111111");
        // Clicked once unconditionally, unlike in sendBooking, since each call opens a fresh
        // screen.
        Host.click(withdraw.findViewById(R.id.withdraw_agree_check));
        Host.click(withdraw.findViewById(R.id.appointment_btn));
        Host.run(1500);
        return withdraw;
    }

    /** Types a trade password into the TraderPWDEditText of the id. */
    private static void typeTradePwd(Activity screen, int id, String pwd) {
        ((TextView) screen.findViewById(id).findViewById(R.id.deal_pwd_et)).setText(pwd);
    }

    @Test
    public void takeOutAtAShopFreezesTheGold() {
        platform.fundGold(PHONE, 50);
        Activity withdraw = takeOutAtShop("20", TRADE_PWD, true);

        JsonObject order = platform.orders(PHONE).get(0).getAsJsonObject();
        assertEquals(withdraw.getString(R.string.dialog_appintment, order.get("bookCode").getAsString()), Host.dialogText());
        assertEquals("TAKE", order.get("orderType").getAsString());
        assertEquals("SELF_FROM", order.get("takeType").getAsString());
        assertEquals("20.000", order.get("takeWeight").getAsString());
        assertEquals(tomorrowAt10(), order.get("bookTime").getAsString());
        JsonObject account = platform.accountInfo(PHONE);
        // Of the 50 funded grams, the 20 taken out are frozen and 30 stay live.
        assertEquals("30.000", account.get("liveWeight").getAsString());
        assertEquals("20.000", account.get("frozenLifeWeight").getAsString());
    }

    @Test
    public void takeOutAtAShopRefusedForAWrongCodeOrTradePasswordFreezesNothing() {
        platform.fundGold(PHONE, 50);
        Activity withdraw = takeOutAtShop("20", TRADE_PWD, false);
        assertEquals(withdraw.getString(R.string.app_widget_putwithdrawfail), ShadowToast.getTextOfLatestToast());
        assertTrue(withdraw.findViewById(R.id.appointment_btn).isEnabled());

        // A fresh screen, the right code and a wrong trade password this time.
        withdraw = takeOutAtShop("20", "135799", true);
        // The error text is the resource formatted with 4.
        assertEquals(withdraw.getString(R.string.real_transaction_passwrod_error, 4), Host.text(withdraw, R.id.deal_pwd_err_tv));
        assertTrue(withdraw.findViewById(R.id.appointment_btn).isEnabled());
        assertEquals(0, platform.orders(PHONE).size());
        // Neither refusal changed the live gold.
        assertEquals("50.000", platform.accountInfo(PHONE).get("liveWeight").getAsString());
    }

    @Test
    public void takeOutWeightIsHeldWithinTheMaximumAndTheMinimum() {
        platform.fundGold(PHONE, 50);
        Activity withdraw = fromHome(R.id.withdraw_btn);
        Host.type(withdraw, R.id.input_weight, "80");
        // The field's cap is the 50 live grams: typing 80 becomes 50.000克, with the TAKE tip as a
        // toast.
        assertEquals("50.000克", Host.text(withdraw, R.id.input_weight));
        assertEquals("最多可提取50.000克", ShadowToast.getTextOfLatestToast());
        Host.type(withdraw, R.id.input_weight, "5");
        typeTradePwd(withdraw, R.id.edit_password, TRADE_PWD);
        Host.click(withdraw.findViewById(R.id.appointment_btn));
        // 5 grams is under the 10 g minimum, so the screen refuses with a toast before sending.
        assertEquals("最小提金克重为:10.0克", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void takeOutByPostOfAProductToAnAddedAddress() {
        platform.fundGold(PHONE, 50);
        platform.fund(PHONE, 1000);
        Activity withdraw = fromHome(R.id.withdraw_btn);
        Host.click(withdraw.findViewById(R.id.layout_tab_sell));
        Host.click(withdraw.findViewById(R.id.content_DM_goods_format_layout));
        // The sizes list sits in the latest popup window, not in the activity's views.
        ListView sizes = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_popup_list);
        // Picks the second size; position and id are both 1.
        sizes.performItemClick(null, 1, 1);
        Host.click(withdraw.findViewById(R.id.content_DM_goods_select_layout));
        Intent pick = Host.nextStarted();
        Activity goods = Host.launch(pick);
        Host.run(1000);
        ListView products = (ListView) goods.findViewById(R.id.lv_goods_info);
        // Chooses the second product of the list by its radio button.
        Host.click(products.getChildAt(1).findViewById(R.id.rb_choose));
        Host.run(100);
        Host.click(goods.findViewById(R.id.btn_sure));
        returnResult(withdraw, pick, goods);
        Host.click(withdraw.findViewById(R.id.content_DM_AddAddress_Layout));
        Intent add = Host.nextStarted();
        Activity address = Host.launch(add);
        Host.click(address.findViewById(R.id.add_address_area_rl));
        Host.run(1000);
        Host.type(address, R.id.add_address_address_et, "东城区东长安街1号");
        Host.type(address, R.id.add_address_name_et, "王五");
        Host.type(address, R.id.add_address_phone_et, "13900000001");
        Host.click(address.findViewById(R.id.confirm_button));
        Host.run(1000);
        returnResult(withdraw, add, address);
        Host.click(withdraw.findViewById(R.id.content_DM_submit_button));
        Activity confirm = Host.launch(Host.nextStarted());
        Host.run(1500);
        // The confirm screen shows the two amounts that add up to the 125.00 frozen below.
        assertTrue(Host.texts(confirm).contains("100.00元"));
        assertTrue(Host.texts(confirm).contains("25.00元"));
        Host.click(confirm.findViewById(R.id.withdraw_agree_checkbox));
        typeTradePwd(confirm, R.id.password_edit, TRADE_PWD);
        Host.click(confirm.findViewById(R.id.btn_sure));
        Host.run(1500);

        assertEquals(confirm.getString(R.string.title_withdraw_hint), Host.dialogText());
        JsonObject order = platform.orders(PHONE).get(0).getAsJsonObject();
        assertEquals("POST", order.get("takeType").getAsString());
        assertEquals("生肖金章10克", order.get("productName").getAsString());
        assertEquals("北京市北京市 东城区东长安街1号 (王五,13900000001)", order.get("addr").getAsString());
        JsonObject account = platform.accountInfo(PHONE);
        // 1000 funded less the 125.00 frozen leaves 875.00 available.
        assertEquals("875.00", account.get("availableAmount").getAsString());
        assertEquals("125.00", account.get("frozenAmount").getAsString());
        assertEquals("10.000", account.get("frozenLifeWeight").getAsString());
    }

    @Test
    public void takeOutByPostShortOfMoneyGoesToRecharge() {
        platform.fundGold(PHONE, 50);
        platform.fund(PHONE, 50);
        // Opens the confirm screen directly with the product and address extras, skipping the
        // earlier screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmWithdrawActivity.class)
                .putExtra("name", "王五").putExtra("address", "北京市北京市 东城区东长安街1号").putExtra("phone", "13900000001")
                .putExtra("goodId", "2").putExtra("goodName", "足金金条10克").putExtra("goodCount", 2).putExtra("goodFormat", 10.0);
        Activity confirm = Host.launch(intent);
        Host.run(1500);
        // With only 50 funded the amount falls short, so the button offers a recharge.
        assertEquals(confirm.getString(R.string.home_to_recharge), Host.text(confirm, R.id.btn_sure));
        Host.click(confirm.findViewById(R.id.withdraw_agree_checkbox));
        Host.click(confirm.findViewById(R.id.btn_sure));
        assertEquals(RechargeActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals(0, platform.orders(PHONE).size());
        // The short account never sends the take-out request, so no parameters were recorded.
        assertNull(platform.lastParams("/platform/orderManage/v1/take/insert"));
    }
}
