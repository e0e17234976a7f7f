/*
 * Binder that starts an update download. The start method stores the context, URL and force flag
 * on the service and fixes the save path under the download directory.
 */
package com.weldetec.gold.services;

import android.content.Context;
import android.os.Binder;

import com.weldetec.gold.utils.DownloadPaths;

import java.io.File;

public class UpdateBinder extends Binder {
	final UpdateService updateService;

	public UpdateBinder(UpdateService updateService) {
		this.updateService = updateService;
	}

	public void start(Context context, String downloadUrl, boolean forceUpdate) {
		this.updateService.context = context;
		this.updateService.downloadUrl = downloadUrl;
		this.updateService.forceUpdate = forceUpdate;
		this.updateService.savePath = DownloadPaths.downloadPath + "Goldgold.apk";
		File file = new File(this.updateService.savePath);
		// An existing APK is deleted only when no download thread is alive, so a running download
		// keeps its file.
		if (file.exists() && (this.updateService.downloadThread == null
				|| !this.updateService.downloadThread.isAlive())) {
			file.delete();
		}
		// When no thread is alive, progress resets to 0 and the notification and download start.
		// Otherwise the call only updates the stored fields.
		if (this.updateService.downloadThread == null
				|| !this.updateService.downloadThread.isAlive()) {
			this.updateService.progress = 0;
			this.updateService.showNotification();
			this.updateService.startDownload();
		}

	}
}
