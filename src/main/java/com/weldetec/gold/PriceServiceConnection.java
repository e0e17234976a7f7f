/*
 * Service connection that GoldApplication uses when binding the price service. On connect it casts
 * the binder to GoldPriceBinder and calls start; disconnection is ignored.
 */
package com.weldetec.gold;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.weldetec.gold.services.GoldPriceBinder;

public class PriceServiceConnection implements ServiceConnection {

    final GoldApplication application;

    public PriceServiceConnection(GoldApplication application) {
        this.application = application;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast works only for an in-process binder of this type.
        GoldPriceBinder binder = (GoldPriceBinder) service;
        binder.start();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

}
