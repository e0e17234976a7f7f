/*
 * Body of the download thread. It ensures DownloadPaths.downloadPath exists, then writes
 * downloadUrl into savePath through downloadUpdateFile. Any exception is printed, and message 2
 * removes the progress notification.
 */
package com.weldetec.gold.services;

import com.weldetec.gold.utils.DownloadPaths;

import java.io.File;

class DownloadRunnable implements Runnable {
	
	final DownloadService service;

	DownloadRunnable(DownloadService downloadService) {
		service = downloadService;
	}

	@Override
	public void run() {
		// 创建下载目录
		File file = new File(DownloadPaths.downloadPath);
		if (!file.exists()) {
			file.mkdirs();
		}

		String path = service.savePath;
		file = new File(path);
		try {
			service.downloadUpdateFile(service.downloadUrl, file);
		} catch (Exception e) {
			e.printStackTrace();
			service.handler.sendEmptyMessage(2);
		}
	}
}
