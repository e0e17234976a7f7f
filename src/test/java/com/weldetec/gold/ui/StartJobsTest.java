/*
 * Checks the launcher's routing and the welcome pages against the PlatformStandIn under
 * Robolectric. The first test runs AppStart until it finishes and reads the next screen and the
 * prices and splash address it cached; the second pages through WelcomeActivity, enters
 * MainActivity and then starts AppStart again to see it route straight to the main screen. Both
 * reset the platform first.
 */
package com.weldetec.gold.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.host.Host;
import com.weldetec.gold.utils.SharedPrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platform.PlatformStandIn;

/** The start jobs: the app's start and its routing, and the welcome pages. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private PlatformStandIn platform;
    private GoldApplication app;

    @Before
    public void setUp() {
        platform = PlatformStandIn.start();
        platform.reset();
        app = GoldApplication.getInstance();
    }

    @Test
    public void firstStartPollsThePriceCachesTheSplashAndShowsWelcome() {
        Activity splash = Robolectric.buildActivity(AppStart.class).setup().get();
        // The splash finishes on its own once it has routed, so the looper runs until then.
        assertTrue(Host.until(splash::isFinishing));
        assertEquals(WelcomeActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // the catalogue's price: 268.50 to sell back, plus the 0.50 spread to buy
        assertTrue(Host.until(() -> "268.50".equals(SharedPrefsHelper.get(app, "goldPrice", ""))));
        assertEquals("269.00", SharedPrefsHelper.get(app, "buyGoldPrice", ""));
        String splashUrl = (String) SharedPrefsHelper.get(app, "splash", "");
        assertTrue(splashUrl, splashUrl.contains("/platform/ReadPic/pic/url?url="));
    }

    @Test
    public void welcomePagesEnterMainAndLaterStartsGoStraightToMain() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // The last of the three pages is shown before the enter button is clicked.
        pager.setCurrentItem(2);
        welcome.findViewById(R.id.enterButton).performClick();
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // Entering clears the first-start flag, and that flag is what routes the later start
        // below.
        assertFalse((Boolean) SharedPrefsHelper.get(app, "isFirst", true));

        Activity splash = Robolectric.buildActivity(AppStart.class).setup().get();
        assertTrue(Host.until(splash::isFinishing));
        Intent next = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
