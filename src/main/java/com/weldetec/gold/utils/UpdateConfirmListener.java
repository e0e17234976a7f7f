/*
 * Confirm action of the forced-update dialog; pressing it starts and binds the update service
 * through AppUpdater.
 */
package com.weldetec.gold.utils;

/**
 * 版本更新回掉接口
 */
class UpdateConfirmListener implements ConfirmCallback {

	final AppUpdater updater;
	
	UpdateConfirmListener(AppUpdater updater) {
		this.updater = updater;
	}
	
	/**
	 * 在用户确定更新后执行，即开启更新服务
	 */
	@Override
	public void doConfirm() {
		updater.startUpdateService();
	}

}
