/*
 * Runnable that calls InviteAwardActivity.saveShareIcon, so the icon can be written off the
 * calling thread.
 */
package com.weldetec.gold.ui.mine.invite;

class ShareIconTask implements Runnable {
	final InviteAwardActivity activity;

	ShareIconTask(InviteAwardActivity activity) {
		this.activity = activity;
	}

	@Override public void run() {
		activity.saveShareIcon();
	}
}
