/*
 * Service connection created by AppUpdater.startUpdateService; once the update service binds, it
 * starts the download with the updater's context, URL and forced flag.
 */
package com.weldetec.gold.utils;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.weldetec.gold.services.UpdateBinder;

/**
 * 更新服务连接
 */
public class UpdateServiceConnection implements ServiceConnection {
	
	final AppUpdater updater;
	
	public UpdateServiceConnection(AppUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {}

	/**
	 * The fields are read at connect time, not at construction, so they reflect the latest check.
	 * The binder must be an UpdateBinder, or the cast throws.
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		((UpdateBinder) service).start(updater.context, updater.newVersionUrl, updater.forceUpdate);
	}

}
