/*
 * Scrolls the activity's scroll view to its bottom; 130 is View.FOCUS_DOWN. TradePasswordListener
 * posts it on each password change.
 */
package com.weldetec.gold.ui.home.boxin;

class ScrollToBottomTask
    implements Runnable
{

    final TradePasswordListener listener;

    ScrollToBottomTask(TradePasswordListener tradepasswordlistener)
    {
        listener = tradepasswordlistener;
    }

    public void run()
    {
        listener.activity.scrollView.fullScroll(130);
    }
}
