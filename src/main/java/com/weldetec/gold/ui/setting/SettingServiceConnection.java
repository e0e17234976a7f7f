/*
 * Service connection for the settings page. Once bound, it casts the binder to UpdateBinder and
 * starts it with the activity, its newVersionUrl and true. Disconnection is ignored.
 */
package com.weldetec.gold.ui.setting;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.weldetec.gold.services.UpdateBinder;

/**
 * [设置页面的服务连接类]
 *
 */
public class SettingServiceConnection implements ServiceConnection {

    private final SettingActivity activity;

    public SettingServiceConnection(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Any binder that is not an UpdateBinder makes this cast throw ClassCastException.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ((UpdateBinder) service).start(activity, activity.newVersionUrl, true);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
