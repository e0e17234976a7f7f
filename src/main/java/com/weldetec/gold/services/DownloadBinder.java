/*
 * Client handle on DownloadService that reads and writes its fields directly. start shows the
 * ongoing notification and launches a DownloadThread only when downloadThread is null or finished.
 * cancelNotification posts message 2, which removes notification 0. serviceIsDestroy reports
 * completed, which is set once progress reaches 100.
 */
package com.weldetec.gold.services;

import android.os.Binder;

public class DownloadBinder extends Binder {

	final DownloadService service;

	public DownloadBinder(DownloadService downloadService) {
		service = downloadService;
	}

	public void start() {
		// 下载线程未运行时才开始
		if (service.downloadThread == null || !service.downloadThread.isAlive()) {
			service.progress = 0;
			service.showNotification(); 
			new DownloadThread(this).start();
		}
	}

	public void cancel() {
		service.canceled = true;
	}

	public void addCallback(BackResultListener callback) {
		service.callback = callback;
	}

	public boolean isCanceled() {
		return service.canceled;
	}

	public int getProgress() {
		return service.progress;
	}

	public void cancelNotification() {
		service.handler.sendEmptyMessage(2);
	}

	public boolean serviceIsDestroy() {
		return service.completed;
	}
}
