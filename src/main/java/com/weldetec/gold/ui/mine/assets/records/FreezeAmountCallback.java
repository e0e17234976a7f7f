/*
 * Handles replies to a freeze-amount record page request from FreezeAmountRecordFragment.loadPage.
 * On code "000000" it records hasNextPage in the fragment, parses the page's list into
 * AssetsRecordBean items and hands them to showRecords. JSON errors and failures end the pull
 * through finishRefresh. Other codes also toast the server description and dismiss the fragment's
 * progress.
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

class FreezeAmountCallback extends HttpCallback {
    final FreezeAmountRecordFragment fragment;

    FreezeAmountCallback(FreezeAmountRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnectFailure(DMException exception) {
    }

    @Override
    public void onFailure(Throwable t) {
        // The base handling runs first; the pull state is reset afterwards.
        super.onFailure(t);
        fragment.finishRefresh();
    }

    @Override
    public void onStart() {
        // Progress is shown only for a request not started by a pull, when neither isLoadingMore
        // nor isRefreshing is set.
        if (!fragment.isLoadingMore && !fragment.isRefreshing) {
            setShowProgress(true);
        } else {
            setShowProgress(false);
        }
    }

    @Override
    public void onSuccess(String response) {
        initData(response);
        if ("000000".equals(code)) {

            JSONObject resJson = null;
            try {
                resJson = new JSONObject(data);
                JSONObject rs = new JSONObject(
                        resJson.getString("pageResult"));
                // Set before showRecords reads it. If the list key is missing, hasMoreData still
                // keeps this new value.
                fragment.hasMoreData = rs.getBoolean("hasNextPage");
                String list = rs.getString("list");
                List<AssetsRecordBean> assetsRecordList = BeanParser
                        .getInstance().analyAssetRecord(list);
                fragment.showRecords(assetsRecordList);
            } catch (JSONException e) {
                Logger.e("JSONException");
                fragment.finishRefresh();
            }

        } else {
            fragment.finishRefresh();
            ToastUtils.getInstant().show(fragment.getActivity(), description);
            // Dismissal follows the toast, so the message is already queued when the progress
            // closes.
            fragment.dismiss();
        }
    }
}
