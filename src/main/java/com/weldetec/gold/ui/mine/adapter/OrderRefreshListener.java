/*
 * One-method callback for asking an order list to reload itself.
 */
package com.weldetec.gold.ui.mine.adapter;

public interface OrderRefreshListener {
	
	public void refresh();
	
}
