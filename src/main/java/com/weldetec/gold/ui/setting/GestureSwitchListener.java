/*
 * Switch handler for the gesture lock. Turning it on opens SetGesturePasswordActivity only when
 * the activity is not already using a lock password. Turning it off clears the flag on the
 * activity and on lockPwdInfo, writes false to the IS_USE_GESTURE preference, and saves
 * lockPwdInfo through a fresh DbUtils that is closed afterwards.
 */
package com.weldetec.gold.ui.setting;

import android.content.Intent;
import android.widget.CompoundButton;

import com.weldetec.gold.db.DbUtils;
import com.weldetec.gold.db.exception.DbException;
import com.weldetec.gold.ui.setting.gesture.SetGesturePasswordActivity;
import com.weldetec.gold.utils.SharedPrefsHelper;

/**
 * [手势密码开关按键事件的Listener]
 *
 */
class GestureSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingActivity activity;

    GestureSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            // If useLockPwd is already true, a checked event opens nothing.
            if (!activity.useLockPwd) {
                Intent intent = new Intent(activity, SetGesturePasswordActivity.class);
                activity.startActivity(intent);
            }
        } else {
            activity.useLockPwd = false;
            activity.lockPwdInfo.setUseLockPwd(false);
            SharedPrefsHelper.put(activity.getApplicationContext(), "IS_USE_GESTURE", false);
            // The in-memory and preference changes happen before this block, so a failed save
            // still leaves both switched off. A DbException is only printed.
            try {
                // A new DbUtils is created for each save and assigned to the activity's field,
                // which the finally block then closes.
                activity.dbUtils = DbUtils.create(activity);
                activity.dbUtils.saveOrUpdate(activity.lockPwdInfo);
            } catch (DbException dbe) {
                dbe.printStackTrace();
            }finally {
                activity.dbUtils.close();
            }
        }
    }
}
