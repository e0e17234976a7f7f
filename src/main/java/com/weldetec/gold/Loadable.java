/*
 * Shows, hides and queries a loading indicator; BaseActivity and BaseFragment implement it.
 */
package com.weldetec.gold;

public interface Loadable {

    void dismiss();

    boolean isShowing();

    void show();

}
