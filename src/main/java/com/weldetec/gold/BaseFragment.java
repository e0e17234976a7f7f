/*
 * Fragment version of BaseActivity's click throttling and loading-dialog handling. It also applies
 * the app font to the fragment's view once the host activity has been created.
 */
package com.weldetec.gold;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.weldetec.gold.utils.FontUtils;
import com.weldetec.gold.widgets.LoadingDialog;

public class BaseFragment extends Fragment implements Loadable {

    private SparseArray<Long> clickTimes;

    /**
     * Same 800 ms rule as BaseActivity.checkClick. The map exists only between onActivityCreated
     * and onDestroy, so calls outside that window fail.
     */
    public boolean checkClick(int key) {
        Long lastClick = clickTimes.get(key);
        Long thisClick = System.currentTimeMillis();
        clickTimes.put(key, thisClick);
        if (lastClick == null) {
            return true;
        } else {
            if (thisClick - lastClick < 800) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        boolean showing = false;
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                showing = true;
            } else {
                loadingDialog = null;
            }
        }
        return showing;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the fragment's view and host activity exist, which applyFont needs in order
        // to get both.
        clickTimes = new SparseArray();
        FontUtils.applyFont(getActivity(), getView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clickTimes = null;
    }

    @Override
    public void show() {
        if (!isShowing()) {
            // The dialog is built from the host activity, so show() needs the fragment to be
            // attached.
            loadingDialog = LoadingDialog.getInstance(getActivity());
        }
        loadingDialog.show();
    }

    /**
     * Null while no dialog is visible; isShowing clears it once the dialog has been hidden.
     */
    private LoadingDialog loadingDialog;
}
