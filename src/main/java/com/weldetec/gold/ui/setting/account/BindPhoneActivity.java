/*
 * Shows one of two phone screens for the logged-in user, chosen in onCreate from the user's phone
 * flag: a bound view with the masked number and a change row, or an entry form. In the form,
 * requestSendCode asks for a code, submitVerifyCode checks it with type "102", and
 * requestBindMobile submits the trimmed number. phoneBound is set before initLayout. initLayout
 * then inflates, sets the content view, looks up views and attaches listeners, and each of those
 * steps reads phoneBound.
 */
package com.weldetec.gold.ui.setting.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;

/***
 * 绑定手机号界面
 */
public class BindPhoneActivity extends BaseActivity {

    /**
     * Package-private along with verifyButton, hintText and callback, so same-package classes can
     * reach them; null on the bound screen.
     */
    EditText phoneInput;
    private EditText codeInput;
    private Button sendCodeButton;

    Button verifyButton;
    CharSequence hintText;
    //显示用户绑定的手机号
    private TextView phoneText;

    BindPhoneCountDownTimer callback;

    private RelativeLayout phoneLayout;
    private boolean phoneBound = false;
    private String currentPhone;

    private void initLayout() {
        if (phoneBound) {
            contentView  = View.inflate(this,R.layout.api_phone_bind_success_layout,null);
        } else {
            contentView  = View.inflate(this,R.layout.api_mobilematch_layout,null);
        }
        setContentView(contentView);
        bindBackButton();
        bindListeners();
    }

    /**
     * Uses only the fields that bindBackButton found for the same mode, so it must run after it;
     * on the bound screen only the change row gets a listener.
     */
    private void bindListeners() {
        if (phoneBound) {
            phoneLayout.setOnClickListener(new BindPhoneChangeClickListener(this));
        } else {
            phoneInput.addTextChangedListener(new BindPhoneTextWatcher(this));
            verifyButton.setOnClickListener(new BindPhoneFirstClickListener(this));
            sendCodeButton.setOnClickListener(new BindPhoneClickListener(this));
        }
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        ((TextView) findViewById(R.id.tv_title_content)).setText("绑定手机");
        // The change-row listener for this branch is attached in bindListeners, not here.
        if (phoneBound) {
            currentPhone = GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getPhone();
            phoneText = (TextView) findViewById(R.id.tv_phone_number);
            phoneLayout = (RelativeLayout) findViewById(R.id.rl_bind_change);
            phoneText.setText(AppUtil.hideUsername(currentPhone));
        } else {
            phoneInput = (EditText) findViewById(R.id.et_phone);
            codeInput = (EditText) findViewById(R.id.et_verify_code);
            verifyButton = (Button) findViewById(R.id.btn_next);
            sendCodeButton = (Button) findViewById(R.id.btn_get_code);
        }
    }

    protected void submitVerifyCode(){
        // Same order of checks as BindNewPhoneActivity.validateInput, but emptiness is tested by
        // length, so spaces alone count as input.
        if (phoneInput.getText().length() < 1) {
            ToastUtils.getInstant().show(this, this.getString(R.string.account_phone_empty_alert));
        } else if (!NumberFormatUtils.validatePhone(phoneInput.getText().toString())) {
            ToastUtils.getInstant().show(this, this.getString(R.string.account_phone_invalid_alert));
        } else if (codeInput.getText().length() < 1) {
            ToastUtils.getInstant().show(this, this.getString(R.string.account_verify_code_empty_alert));
        } else {
            RequestParams rp = new RequestParams();
            rp.put("verifyMethod",phoneInput.getText().toString().trim());
            rp.put("type", "102");
            rp.put("verifyCode", codeInput.getText().toString().trim());
            ApiClient.getInstance().checkSecurityCode(rp,new BindPhoneVerifyCallback(this));
        }
    }


    /**
     * Performs no validation and reads the field at call time.
     */
    protected void requestBindMobile(){
        RequestParams rp = new RequestParams();
        rp.put("phone", phoneInput.getText().toString().trim());
        ApiClient.getInstance().submitBindMobile(new BindPhoneSuccessCallback(this), rp);
    }

    /***
     * 向服务器获取验证码
     */
    protected void requestSendCode() {
        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            ToastUtils.getInstant().show(this, this.getString(R.string.account_phone_empty_alert));
        } else if (!NumberFormatUtils.validatePhone(phoneInput.getText().toString().trim())) {
            ToastUtils.getInstant().show(this, this.getString(R.string.account_phone_invalid_alert));
        } else {
            RequestParams rp = new RequestParams();
            rp.put("verifyMethod",phoneInput.getText().toString().trim());
            rp.put("type", "102");
            ApiClient.getInstance().getSecurityCode(rp,new BindPhoneCodeSentCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the exact value "Y" selects the bound screen; null or any other value gives the
        // entry form.
        phoneBound = "Y".equals(GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getPhoneFlag());
        initLayout();
    }
}
