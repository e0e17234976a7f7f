/*
 * Handles the HTTP reply for one page of box-in-gold records and pushes it into
 * BoxGoldRecordActivity. It sets the activity's hasMoreData and boxGoldList fields, then calls
 * updateList. Every other outcome calls finishRefresh so the pull widget stops.
 */
package com.weldetec.gold.ui.mine.assets;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

import org.json.JSONObject;

class BoxGoldRecordCallback extends HttpCallback {
    final BoxGoldRecordActivity activity;

    BoxGoldRecordCallback(BoxGoldRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException e) {
        activity.finishRefresh();
    }

    @Override
    public void onStart() {
        // No progress dialog is shown for this request; the end of loading is signalled only
        // through the activity's refresh methods.
        setShowProgress(false);
    }

    @Override
    public void onSuccess(String response) {
        // initData fills the inherited code, data and description fields from the raw response, so
        // they may be read only after this call.
        initData(response);
        if ("000000".equals(code)) {
            JSONObject resJson = null;
            try {
                resJson = new JSONObject(data);
                JSONObject rs = new JSONObject(
                        resJson.getString("pageResult"));
                activity.hasMoreData = rs.getBoolean("hasNextPage");
                String list = rs.getString("list");
                activity.boxGoldList = BeanParser.getInstance().analyBoxInGold(
                        list);
                activity.updateList();
            } catch (Exception e) {
                activity.dismiss();
                activity.finishRefresh();
            }

        } else {
            activity.finishRefresh();
        }
    }
}
