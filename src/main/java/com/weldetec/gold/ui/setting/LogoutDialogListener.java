/*
 * Logout confirmation handler. On OK it clears the stored token, drops the application's login
 * info and broadcasts logout_success. It then turns off auto-login in lockPwdInfo and saves it
 * when present, and finishes the settings page. Cancel does nothing.
 */
package com.weldetec.gold.ui.setting;

import android.content.Intent;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.db.DbUtils;
import com.weldetec.gold.db.exception.DbException;
import com.weldetec.gold.utils.DialogClickListener;
import com.weldetec.gold.utils.SharedPrefsHelper;

/**
 * [登出对话框按钮事件的Listener]
 *
 */
class LogoutDialogListener implements DialogClickListener {

    private final SettingActivity activity;

    LogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onOkClick() {
        // 清除存储的token值
        SharedPrefsHelper.put(activity, "token", "");
        // 清除APP的用户登录信息
        GoldApplication.getInstance().setUserLoginInfo(null);
        // 发送登出成功广播
        activity.sendBroadcast(new Intent("com.weldetec.gold.logout_success"));

        // The broadcast goes out before the database write, so receivers hear of the logout even
        // if the save fails. A DbException is only printed.
        try {
            activity.dbUtils = DbUtils.create(activity);
            if (activity.lockPwdInfo != null) {
                activity.lockPwdInfo.setAutoLogin(false);//登出以后取消设置自动登录
                activity.dbUtils.saveOrUpdate(activity.lockPwdInfo);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }finally {
            activity.dbUtils.close();
        }
        // finish runs after the finally block, so the page closes whether or not the save
        // succeeded.
        activity.finish();
    }
}
