/*
 * Runs the phone registration screen. Tapping "get code" validates the phone number and requests
 * an SMS code; SendCodeCallback then starts a 60-second CodeCountDownTimer. Tapping register
 * validates the whole form and asks the server to check the code. CheckCodeCallback calls
 * doRegister, and RegisterCallback calls onRegisterSuccess. That final step stores the session and
 * lock record, then closes this screen together with the login and purchase screens.
 */
package com.weldetec.gold.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.weldetec.gold.ui.home.boxin.BoxInActivity;
import com.weldetec.gold.ui.home.buy.BuyGoldActivity;
import com.weldetec.gold.ui.setting.gesture.SetGesturePasswordActivity;
import com.weldetec.gold.utils.AesUtils;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    private EditText pwdEdit;
    private EditText confirmPwdEdit;
    private EditText inviteCodeEdit;
    private CheckBox agreeCheckBox;
    private TextView agreementText;
    /**
     * Package-private so CodeCountDownTimer can change its text, state and background.
     */
    Button getCodeButton;
    private Button registerButton;
    /**
     * The running resend countdown, kept so onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // contentView is an inherited field and is set before setContentView.
        contentView = View.inflate(this, R.layout.activity_register, null);
        setContentView(contentView);
        // Looks up the views that bindListeners needs, so it must run first.
        bindBackButton();
        bindListeners();
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        TextView titleView = (TextView) findViewById(R.id.txt_title);
        titleView.setText(R.string.txt_register_now);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verify_code);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        confirmPwdEdit = (EditText) findViewById(R.id.et_pwd_ensure);
        inviteCodeEdit = (EditText) findViewById(R.id.et_invite_code);
        agreeCheckBox = (CheckBox) findViewById(R.id.checkbox_agree);
        agreementText = (TextView) findViewById(R.id.txt_agreement);
        getCodeButton = (Button) findViewById(R.id.btn_get_verify_code);
        registerButton = (Button) findViewById(R.id.btn_register_now);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick or onFinish calls from touching this activity's button
        // after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Called by SendCodeCallback with 60000 ms. With a 1000 ms interval, the button label counts
     * down roughly once per second.
     */
    void startCountDown(long millisInFuture) {
        countDownTimer = new CodeCountDownTimer(this,
                millisInFuture, 1000l).start();
    }

    private void bindListeners() {
        agreementText.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (!checkClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.txt_agreement:
                // Shows the bundled user-agreement HTML page in a web dialog.
                DialogUtils.showWebAlert(this, "file:///android_asset/html/userAgreement.html",
                        getString(R.string.text_user_agreement));
                break;
            case R.id.btn_get_verify_code:    //验证码
                requestSecurityCode();
                break;
            case R.id.btn_register_now:    //注册
                checkSecurityCode2();
                break;
        }
    }

    /**
     * Sends the phone number, type 101 and the typed code for a server check. Registration itself
     * only starts from CheckCodeCallback once that check returns 000000.
     */
    private void checkSecurityCode2() {
        if (validateRegisterInput()) {
            RequestParams params = new RequestParams();
            params.put("verifyMethod", phoneEdit.getText().toString().trim());
            params.put("type", "101");
            params.put("verifyCode", verifyCodeEdit.getText().toString().trim());
            ApiClient.getInstance().checkSecurityCode(params, new CheckCodeCallback(this));
        }
    }

    private void requestSecurityCode() {
        if (validatePhoneInput()) {
            RequestParams params = new RequestParams();
            params.put("verifyMethod", phoneEdit.getText().toString().trim());
            params.put("type", "101");
            // Uses the same type 101 as the check request, and validates only the phone number,
            // not the rest of the form.
            ApiClient.getInstance().getSecurityCode(params, new SendCodeCallback(this));
        }
    }

    /**
     * Reads every field again at the time the code check returns, so edits made while that request
     * was in flight are what get sent.
     */
    final void doRegister() {
        RequestParams params = new RequestParams();
        String account = phoneEdit.getText().toString().trim();
        // As at login, only the MD5 of the trimmed password is sent and later stored.
        String password = AppUtil.getMD5(pwdEdit.getText().toString().trim());
        params.put("accountName", account);
        params.put("userPwd", password);
        // The invite code is optional and sent only when it is not blank after trimming.
        if (!TextUtils.isEmpty(inviteCodeEdit.getText().toString().trim())) {
            params.put("inviteCode", inviteCodeEdit.getText().toString().trim());
        }
        params.put("iregVCode", verifyCodeEdit.getText().toString().trim());
        ApiClient.getInstance().register(params, new RegisterCallback(this, account, password));
    }

    /**
     * The first failing check shows its toast and returns false. For example, a 7-character code
     * fails the length check before the password is examined, while an empty code fails the
     * earlier check.
     */
    private boolean validateRegisterInput() {
        if (phoneEdit.getText().toString().trim().length() == 0) {
            ToastUtils.getInstant().show(this, getString(R.string.validate_phone_isnull));
        } else if (!NumberFormatUtils.validatePhone(phoneEdit.getText().toString().trim())) {
            ToastUtils.getInstant().show(this, getString(R.string.validate_phone_errorstyle));
        } else if (verifyCodeEdit.getText().toString().trim().length() == 0) {
            ToastUtils.getInstant().show(this, getString(R.string.validate_verify_code_isnull));
        } else if (verifyCodeEdit.getText().toString().trim().length() > 6) {
            ToastUtils.getInstant().show(this, getString(R.string.validate_verify_code_length));
        } else if (!NumberFormatUtils.validateLoginPwd(pwdEdit.getText().toString().trim())) {
            ToastUtils.getInstant().show(this, getString(R.string.validate_login_pwd_format));
        } else if (!pwdEdit.getText().toString().trim().equals(confirmPwdEdit.getText().toString().trim())) {
            ToastUtils.getInstant().show(this, getString(R.string.validate_loginpwd_not_equal));
        } else if (!agreeCheckBox.isChecked()) {
            ToastUtils.getInstant().show(this, getString(R.string.validate_read_agreement));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Validates only the phone field, for the "get code" request.
     */
    private boolean validatePhoneInput() {
        if (phoneEdit.getText().toString().trim().length() == 0) {
            ToastUtils.getInstant().show(this, getString(R.string.validate_phone_isnull));
        } else if (!NumberFormatUtils.validatePhone(phoneEdit.getText().toString().trim())) {
            ToastUtils.getInstant().show(this, getString(R.string.validate_phone_errorstyle));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Called by RegisterCallback on code 000000 with the phone number and the MD5 password. It
     * mirrors the login save, but leaves the auto-login and gesture fields as loaded or defaulted.
     * If no UserLoginInfo can be parsed, nothing happens.
     */
    protected void onRegisterSuccess(String data, String account, String password) {
        UserLoginInfo userLoginInfo = BeanParser.getInstance().analyUserLoginInfo(data);
        if (userLoginInfo != null) {
            GoldApplication.getInstance().setUserLoginInfo(userLoginInfo);
            Intent intent = new Intent("com.weldetec.gold.login_success");
            sendBroadcast(intent);
            DbUtils db = DbUtils.create(GoldApplication.getInstance());
            try {
                UserLockPwd userLockPwd = db.findFirst(Selector.from(UserLockPwd.class)
                        .where("userId", "=", userLoginInfo.getCurrUser().getUserId()));
                if (userLockPwd == null) {
                    userLockPwd = new UserLockPwd();
                }
                userLockPwd.setUserId(userLoginInfo.getCurrUser().getUserId());
                userLockPwd.setAccount(account);
                // The stored login password is the AES encryption of the MD5 hash.
                String encryptPwd = AesUtils.encrypt(password, "PLACEHOLDER_KEY_");
                userLockPwd.setLoginPwd(encryptPwd);
                db.createTableIfNotExist(UserLockPwd.class);
                db.saveOrUpdate(userLockPwd);
                // Gesture setup is opened only when the record has gesture use enabled but no
                // gesture saved.
                if (!userLockPwd.isHasSetLockPwd() && userLockPwd.isUseLockPwd()) {
                    Intent i = new Intent(RegisterActivity.this, SetGesturePasswordActivity.class);
                    startActivity(i);
                }
                // These screens are closed so the user does not land back on login or an
                // interrupted purchase flow.
                AppManager.getAppManager().finishActivity(LoginActivity.class);
                AppManager.getAppManager().finishActivity(BuyGoldActivity.class);
                AppManager.getAppManager().finishActivity(BoxInActivity.class);
                // Inside the try, so a DbException leaves the registration screen and the others
                // open.
                finish();
            } catch (DbException e) {
                e.printStackTrace();
            } finally {
                db.close();
            }
        }
    }
}
