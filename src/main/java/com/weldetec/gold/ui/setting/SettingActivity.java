/*
 * Settings screen with rows that open the account, address and bank-card screens, a lock-password
 * toggle, an update row and a logout button. On every resume it reloads the current user's
 * lock-password record from the local database and the new-version flag from shared preferences,
 * then sets the toggle and the version text from them. handleUpdateCheck either asks AppUpdater to
 * check for an update or starts and binds UpdateService. The confirm dialogs and the toggle get
 * listener objects built with this activity. A download-complete receiver registered in onCreate
 * and any service binding are released in onDestroy.
 */
package com.weldetec.gold.ui.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.beans.BankBean;
import com.weldetec.gold.beans.UserLockPwd;
import com.weldetec.gold.db.DbUtils;
import com.weldetec.gold.db.sqlite.Selector;
import com.weldetec.gold.services.UpdateService;
import com.weldetec.gold.utils.AppUpdater;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.NetworkUtils;
import com.weldetec.gold.utils.SharedPrefsHelper;
import com.weldetec.gold.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout accountRow, addressRow, bankRow, updateRow;
    private ToggleButton lockPwdToggle;
    private Button logoutButton;
    TextView versionText;
    /**
     * Stays false until refreshLockState reads a record, and keeps its earlier value if that read
     * throws.
     */
    boolean useLockPwd;
    UserLockPwd lockPwdInfo;
    DbUtils dbUtils;
    private boolean haveNewVersion;
    /**
     * Read from preferences only when haveNewVersion is true.
     */
    String newVersionUrl;

    /**
     * Created with the activity, registered in onCreate and unregistered in onDestroy.
     */
    BroadcastReceiver downloadReceiver = new DownloadReceiver(this);
    /**
     * Null until the service is first bound. It is kept so a rebind can unbind the old connection
     * and onDestroy can release the last one.
     */
    private SettingServiceConnection updateServiceConnection = null;

    /**
     * 注册下载完成的广播接收器。
     */
    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter("com.weldetec.gold.down_load_success");
        registerReceiver(downloadReceiver, filter);
    }

    private void bindListeners() {
        accountRow.setOnClickListener(this);
        addressRow.setOnClickListener(this);
        bankRow.setOnClickListener(this);
        updateRow.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        updateRow.setOnClickListener(this);
        lockPwdToggle.setOnCheckedChangeListener(new GestureSwitchListener(this));
    }

    /**
     * 读取当前锁屏密码开启的状态和新版本状态。
     */
    private void refreshLockState() {

        // Opens the database, makes sure the UserLockPwd table exists, and finds the first row for
        // the userId stored in preferences (default ""). Any exception along the way is only
        // logged by its class name, leaving useLockPwd unchanged. The database is closed in
        // finally in every case.
        dbUtils = DbUtils.create(this);
        try {
            dbUtils.createTableIfNotExist(UserLockPwd.class);
            String userId = (String) SharedPrefsHelper.get(SettingActivity.this, "userId", "");
            lockPwdInfo = dbUtils.findFirst(Selector.from(UserLockPwd.class).where("userId", "=",
                    userId));
            useLockPwd = lockPwdInfo.isUseLockPwd();
        } catch (Exception e) {
            Logger.e(this.getClass().getSimpleName(), e.getClass().getSimpleName());
        } finally {
            dbUtils.close();
        }
        // Read the new-version flag from preferences.
        haveNewVersion = (Boolean) SharedPrefsHelper.get(SettingActivity.this, "haveNewVersion",
                false);

        // The version text also acts as state: onClick compares it with the check_new_version
        // string to decide whether to offer the update dialog.
        if (haveNewVersion) {
            versionText.setText(getString(R.string.click_update_to_new_version));
            newVersionUrl = (String) SharedPrefsHelper.get(SettingActivity.this,
                    "newVersionURL", "");
        } else {
            versionText.setText(getString(R.string.check_new_version));
        }

    }

    /**
     * 启动并绑定更新服务
     */
    private void startUpdateService() {
        // Starting the service keeps it running apart from this screen's binding. Any earlier
        // connection is unbound first, so this activity holds at most one binding.
        Intent service = new Intent(this, UpdateService.class);
        startService(service);
        if (updateServiceConnection != null) {
            unbindService(updateServiceConnection);
        }
        updateServiceConnection = new SettingServiceConnection(this);
        bindService(service, updateServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        ((TextView) findViewById(R.id.headview_title)).setText(getString(R.string.setting));
        accountRow = (LinearLayout) findViewById(R.id.account);
        addressRow = (LinearLayout) findViewById(R.id.address);
        bankRow = (LinearLayout) findViewById(R.id.bank_card);
        updateRow = (LinearLayout) findViewById(R.id.update);
        lockPwdToggle = (ToggleButton) findViewById(R.id.unlock_id);
        logoutButton = (Button) findViewById(R.id.logout_button);
        updateRow = (LinearLayout) findViewById(R.id.update);
        versionText = (TextView) findViewById(R.id.version_desc);
    }

    /** 网络可用时，有新版本则启动更新服务，否则检查更新 */
    protected void handleUpdateCheck() {
        // With no network it shows a toast and returns. Otherwise haveNewVersion, as read by the
        // last refreshLockState, chooses between a check and starting the update service.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.getInstant().show(this, "网络不可访问！");
            return;
        }

        if (!haveNewVersion) {
            AppUpdater.getInstance().checkForUpdate(this);
        } else {
            startUpdateService();
        }

    }

    @Override
    public void onClick(View v) {
        // A fresh Intent is built on each click, and each case sets its target class before
        // starting it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.account:
                intent.setClass(SettingActivity.this, AccountSaveActivity.class);
                startActivity(intent);
                break;
            case R.id.address: // Manage addresses.
                intent.setClass(SettingActivity.this, AddressManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.bank_card: // Associate banking account.
                List<BankBean> bankBeans = new ArrayList<BankBean>(10);
                if (bankBeans == null) {
                    intent.setClass(SettingActivity.this, BindBankCardActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(SettingActivity.this, AddBankCardActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.update: // Check for updates.
                // When no new version is known, the text equals check_new_version and the row only
                // shows that text as a toast. Otherwise the user is asked to confirm first.
                if (versionText.getText().toString().trim()
                        .equals(getString(R.string.check_new_version))) {
                    ToastUtils.getInstant().show(this, getString(R.string.check_new_version));
                } else {
                    DialogUtils.confirm(SettingActivity.this, "确定检查更新？",
                            new SettingDialogListener(this));
                }
                break;

            case R.id.logout_button:
                DialogUtils.confirm(SettingActivity.this, "确定退出当前账户？",
                        new LogoutDialogListener(this));
                break;

            default:
                break;
        }

    }

    // ============================================================
    // override methods
    // ============================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.activity_setting, null);
        setContentView(contentView);
        // bindBackButton fills the view fields that bindListeners dereferences, so it must run
        // first.
        bindBackButton();
        bindListeners();
        registerDownloadReceiver();
    }

    @Override
    protected void onDestroy() {
        // Unbinds only when a connection was made, since unbindService with an unbound connection
        // throws.
        if (updateServiceConnection != null) {
            unbindService(updateServiceConnection);
        }
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a lock-password change made elsewhere shows on
        // the toggle. setChecked calls GestureSwitchListener only when the checked state actually
        // changes.
        refreshLockState();
        lockPwdToggle.setChecked(useLockPwd);
    }

}
