package com.weldetec.gold.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.services.GoldPriceService;
import com.weldetec.gold.services.UpdateService;
import com.weldetec.gold.ui.MainActivity;
import com.weldetec.gold.utils.AppManager;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

import platform.PlatformStandIn;

/**
 * The host's part of the app: Robolectric runs the real GoldApplication but, unlike the system, binds no
 * service by itself. This starts the platform stand-in, hands each bound service's real binder to
 * bindService, then starts the app.
 */
public class HostApplication extends GoldApplication {

    @Override
    public void onCreate() {
        newProcess();
        PlatformStandIn.start();
        bind(GoldPriceService.class);
        bind(UpdateService.class);
        super.onCreate();
    }

    /**
     * The test is over: the requests it left in flight finish now (ten seconds at most), so that none of
     * them reports into the next test's app; what they post to the main looper is dropped with it.
     */
    @Override
    public void onTerminate() {
        long end = System.currentTimeMillis() + 10000;
        while (Host.requestsInFlight() && System.currentTimeMillis() < end) {
            Host.pause(20);
        }
        super.onTerminate();
    }

    /**
     * Each test starts the app as a new process would, but in the same JVM: the statics that an earlier
     * test's app left behind (its screen stack, the main screen's tab, the local broadcast receivers)
     * start afresh.
     */
    private static void newProcess() {
        if (AppManager.getAppManager().getCount() > 0) {
            AppManager.getAppManager().finishAllActivity();
        }
        MainActivity.selectedTab = 0;
        try {
            Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void bind(Class<? extends Service> type) {
        Intent intent = new Intent(this, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(this, type), service.onBind(intent));
    }
}
