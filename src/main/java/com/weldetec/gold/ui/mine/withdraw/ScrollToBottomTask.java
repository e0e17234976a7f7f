/*
 * Scrolls to the bottom: the content height minus the viewport height, floored at 0, e.g. 1800 and
 * 1200 give 600.
 */
package com.weldetec.gold.ui.mine.withdraw;

class ScrollToBottomTask implements Runnable {
	final WithdrawActivity activity;

	ScrollToBottomTask(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int off = activity.scrollView.getChildAt(0).getMeasuredHeight() - activity.scrollView.getHeight();
		if (off < 0) {
			off = 0;
		}
		
		activity.scrollView.scrollTo(0, off);
	}
}
