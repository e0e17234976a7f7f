/*
 * Handles the server reply for one page of incoming asset records. onStart reads the fragment's
 * pulling flags to decide whether to show progress. onSuccess parses the page and calls
 * showRecords, or calls finishRefresh on a bad code or malformed JSON. onFailure calls
 * finishRefresh as well. Each InAssetRecordFragment.loadPage call creates a new instance.
 */
package com.weldetec.gold.ui.mine.assets.records;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.AssetsRecordBean;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

class InAssetRecordCallback extends HttpCallback {

    final InAssetRecordFragment fragment;

    InAssetRecordCallback(InAssetRecordFragment inassetrecordfragment) {
        fragment = inassetrecordfragment;
    }

    @Override
    public void onStart() {
        // Progress is shown only when neither pull flag is set, that is, when the load did not
        // come from a pull gesture.
        if (!fragment.isPullingUp && !fragment.isPullingDown)
            setShowProgress(true);
        else
            setShowProgress(false);
    }

    @Override
    public void onSuccess(String body) {
        // This must run before code, data and description are read below.
        initData(body);
        // "000000" marks a successful response
        if ("000000".equals(code)) {
            try {
                JSONObject obj = new JSONObject(data);
                JSONObject pageInfo = new JSONObject(obj.getString("pageResult"));
                // This must be set before showRecords, which copies it to the widget's has-more
                // state.
                fragment.hasMoreData = pageInfo.getBoolean("hasNextPage");
                String str = pageInfo.getString("list");
                List<AssetsRecordBean> transLogVOs = BeanParser.getInstance().analyAssetRecord(str);
                fragment.showRecords(transLogVOs);
            } catch (JSONException e) {
                Logger.e("JSONException");
                // Ending the refresh here keeps a malformed page from leaving a pull flag set.
                fragment.finishRefresh();
            }
        } else {
            // The pull state is cleared first, and then the server's description is shown as a
            // toast.
            fragment.finishRefresh();
            ToastUtils.getInstant().show(fragment.getActivity(), description);
            fragment.dismiss();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        // Runs after the base handling and clears whichever pull flag is set.
        fragment.finishRefresh();
    }
    @Override
    public void onConnectFailure(DMException e) {
    }
}
