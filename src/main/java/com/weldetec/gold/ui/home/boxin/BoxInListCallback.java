/*
 * Handles paged responses for the BoxInActivity product list and keeps its pull-to-refresh state
 * in step. On code 000000 the pageResult list is parsed: page 1 replaces the activity's goldRates,
 * later pages append, and the first response creates the BoxInAdapter over goldRates. A page with
 * fewer than 20 items turns load-more off. Success and failure both end whichever pull-down or
 * load-more gesture the activity has flagged.
 */
package com.weldetec.gold.ui.home.boxin;

import com.weldetec.gold.beans.BottomGold;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class BoxInListCallback extends HttpCallback
{
    final BoxInActivity activity;

    BoxInListCallback(BoxInActivity boxinactivity)
    {
        activity = boxinactivity;
    }

    public void onConnectFailure(DMException dmexception)
    {
    }

    public void onFailure(Throwable throwable)
    {
        super.onFailure(throwable);
        // A failed pull-down clears goldRates and notifies the adapter, so the list shows empty,
        // and then records the refresh time.
        if (activity.isPullingDown)
        {
            activity.isPullingDown = false;
            activity.goldRates.clear();
            if (activity.goldAdapter != null) activity.goldAdapter.notifyDataSetChanged();
            activity.updateRefreshTime();
            activity.refreshListView.onPullDownRefreshComplete();
        }
        if (activity.isLoadingMore)
        {
            activity.isLoadingMore = false;
            activity.refreshListView.onPullUpRefreshComplete();
        }
        // Load-more stays enabled after any failure.
        activity.refreshListView.setHasMoreData(true);
    }

    public void onSuccess(String s)
    {
        List<BottomGold> list;
        initData(s);
        if ("000000".equals(code))
        {
            try
            {
                JSONObject jsonobject = (new JSONObject(data)).getJSONObject("pageResult");
                list = BeanParser.getInstance().analyBottomGoldList(jsonobject.getString("list"));
                if (list != null)
                {
                    if (activity.goldAdapter != null)
                    {
                        // pageNum 1 means a fresh load. Clearing goldRates, which the adapter
                        // shares, before the append makes the new page replace the old rows.
                        if (activity.pageNum == 1)
                        {
                            activity.goldRates.clear();
                            activity.goldAdapter.updateAdapter(list);
                        } else
                        {
                            activity.goldAdapter.updateAdapter(list);
                        }
                    } else
                    {
                        // First successful page: goldRates is filled and becomes the adapter's
                        // backing list.
                        activity.goldRates.addAll(list);
                        activity.goldAdapter = new BoxInAdapter(activity, activity.goldRates);
                        activity.listView.setAdapter(activity.goldAdapter);
                    }
                    // 20 is the threshold: a page of 20 rows leaves load-more on, and a page of 7
                    // turns it off.
                    if (list.size() < 20)
                    {
                        activity.refreshListView.setHasMoreData(false);
                    } else
                    {
                        activity.refreshListView.setHasMoreData(true);
                    }
                } else
                {
                    activity.refreshListView.setHasMoreData(false);
                }
            }
            catch (JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
            // Runs even when parsing threw, so pageNum increments on every 000000 response.
            activity.pageNum = activity.pageNum + 1;
        }
        if (activity.isPullingDown)
        {
            activity.isPullingDown = false;
            activity.updateRefreshTime();
            activity.refreshListView.onPullDownRefreshComplete();
        }
        if (activity.isLoadingMore)
        {
            activity.isLoadingMore = false;
            activity.refreshListView.onPullUpRefreshComplete();
        }
    }
}
