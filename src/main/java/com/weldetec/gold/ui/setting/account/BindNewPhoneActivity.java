/*
 * Collects a new phone number and its verification code when changing the bound phone. onCreate
 * inflates one layout, bindBackButton finds the views, and bindListeners wires them, in that
 * order. requestSendCode asks for a code, and submitVerifyCode checks it once validateInput
 * passes; both send type "104". requestBindMobile then submits the trimmed number.
 */
package com.weldetec.gold.ui.setting.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;

/***
 * 更换绑定手机：输入新手机号界面
 */
public class BindNewPhoneActivity extends BaseActivity {
    EditText phoneInput;
    private EditText codeInput;
    private Button sendCodeButton;
    TextView codeHintText;

    BindNewPhoneCountDownTimer callback;

    private void bindListeners() {
        codeHintText.setOnClickListener(new BindNewPhoneFirstClickListener(this));
        sendCodeButton.setOnClickListener(new BindNewPhoneClickListener(this));
    }

    /**
     * Returns true only when all three checks pass: number present, number format, then code
     * present. The first failure shows that check's string resource as a toast and returns false.
     * The format is tested on the untrimmed text.
     */
    private boolean validateInput() {
        boolean ret = false;
        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            ToastUtils.getInstant().show(this, this.getString(R.string.account_phone_empty_alert));
        } else if (!NumberFormatUtils.validatePhone(phoneInput.getText().toString())) {
            ToastUtils.getInstant().show(this, this.getString(R.string.account_phone_invalid_alert));
        } else if (TextUtils.isEmpty(codeInput.getText().toString())) {
            ToastUtils.getInstant().show(this, this.getString(R.string.account_verify_code_empty_alert));
        } else {
            ret = true;
        }
        return ret;
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        ((TextView) findViewById(R.id.tv_title_content)).setText("更换绑定手机");
        phoneInput = (EditText) findViewById(R.id.et_new_phone);
        codeInput = (EditText) findViewById(R.id.et_code);
        sendCodeButton = (Button) findViewById(R.id.btn_get_vercode_add_mail);
        codeHintText = (TextView) findViewById(R.id.tv_click_get_code);
    }

    protected void submitVerifyCode(){
        if(validateInput()){
            RequestParams rp = new RequestParams();
            rp.put("verifyMethod",phoneInput.getText().toString().trim());
            rp.put("type", "104");
            rp.put("verifyCode", codeInput.getText().toString().trim());
            ApiClient.getInstance().checkSecurityCode(rp,new BindNewPhoneVerifyCallback(this));
        }
    }

    /**
     * Validates nothing itself and reads the field at call time, so the number bound is whatever
     * the field holds then.
     */
    protected void requestBindMobile(){
        RequestParams rp = new RequestParams();
        rp.put("phone", phoneInput.getText().toString().trim());
        ApiClient.getInstance().submitBindMobile(new BindNewPhoneSubmitCallback(this), rp);
    }

    /***
     * 向服务器获取验证码
     */
    protected void requestSendCode() {
        // Checks the number only, not the code field, and uses the same messages as validateInput.
        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            ToastUtils.getInstant().show(this, this.getString(R.string.account_phone_empty_alert));
        } else if (!NumberFormatUtils.validatePhone(phoneInput.getText().toString())) {
            ToastUtils.getInstant().show(this, this.getString(R.string.account_phone_invalid_alert));
        } else {
            RequestParams rp = new RequestParams();
            rp.put("verifyMethod",phoneInput.getText().toString().trim());
            rp.put("type", "104");
            ApiClient.getInstance().getSecurityCode(rp,new BindNewPhoneCodeSentCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.account_type_newphone_input_layout, null);
        setContentView(contentView);
        bindBackButton();
        bindListeners();
    }
}
