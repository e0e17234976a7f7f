/*
 * Callback with a single no-argument method that carries out a confirmed action.
 */
package com.weldetec.gold.utils;

/**
 * 确认回调
 */
public interface ConfirmCallback {
	void doConfirm();
}
