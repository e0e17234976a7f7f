/*
 * Listens for the system-constants broadcast, parses the JSON string in its "appConstants" extra
 * into HomeFragment.appConstants, and writes the registration rule into HomeFragment.ruleText. It
 * writes those HomeFragment fields directly, so the fragment's views must exist before the
 * broadcast arrives.
 */
package com.weldetec.gold.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldetec.gold.R;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.APPConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取系统参数的广播
 *
 */
class AppConstantsReceiver extends BroadcastReceiver {

    /**
     * Target fragment whose appConstants list and ruleText view this receiver writes into.
     */
    final HomeFragment homeFragment;

    AppConstantsReceiver(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action reaching this receiver is ignored.
        if (intent.getAction().equals("com.weldetec.gold.get_app_contants_success")) {
            try {
                String appConstants = intent.getStringExtra("appConstants");
                JSONObject response = new JSONObject(appConstants);
                // The constants array sits under the "singResult" key, stored as a string inside
                // the extra's JSON.
                homeFragment.appConstants = BeanParser.getInstance().analyAppConstant(response.getString("singResult"));
                APPConstant rule = null;
                // The loop has no break, so if EXP_REGISTER_GIVE occurs more than once, the last
                // entry wins.
                for (APPConstant constant : homeFragment.appConstants) {
                    if (constant.getKey().equals("EXP_REGISTER_GIVE")) {
                        rule = constant;
                    }
                }
                // 规则说明
                if (rule != null) {
                    String ruleValue = rule.getValue();
                    // The value is a comma-separated list and only its first element is shown; for
                    // "0.5,1", weights[0] is "0.5".
                    String weights[] = ruleValue.split(",");
                    homeFragment.ruleText.setText(homeFragment.getString(R.string.newuser_accept_goldweight_text, weights[0]));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
