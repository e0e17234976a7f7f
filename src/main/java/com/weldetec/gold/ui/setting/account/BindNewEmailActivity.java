/*
 * Collects a new email address and its verification code when changing the bound email. onCreate
 * inflates a single layout, bindBackButton sets the title and finds the views, and bindListeners
 * attaches listeners to those views. bindListeners must therefore run after the lookup.
 * requestSendCode asks the server to send a code and submitVerifyCode checks it, both with type
 * "204" and the trimmed address.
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
 * 输入新邮箱界面
 */
public class BindNewEmailActivity extends BaseActivity {

    EditText emailInput;
    EditText codeInput;
    TextView emailHintText;
    private Button sendCodeButton;

    BindNewEmailCountDownTimer callback;

    /**
     * Called from onCreate after bindBackButton; before that call both views are null.
     */
    private void bindListeners() {
        emailHintText.setOnClickListener(new BindNewEmailClickListener(this));
        sendCodeButton.setOnClickListener(new BindNewEmailNextClickListener(this));
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        ((TextView) findViewById(R.id.tv_title_content)).setText("更换绑定邮箱");
        emailInput = (EditText) findViewById(R.id.et_new_email);
        codeInput = (EditText) findViewById(R.id.et_code);
        emailHintText = (TextView) findViewById(R.id.tv_click_get_code);
        sendCodeButton = (Button) findViewById(R.id.btn_get_vercode_add_mail);
    }

    protected void submitVerifyCode() {
        // Checks run in the order address present, address format, code present, and the first
        // failure shows its toast and stops. Length is measured untrimmed, so spaces alone pass
        // the first check.
        if (emailInput.getText().length() < 1) {
            ToastUtils.getInstant().show(this, "请输入邮箱");
        } else if (!NumberFormatUtils.validateEmail(emailInput.getText().toString().trim())) {
            ToastUtils.getInstant().show(this, "请输入正确的邮箱格式");
        } else if (codeInput.getText().length() < 1) {
            ToastUtils.getInstant().show(this, "请输入验证码");
        } else {
            RequestParams rp = new RequestParams();
            rp.put("verifyMethod", emailInput.getText().toString().trim());
            rp.put("type", "204");
            rp.put("verifyCode", codeInput.getText().toString().trim());
            ApiClient.getInstance().checkSecurityCode(rp, new BindNewEmailSubmitCallback(this));
        }
    }

    /***
     * request the server to send verify code
     */
    protected void requestSendCode() {
        // Only the address is checked here; the code field is ignored, unlike in submitVerifyCode.
        if (TextUtils.isEmpty(emailInput.getText().toString())) {
            ToastUtils.getInstant().show(this, "请输入邮箱地址");
        } else if (!NumberFormatUtils.validateEmail(emailInput.getText().toString().trim())) {
            ToastUtils.getInstant().show(this, "请输入正确的邮箱格式");
        } else {
            RequestParams rp = new RequestParams();
            rp.put("verifyMethod", emailInput.getText().toString().trim());
            rp.put("type", "204");
            ApiClient.getInstance().getSecurityCode(rp, new BindNewEmailCodeSentCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.input_newemail_layout, null);
        setContentView(contentView);
        bindBackButton();
        bindListeners();
    }
}
