/*
 * Runnable that first makes sure the download directory exists. It then downloads the update from
 * the service's URL to the service's save path.
 */
package com.weldetec.gold.services;

import com.weldetec.gold.utils.DownloadPaths;

import java.io.File;

class DownloadRunnable2 implements Runnable {
	final UpdateService updateService;

	DownloadRunnable2(UpdateService updateService) {
		this.updateService = updateService;
	}

	@Override
	public void run() {
		File parentDir = new File(DownloadPaths.downloadPath);
		if (!parentDir.exists()) {
			parentDir.mkdirs();
		}
		String destPath = this.updateService.savePath;
		File file = new File(destPath);
		try {
			this.updateService.downloadUpdateFile(this.updateService.downloadUrl, file);
		} catch (Exception e) {
			e.printStackTrace();
			// A thrown download error is reported as message 2, which makes UpdateHandler cancel
			// the dialog and show the failure toast.
			this.updateService.handler.sendEmptyMessage(2);
		}
	}
}
