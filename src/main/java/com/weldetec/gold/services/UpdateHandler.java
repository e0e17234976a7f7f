/*
 * Main-thread handler for download events from the update service. A what of 0 means the download
 * finished, 1 means progress changed, and 2 means the download failed.
 */
package com.weldetec.gold.services;

import android.os.Handler;
import android.os.Message;

import com.weldetec.gold.utils.ToastUtils;

class UpdateHandler extends Handler {
	final UpdateService updateService;

	UpdateHandler(UpdateService updateService) {
		this.updateService = updateService;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			this.updateService.progressDialog.cancel();
			// After a cancel the dialog still closes, but the APK is neither installed nor
			// announced.
			if (!this.updateService.cancelled) {
				this.updateService.installApk();
				ToastUtils.getInstant().show(
						this.updateService.getApplicationContext(), "下载完成！");
			}
			break;
		case 1:
			// A progress of 100 or more stops the service instead of updating the text and bar.
			if (this.updateService.progress < 100) {
				this.updateService.progressText
						.setText(this.updateService.progress + "%");
				this.updateService.progressBar
						.setProgress(this.updateService.progress);
			} else {
				this.updateService.stopSelf();
			}
			break;
		case 2:
			this.updateService.progressDialog.cancel();
			ToastUtils.getInstant().show(
					this.updateService.getApplicationContext(), "下载失败，请稍后重试");
			break;
		}
	}
}
