/*
 * Click handler for the download dialog. Unless the update is forced, it dismisses the progress
 * dialog, marks the download as cancelled and stops the update service.
 */
package com.weldetec.gold.services;

import android.view.View;

class CancelDownloadListener implements View.OnClickListener {
	final UpdateService updateService;

	CancelDownloadListener(UpdateService updateService) {
		this.updateService = updateService;
	}

	@Override
	public void onClick(View v) {
		if (!this.updateService.forceUpdate) {
			this.updateService.progressDialog.dismiss();
			this.updateService.cancelled = true;
			this.updateService.stopSelf();
		}
	}
}
