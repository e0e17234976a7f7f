package com.weldetec.gold.host;

import android.app.Activity;
import android.content.Intent;

import com.weldetec.gold.ui.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platform.PlatformStandIn;

/**
 * The start: the platform stand-in, then the app's launcher under Robolectric (its host here), following
 * AppStart's routing to the next screen and printing what that screen shows. Run by the README's start
 * command; left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        PlatformStandIn.start();
        Activity splash = Robolectric.buildActivity(AppStart.class).setup().get();
        System.out.println("[" + splash.getClass().getSimpleName() + "] " + Host.texts(splash));
        Host.until(() -> splash.isFinishing());
        Intent next = Host.nextStarted();
        Activity screen = Host.launch(next);
        Host.run(2000);
        System.out.println("[" + screen.getClass().getSimpleName() + "] " + Host.texts(screen));
    }
}
