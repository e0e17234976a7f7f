/*
 * Buttons of the optional-update dialog: OK starts the update service, while cancel records in
 * shared preferences that a newer version exists and stores its URL.
 */
package com.weldetec.gold.utils;

/**
 * Dialog event
 */
class UpdateDialogListener implements DialogClickListener {

	final AppUpdater updater;
	
	UpdateDialogListener(AppUpdater updater) {
		this.updater = updater;
	}
	
	@Override
	public void onOkClick() {
		updater.startUpdateService();
	}

	@Override
	public void onCancelClick() {
		// 写入本地配置
		SharedPrefsHelper.put(updater.context, "haveNewVersion", true);
		// newVersionUrl was set by handleVersionResponse before the dialog was shown, so it holds
		// the latest server URL.
		SharedPrefsHelper.put(updater.context, "newVersionURL", updater.newVersionUrl);
	}

}
