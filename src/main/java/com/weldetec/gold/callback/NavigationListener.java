/*
 * Callback with two no-argument navigation requests that implementers handle.
 */
package com.weldetec.gold.callback;

public interface NavigationListener {

    void onTurnToTermGold();

    void onBackToHome();
}
