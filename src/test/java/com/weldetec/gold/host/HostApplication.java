package com.weldetec.gold.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.services.GoldPriceService;
import com.weldetec.gold.services.UpdateService;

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
        PlatformStandIn.start();
        bind(GoldPriceService.class);
        bind(UpdateService.class);
        super.onCreate();
    }

    private void bind(Class<? extends Service> type) {
        Intent intent = new Intent(this, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(this, type), service.onBind(intent));
    }
}
