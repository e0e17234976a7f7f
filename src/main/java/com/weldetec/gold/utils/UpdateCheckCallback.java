/*
 * HTTP callback for the update check. It parses the reply with the inherited initData and forwards
 * data to AppUpdater when code is "000000"; otherwise it shows the server's description as a
 * toast.
 */
package com.weldetec.gold.utils;

/**
 * 版本更新HTTP回掉事件
 */
class UpdateCheckCallback extends HttpCallback {

	/**
	 * APP更新接口
	 */
	final AppUpdater updater;
	
	UpdateCheckCallback(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onSuccess(String content) {
		// 解析返回值
		initData(content);
		if ("000000".equals(code)) {
			updater.handleVersionResponse(data);
		} else {
			ToastUtils.getInstant().show(updater.context, description);
		}
	}

	/**
	 * Connection and other failures are silent, so no update prompt appears.
	 */
	@Override
	public void onConnectFailure(DMException exception) {

	}

	@Override
	public void onFailure(Throwable error) {

	}

}
