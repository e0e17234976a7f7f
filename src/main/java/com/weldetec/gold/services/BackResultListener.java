/*
 * Declares a single callback method that receives a result as an untyped Object.
 */
package com.weldetec.gold.services;

public interface BackResultListener {
	public void OnBackResult(Object obj);
}
