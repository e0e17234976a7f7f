/*
 * Receives the user's experience-funds list, stores it on BuyGoldActivity and passes it to each
 * pager page that already has a view.
 */
package com.weldetec.gold.ui.home.buy;

import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.utils.DMException;
import com.weldetec.gold.utils.HttpCallback;
import com.weldetec.gold.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class ExperienceListCallback extends HttpCallback {
    final BuyGoldActivity activity;

    ExperienceListCallback(BuyGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectFailure(DMException exception) {
    }

    @Override
    public void onSuccess(String json) {
        Logger.d("getUserExperienceList", json);
        initData(json);
        // A code other than "000000", or a connection failure, leaves experienceList as it was.
        if ("000000".equals(code)) {
            try {
                JSONObject jObject = new JSONObject(data);
                // The list is read as a string from pageResult.list; a missing key goes to the
                // JSONException branch, which only logs.
                JSONObject pageResult = jObject.getJSONObject("pageResult");
                String list = pageResult.getString("list");
                activity.experienceList = BeanParser.getInstance().analyExperience(list);
                // Both pages are asked in turn. Each must implement ExperienceListListener, or the
                // cast throws ClassCastException.
                for (int i = 0; i < 2; i++) {
                    ExperienceListListener listener = (ExperienceListListener) (activity.pagerAdapter.getItem(i));
                    // a page whose views aren't made yet takes the list when it makes them
                    if(listener != null && ((android.support.v4.app.Fragment) listener).getView() != null) {
                        listener.refreshExpList(activity.experienceList);
                    }
                }
            } catch (JSONException e) {
                Logger.e(BuyGoldActivity.class.getSimpleName(), "JSONException");
            }
        }
    }
}
