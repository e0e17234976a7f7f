/*
 * Thread whose run method starts the download on the service held by the given binder.
 */
package com.weldetec.gold.services;

class DownloadThread extends Thread {
	final DownloadBinder updateBinder;

	DownloadThread(DownloadBinder updateBinder) {
		this.updateBinder = updateBinder;
	}

	@Override
	public void run() {
		this.updateBinder.service.startDownload();
	}
}
