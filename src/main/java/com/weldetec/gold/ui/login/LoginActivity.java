/*
 * Runs the personal-account login screen. The login button validates the account (a phone number
 * or an email) and the password format, then posts the MD5 of the trimmed password. LoginCallback
 * routes the reply back to saveLoginAndNavigate or onLoginFailed. On success the user info is
 * stored in the application, a login broadcast is sent, and the user's UserLockPwd row is created
 * or updated. The flow then continues to gesture setup or MainActivity. The register and
 * forget-password links open their own screens; a register result of 11 closes this screen.
 */
package com.weldetec.gold.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.UserLockPwd;
import com.weldetec.gold.beans.UserLoginInfo;
import com.weldetec.gold.db.DbUtils;
import com.weldetec.gold.db.exception.DbException;
import com.weldetec.gold.db.sqlite.Selector;
import com.weldetec.gold.ui.MainActivity;
import com.weldetec.gold.ui.setting.account.FindLoginPassActivity;
import com.weldetec.gold.ui.setting.gesture.SetGesturePasswordActivity;
import com.weldetec.gold.utils.AesUtils;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText accountEdit;
    private EditText pwdEdit;
    private Button loginButton;
    private TextView registerText;
    private TextView forgetPwdText;
    /**
     * Set by validateInput as the untrimmed text of the account field, and read by doLogin
     * immediately after validation succeeds.
     */
    private String account;
    private boolean isChangeUser;    //切换用户
    /**
     * When true, a successful login wipes any stored gesture password so the user is sent to set a
     * new one.
     */
    private boolean isRemovePwd;     //清除手势密码，重新设置
    /**
     * Holds the lock record loaded or created during the most recent successful save.
     */
    private UserLockPwd lockPwd;

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // contentView is an inherited field, so it is assigned before setContentView.
        contentView = View.inflate(this, R.layout.activity_login, null);
        setContentView(contentView);
        isChangeUser = getIntent().getBooleanExtra("isChangeUser", false);
        isRemovePwd = getIntent().getBooleanExtra("isRemovePwd", false);
        // bindBackButton also looks up every view that bindListeners uses, so the two calls must
        // stay in this order.
        bindBackButton();
        bindListeners();
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        TextView titleView = (TextView) findViewById(R.id.txt_title);
        titleView.setText(R.string.text_login);
        accountEdit = (EditText) findViewById(R.id.et_account);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerText = (TextView) findViewById(R.id.txt_register);
        forgetPwdText = (TextView) findViewById(R.id.txt_forget_pwd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code of 11 closes login, whatever the request code was; the register screen
        // is started with request code 11.
        if (resultCode == 11) {
            finish();
        }
        // Clears the password on every return from a started activity, including the case where
        // the screen is closing.
        pwdEdit.setText("");
    }

    private void bindListeners() {
        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A false from checkClick ignores the tap entirely.
        if (!checkClick(view.getId())) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.txt_register:    //注册
                intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivityForResult(intent, 11);
                break;
            case R.id.txt_forget_pwd: //忘记密码
                intent = new Intent(this, FindLoginPassActivity.class);
                intent.putExtra("isFromLogin", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /*
    * 登陆
    * */
    private void doLogin() {
        if (validateInput()) {
            // The server receives only the MD5 of the trimmed password; the account is sent
            // exactly as typed, without trimming.
            String password = AppUtil.getMD5(pwdEdit.getText().toString().trim());
            String account = this.account;
            RequestParams params = new RequestParams();
            params.put("accountName", account);
            params.put("password", password);
            params.put("type", "PERSONAL");
            // The hashed password and the account go into the callback so they can be persisted
            // once the server accepts them.
            ApiClient.getInstance().Login(new LoginCallback(this, password, account), params);
        }
    }

    /**
     * Called by LoginCallback on success. If parsing yields no UserLoginInfo, nothing happens and
     * the screen stays open without a message.
     */
    final void saveLoginAndNavigate(String password, String account, String data) {
        UserLoginInfo loginInfo = BeanParser.getInstance().analyUserLoginInfo(data);
        if (loginInfo != null) {
            GoldApplication.getInstance().setUserLoginInfo(loginInfo);
            Intent loginSuccessIntent = new Intent("com.weldetec.gold.login_success");
            sendBroadcast(loginSuccessIntent);
            DbUtils db = DbUtils.create(GoldApplication.getInstance());
            try {
                // Loads the existing lock record for this user id, so repeated logins update one
                // row instead of adding new ones.
                lockPwd = db.findFirst(Selector.from(UserLockPwd.class).where("userId", "=", loginInfo.getCurrUser().getUserId()));
                if (lockPwd == null) {
                    lockPwd = new UserLockPwd();
                }
                lockPwd.setUserId(loginInfo.getCurrUser().getUserId());
                lockPwd.setAccount(account);
                // The stored login password is the AES encryption of the MD5 hash, not of the
                // plain text.
                String encryptPwd = AesUtils.encrypt(password, "PLACEHOLDER_KEY_");
                lockPwd.setLoginPwd(encryptPwd);
                // Resetting to "use gesture, but none set" makes the check below route the user to
                // SetGesturePasswordActivity.
                if (isRemovePwd) {
                    lockPwd.setHasSetLockPwd(false);
                    lockPwd.setUseLockPwd(true);
                    lockPwd.setPwd("");
                }
                // Always turned on after an explicit login, whatever the record held before.
                lockPwd.setAutoLogin(true);
                // The table is created, if needed, just before the write; the lookup above already
                // ran against it.
                db.createTableIfNotExist(UserLockPwd.class);
                db.saveOrUpdate(lockPwd);
                if (!lockPwd.isHasSetLockPwd() && lockPwd.isUseLockPwd()) {
                    Intent i = new Intent(LoginActivity.this, SetGesturePasswordActivity.class);
                    startActivity(i);
                } else {
                    // MainActivity is started only when AppManager holds no instance; otherwise
                    // finishing this screen reveals the one already running.
                    MainActivity mainInstance = (MainActivity) AppManager.getAppManager().getActivity(MainActivity.class);
                    if (mainInstance == null) {
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                }
                // Placed inside the try, so a DbException leaves this screen open even though
                // login info was already set and broadcast.
                finish();
            } catch (DbException e) {
                e.printStackTrace();
            } finally {
                // The database handle is closed on both the success and the exception path.
                db.close();
            }
        }
    }

    /**
     * Checks run in order and the first failure shows its toast. For example, an empty account
     * reports "account is null" without the password ever being checked.
     */
    private boolean validateInput() {
        account = accountEdit.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.getInstant().show(this, getString(R.string.validate_account_isnull));
        } else if (!NumberFormatUtils.validatePhone(account) && !NumberFormatUtils.validateEmail(account)) {
            ToastUtils.getInstant().show(this, getString(R.string.validate_login_account_format));
        } else if (!NumberFormatUtils.validateLoginPwd(pwdEdit.getText().toString().trim())) {
            ToastUtils.getInstant().show(this, getString(R.string.validate_login_pwd_format));
        } else {
            return true;
        }

        return false;
    }

    /**
     * Called for response code 200007. It reads singleResult.errorTimes and maxErrorTimes from the
     * response data. With 5 of 5 errors, a dialog offers password recovery; with 3 of 5, only a
     * toast appears.
     */
    protected void onLoginFailed(String data, String errorMsg) {
        //登录失败 判断失败次数，达到上限提示找回密码
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("singleResult")) {
                JSONObject singleResult = jsonObject.getJSONObject("singleResult");
                if (singleResult.has("errorTimes")) {
                    int loginTimes = singleResult.getInt("errorTimes");
                    // If errorTimes is present but maxErrorTimes is not, getInt throws and the
                    // catch below falls back to a toast.
                    int maxLoginTimes = singleResult.getInt("maxErrorTimes");
                    if (loginTimes >= maxLoginTimes) {
                        DialogUtils.confirm(this, errorMsg, "找回密码", "取消",
                                new ForgetPwdDialogListener(this));
                    } else {
                        ToastUtils.getInstant().show(this, errorMsg);
                    }
                } else {
                    ToastUtils.getInstant().show(this, errorMsg);
                }
            } else {
                ToastUtils.getInstant().show(this, errorMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.getInstant().show(this, errorMsg);
        }
    }
}
