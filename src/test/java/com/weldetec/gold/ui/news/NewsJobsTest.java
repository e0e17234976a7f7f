/*
 * Tests the news tab's screens: media reports, FAQ, about us and the agreement, the newcomer
 * guide, capital safety and product pages. Each screen is opened by selecting tab 2 on a fresh
 * MainActivity and clicking a row. Report paging is driven by simulated drags on the
 * pull-to-refresh list, and the page numbers sent are read from the parameters PlatformStandIn
 * records. Banner screens are checked for loaded bitmaps, and for built-in drawables when requests
 * fail, which standInUnreachable causes by pointing the proxy ports at a closed port.
 */
package com.weldetec.gold.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.weldetec.gold.R;
import com.weldetec.gold.host.Host;
import com.weldetec.gold.ui.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.weldetec.gold.ui.news.app.BaseNewsActivity;
import com.weldetec.gold.widgets.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformStandIn;

/** The news jobs: media reports, FAQ, about us and the agreement, newcomer, capital safety, product pages. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /**
     * Endpoint paths whose last recorded params the tests read; the FAQ list uses the report
     * endpoint too.
     */
    private static final String REPORTS = "/platform/operation/dynamicReport/v1/getDynamicReportList";
    private static final String ADVERTS = "/platform/operation/advertising/v1/getAdvertisingList";
    private static final String PICTURE = "/platform/ReadPic/pic/url";

    private PlatformStandIn platform;

    @Before
    public void setUp() {
        // reset() follows start() so state left by an earlier test does not carry into this one.
        platform = PlatformStandIn.start();
        platform.reset();
    }

    /** Opens the main screen, goes to the news tab (2), taps its row and starts the screen it asks for. */
    private Activity openFromNewsTab(int row) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(500);
        // Empties the started-intent queue so the nextStarted after the row click gives the row's
        // screen, not one queued at startup.
        while (Host.nextStarted() != null) {
            // what the main screen asked to start is not opened here
        }
        // Robolectric's TabHost keeps no tab views in the TabWidget: select the tab as its click does
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(2);
        Host.run(200);
        // The row ids belong to the news tab, so the click needs tab 2 selected first.
        Host.click(main.findViewById(row));
        return Host.launch(Host.nextStarted());
    }

    private static ListView reportRows(Activity list) {
        // Paging and scroll position act on the inner ListView, while drags go to the outer
        // widget.
        return ((PullToRefreshListView) list.findViewById(R.id.ptrlv_news_list)).getRefreshableView();
    }

    /** A finger drag on the view from (x0, y0) to (x1, y1). */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // Down, then five moves 20 ms apart at evenly spaced points, then up at 200 ms; a drag
        // from y 790 to 10 passes 634, 478, 322 and 166.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x1, y1, 0));
        Host.run(100);
    }

    /** Scrolls the report list to its end and pulls up there. */
    private static void pullUpAtEnd(Activity list) {
        // Selecting the last row puts the list at its end, so an upward drag from near the bottom
        // to near the top counts as a pull-up.
        ListView rows = reportRows(list);
        rows.setSelection(rows.getAdapter().getCount() - 1);
        Host.run(100);
        View refresh = list.findViewById(R.id.ptrlv_news_list);
        drag(refresh, 100, refresh.getHeight() - 10, 100, 10);
    }

    private static String loadedHtml(Activity detail) {
        WebView web = (WebView) detail.findViewById(R.id.wv_detail_content);
        // The wait is not asserted; if no data is ever loaded, the next line fails with a
        // NullPointerException.
        Host.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /**
     * The first page holds 20 reports and pulling up at its end adds one more from page 2; the
     * first row opens a detail with that report's title, time and body.
     */
    @Test
    public void mediaReportsListPageByPageAndARowOpensItsReport() {
        Activity list = openFromNewsTab(R.id.media_report);
        ListView rows = reportRows(list);
        assertTrue(Host.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 20));
        assertTrue(Host.texts(list).contains("金价早报"));
        assertTrue(Host.texts(list).contains("2024-01-21 09:30:00"));

        pullUpAtEnd(list);
        assertTrue(Host.until(() -> rows.getAdapter().getCount() == 21));
        assertEquals("2", platform.lastParams(REPORTS).get("reqPageNum").getAsString());

        shadowOf(rows).performItemClick(0);
        Activity detail = Host.launch(Host.nextStarted());
        assertTrue(loadedHtml(detail).contains("金价早报：媒体报道第21篇正文"));
        assertTrue(Host.texts(detail).contains("金价早报"));
        assertTrue(Host.texts(detail).contains("2024-01-21 09:30:00"));
    }

    /**
     * After paging to 21 rows, a pull-down at the top asks for page 1 again and replaces the rows
     * with 20, and the next pull-up asks for page 2 again.
     */
    @Test
    public void pullDownAfterPagingStartsAgainFromTheFirstPage() {
        Activity list = openFromNewsTab(R.id.media_report);
        ListView rows = reportRows(list);
        assertTrue(Host.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 20));
        pullUpAtEnd(list);
        assertTrue(Host.until(() -> rows.getAdapter().getCount() == 21));

        rows.setSelection(0);
        Host.run(100);
        View refresh = list.findViewById(R.id.ptrlv_news_list);
        drag(refresh, 100, 10, 100, refresh.getHeight() - 10);
        assertTrue(Host.until(() -> "1".equals(platform.lastParams(REPORTS).get("reqPageNum").getAsString())));
        assertTrue(Host.until(() -> rows.getAdapter().getCount() == 20));

        pullUpAtEnd(list);
        assertTrue(Host.until(() -> rows.getAdapter().getCount() == 21));
        assertEquals("2", platform.lastParams(REPORTS).get("reqPageNum").getAsString());
    }

    /**
     * The FAQ list comes from the report endpoint with typeId 41; the second row, index 1, opens
     * the withdrawal answer.
     */
    @Test
    public void faqListsQuestionsAndARowShowsItsAnswer() {
        Activity faq = openFromNewsTab(R.id.problem_tv);
        ListView rows = (ListView) faq.findViewById(R.id.list);
        assertTrue(Host.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3));
        assertEquals("41", platform.lastParams(REPORTS).get("typeId").getAsString());
        assertTrue(Host.texts(faq).contains("如何提现？"));

        shadowOf(rows).performItemClick(1);
        Activity answer = Host.launch(Host.nextStarted());
        assertTrue(Host.texts(answer).contains("如何提现？"));
        assertTrue(loadedHtml(answer).contains("选择已绑定的银行卡"));
    }

    /**
     * The phone entry starts a dial intent, not a call; the market entry opens the app's market
     * page, and each of the four copy entries puts its value on the clipboard and shows its own
     * message.
     */
    @Test
    public void aboutUsShowsContactsDialsOpensTheMarketAndCopies() {
        Activity about = openFromNewsTab(R.id.about);
        assertTrue(Host.until(() -> Host.texts(about).contains("400-000-0000")));
        assertTrue(Host.texts(about).contains("当前版本：1.0"));
        assertTrue(Host.texts(about).contains("工作日 9:00-18:00"));

        Host.click(about.findViewById(R.id.tv_phone));
        Intent dial = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        Host.click(about.findViewById(R.id.tv_app_market));
        assertEquals("market://details?id=com.weldetec.gold", Host.nextStarted().getDataString());

        // The three arrays are read at the same index, so they must stay in the same order.
        int[] views = {R.id.tv_weixin, R.id.tv_email, R.id.tv_weibo, R.id.tv_qq_group};
        String[] values = {"gold_example", "service@gold.example", "@黄金示例", "100000000"};
        String[] alerts = {"微信号已复制到剪贴板", "客服邮箱已复制到剪贴板", "微博号已复制到剪贴板", "QQ群号已复制到剪贴板"};
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        for (int i = 0; i < views.length; i++) {
            Host.click(about.findViewById(views[i]));
            assertEquals(values[i], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            Dialog alert = ShadowDialog.getLatestDialog();
            assertEquals(alerts[i], ((TextView) alert.findViewById(R.id.custom_dialog_message_id)).getText().toString());
            // Dismissing each alert keeps the next check reading the dialog the next click shows.
            alert.dismiss();
        }
    }

    /**
     * The agreement page loads from the app's assets, and reading the first byte proves that asset
     * exists and is not empty, since read() gives -1 at end of file.
     */
    @Test
    public void agreementOpensFromAboutUsWithTheBundledPage() throws Exception {
        Activity about = openFromNewsTab(R.id.about);
        Host.until(() -> Host.texts(about).contains("400-000-0000"));
        Host.click(about.findViewById(R.id.tv_protocol));
        Activity protocol = Host.launch(Host.nextStarted());
        assertTrue(Host.texts(protocol).contains("示例公司用户服务协议"));
        WebView web = (WebView) protocol.findViewById(R.id.webView);
        assertEquals("file:///android_asset/html/userAgreement.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(RuntimeEnvironment.getApplication().getAssets().open("html/userAgreement.html").read() > 0);
    }

    /**
     * Only a BitmapDrawable holding a bitmap counts as a loaded picture.
     */
    private static boolean loaded(ImageView image) {
        Drawable drawable = image.getDrawable();
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null;
    }

    /**
     * False with no adapter or no page views yet; otherwise every page view must be an ImageView
     * holding a loaded bitmap.
     */
    private static boolean allLoaded(ViewPager pager) {
        ImagePagerAdapter pages = (ImagePagerAdapter) pager.getAdapter();
        if (pages == null) {
            return false;
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (!loaded((ImageView) pager.getChildAt(i))) {
                return false;
            }
        }
        return pager.getChildCount() > 0;
    }

    /**
     * Banner type 6 gives two pages with two indicator dots; the enter button stays invisible
     * until the last page, index 1, and clicking it finishes the guide.
     */
    @Test
    public void newcomerGuideShowsTheBannersAndTheLastPageEnters() {
        Activity guide = openFromNewsTab(R.id.new_comer_novice);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        assertTrue(Host.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        assertEquals("6", platform.lastParams(ADVERTS).get("type").getAsString());
        assertTrue(Host.until(() -> allLoaded(pager)));
        assertEquals(2, ((ViewGroup) guide.findViewById(R.id.linearLayout_indicator)).getChildCount());
        View enter = guide.findViewById(R.id.iv_enter_gold);
        assertEquals(View.INVISIBLE, enter.getVisibility());

        pager.setCurrentItem(1);
        Host.run(100);
        assertEquals(View.VISIBLE, enter.getVisibility());
        Host.click(enter);
        assertTrue(guide.isFinishing());
    }

    /**
     * Banner type 7 gives one picture, fetched by its url; a drag starting 2 pixels from the left
     * edge across the screen closes the screen.
     */
    @Test
    public void capitalSafetyShowsItsPictureAndASwipeFromTheLeftEdgeCloses() {
        Activity safe = openFromNewsTab(R.id.capital_safe_tv);
        ImageView picture = (ImageView) safe.findViewById(R.id.iv_advertising);
        assertTrue(Host.until(() -> loaded(picture)));
        assertEquals("7", platform.lastParams(ADVERTS).get("type").getAsString());
        assertEquals("advert/capital-safe-1.png", platform.lastParams(PICTURE).get("url").getAsString());
        assertTrue(Host.texts(safe).contains("资金安全"));

        View swipe = ((BaseNewsActivity) safe).getSwipeBackLayout();
        drag(swipe, 2, 200, swipe.getWidth() - 10, 200);
        assertTrue(safe.isFinishing());
    }

    /**
     * Banner type 8 gives two pages with two dots, and the close button finishes the screen.
     */
    @Test
    public void productIntroductionShowsTheBannersAndCloses() {
        Activity product = openFromNewsTab(R.id.product_introduce);
        ViewPager pager = (ViewPager) product.findViewById(R.id.vPager);
        assertTrue(Host.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        assertEquals("8", platform.lastParams(ADVERTS).get("type").getAsString());
        assertTrue(Host.until(() -> allLoaded(pager)));
        assertEquals(2, ((ViewGroup) product.findViewById(R.id.dot_container)).getChildCount());
        Host.click(product.findViewById(R.id.close));
        assertTrue(product.isFinishing());
    }

    /** Points the app's proxy at a closed port: every request to the stand-in fails from then on. */
    private static void standInUnreachable() throws Exception {
        // Port 0 gives a free port, and closing the socket leaves nothing listening on it.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Only the port properties change; requests still go through whatever proxy host is set,
        // now reaching no listener.
        System.setProperty("http.proxyPort", String.valueOf(closed));
        System.setProperty("https.proxyPort", String.valueOf(closed));
    }

    /**
     * Gives the resource id the image's drawable was created from, to compare with the built-in
     * drawables.
     */
    private static int resource(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * With every request failing, the guide shows 5 built-in pages and an error toast, capital
     * safety shows default_pic, and the product page shows 3 built-in pages.
     */
    @Test
    public void whenTheStandInFailsTheBannerPagesShowTheirBuiltInPictures() throws Exception {
        standInUnreachable();
        Activity guide = openFromNewsTab(R.id.new_comer_novice);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.viewPager);
        assertTrue(Host.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 5));
        assertEquals(R.drawable.news_banner_default1, resource(((NewComerActivity) guide).pageViews.get(0)));
        assertEquals("服务器异常！", ShadowToast.getTextOfLatestToast());

        Activity safe = openFromNewsTab(R.id.capital_safe_tv);
        ImageView picture = (ImageView) safe.findViewById(R.id.iv_advertising);
        assertTrue(Host.until(() -> picture.getDrawable() != null));
        assertEquals(R.drawable.default_pic, resource(picture));

        Activity product = openFromNewsTab(R.id.product_introduce);
        ViewPager productPages = (ViewPager) product.findViewById(R.id.vPager);
        assertTrue(Host.until(() -> productPages.getAdapter() != null && productPages.getAdapter().getCount() == 3));
        assertEquals(R.drawable.img_f1, resource(((ProductIndroduce) product).imageViews.get(0)));
    }

    /**
     * Caches are cleared so the pictures must be fetched; the connection is cut only after the
     * list reply, so each picture fetch fails and each page gets its own built-in picture.
     */
    @Test
    public void bannerPicturesThatFailToLoadGetTheBuiltInPictureOfTheirPage() throws Exception {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        Activity guide = openFromNewsTab(R.id.new_comer_novice);
        // the list request has reached the stand-in; its pictures are asked for once the reply is shown
        assertTrue(waitFor(() -> platform.lastParams(ADVERTS) != null
                && "6".equals(platform.lastParams(ADVERTS).get("type").getAsString())));
        standInUnreachable();
        List<ImageView> banners = ((NewComerActivity) guide).pageViews;
        assertTrue(Host.until(() -> banners.size() == 2 && banners.get(0).getDrawable() != null
                && banners.get(1).getDrawable() != null));
        assertEquals(R.drawable.img_z1, resource(banners.get(0)));
        assertEquals(R.drawable.img_z2, resource(banners.get(1)));
    }

    /** Waits in real time, without running the main looper, until the condition holds (ten seconds at most). */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms and checks the condition once more at the end, so a success at the
        // deadline still counts.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
