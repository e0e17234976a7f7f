/*
 * Verifies the currently bound email before a change, using the address stored on the logged-in
 * user rather than typed input. onCreate sets the layout. bindBackButton then finds the views,
 * shows the masked address and attaches both listeners. requestSendCode asks the server for a code
 * and submitVerifyCode checks the typed code, both with type "203" and the stored address.
 */
package com.weldetec.gold.ui.setting.account;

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
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;

/***
 * 更换绑定邮箱：验证当前绑定的邮箱
 */
public class ChangeBindEmailActivity extends BaseActivity {

    TextView changeButton;
    TextView emailText; //显示用户当前绑定的邮箱
    private EditText codeInput;
    private Button sendCodeButton;

    ChangeBindEmailCountDownTimer callback;

    private String currentEmail;

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        ((TextView) findViewById(R.id.tv_title_content)).setText("更换绑定邮箱");
        changeButton = (TextView) findViewById(R.id.tv_click_get_code);
        emailText = (TextView) findViewById(R.id.tv_email_number);
        codeInput = (EditText) findViewById(R.id.et_code);
        sendCodeButton = (Button) findViewById(R.id.btn_change_email_next);
        currentEmail = GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getEmail();
        // Masking is skipped when the stored value is empty or already contains "*", which leaves
        // the layout's own text in place.
        if (!TextUtils.isEmpty(currentEmail) && !currentEmail.contains("*")) {
            emailText.setText(AppUtil.hideUsername(currentEmail));
        }
        changeButton.setOnClickListener(new ChangeBindEmailSubmitListener(this));
        sendCodeButton.setOnClickListener(new ChangeBindEmailSendCodeListener(this));
    }

    protected void submitVerifyCode() {
        // An empty stored address blocks both requests with the same toast, so nothing is sent for
        // a user without a bound email.
        if (TextUtils.isEmpty(currentEmail)) {
            ToastUtils.getInstant().show(this, "您还没绑定邮箱，请先绑定邮箱后，才能修改");
        } else if (codeInput.getText().length() < 1) {
            ToastUtils.getInstant().show(this, "请输入验证码");
        } else {
            RequestParams rp = new RequestParams();
            // The stored value is sent as is, even when it was not displayed.
            rp.put("verifyMethod", currentEmail);
            rp.put("type", "203");
            rp.put("verifyCode", codeInput.getText().toString().trim());
            ApiClient.getInstance().checkSecurityCode(rp, new ChangeBindEmailVerifyCallback(this));
        }
    }

    /**
     * request the server to send verify code
     */
    protected void requestSendCode() {
        if (TextUtils.isEmpty(currentEmail)) {
            ToastUtils.getInstant().show(this, "您还没绑定邮箱，请先绑定邮箱后，才能修改");
        } else {
            RequestParams rp = new RequestParams();
            rp.put("verifyMethod", currentEmail);
            rp.put("type", "203");
            ApiClient.getInstance().getSecurityCode(rp, new ChangeBindEmailCodeCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.change_bind_email_layout, null);
        setContentView(contentView);
        bindBackButton();
    }
}
