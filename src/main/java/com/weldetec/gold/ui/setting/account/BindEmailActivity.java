/*
 * Shows one of two email screens for the logged-in user, picked in onCreate from the user's email
 * flag. One is a bound view with the masked address and a change row; the other is an entry form
 * for a new address. In the form, requestSendCode asks the server for a code and submitVerifyCode
 * checks it. handleBindResult then submits the binding when the result code is "000000".
 * emailBound is set before initLayout, and views are looked up only after setContentView, so that
 * order must stay.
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
 * 绑定邮箱界面
 */
public class BindEmailActivity extends BaseActivity {
    /**
     * Package-private, like sendCodeButton and callback, so same-package classes can reach it; it
     * stays null on the bound screen.
     */
    EditText emailInput;
    private EditText codeInput;
    Button sendCodeButton;
    private Button verifyButton;
    private TextView emailText;//显示用户绑定的邮箱

    private RelativeLayout emailLayout;
    private boolean emailBound = false;
    private String currentEmail;

    BindEmailCountDownTimer callback;

    /**
     * The layout chosen here and the view lookup in bindBackButton both read emailBound, so
     * onCreate must set it first.
     */
    private void initLayout() {
        if (emailBound) {
            contentView = View.inflate(this, R.layout.api_email_bind_success_layout, null);
        } else {
            contentView = View.inflate(this, R.layout.api_mailmatch_layout, null);
        }
        setContentView(contentView);
        bindBackButton();
    }

    /**
     * 处理验证码校验结果，成功后提交绑定邮箱
     */
    protected void handleBindResult(String rc, String msg) {
        // Only the exact code "000000" goes on to the bind request; any other code shows msg as a
        // toast and submits nothing.
        if ("000000".equals(rc)) {
            RequestParams rp = new RequestParams();
            // The address is read from the field again at this point, so text edited after the
            // code check is what gets bound.
            rp.put("email", emailInput.getText().toString().trim());
            ApiClient.getInstance().submitBindEmail(new BindEmailSubmitCallback(this), rp);
        } else {
            ToastUtils.getInstant().show(this, msg);
        }
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        ((TextView) findViewById(R.id.tv_title_content)).setText("绑定邮箱");
        // Each branch looks up only the views of the layout inflated for its mode, and the other
        // branch's fields stay null.
        if (emailBound) {
            currentEmail = GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getEmail();
            emailText = (TextView) findViewById(R.id.tv_email_address);
            emailLayout = (RelativeLayout) findViewById(R.id.rl_bind_change);
            emailText.setText(AppUtil.hideUsername(currentEmail));
            emailLayout.setOnClickListener(new BindEmailChangeListener(this));
        } else {
            sendCodeButton = (Button) findViewById(R.id.btn_get_email_code);
            emailInput = (EditText) findViewById(R.id.et_email);
            codeInput = (EditText) findViewById(R.id.et_verify_code);
            verifyButton = (Button) findViewById(R.id.btn_verify_email);
            verifyButton.setOnClickListener(new BindEmailSubmitListener(this));
            sendCodeButton.setOnClickListener(new BindEmailClickListener(this));
        }
    }

    protected void submitVerifyCode() {
        // Emptiness and format are tested on the untrimmed text, while the request sends the
        // trimmed text; requestSendCode trims before both tests.
        if (emailInput.getText().toString().equals("")) {
            ToastUtils.getInstant().show(this, "请输入邮箱");
        } else if (codeInput.getText().toString().equals("")) {
            ToastUtils.getInstant().show(this, "请输入验证码");
        } else {
            if (!NumberFormatUtils.validateEmail(emailInput.getText().toString())) {
                ToastUtils.getInstant().show(this, "请输入正确的邮箱格式");
            } else {
                RequestParams rp = new RequestParams();
                rp.put("verifyMethod", emailInput.getText().toString().trim());
                // Both requests in this class send type "202", so a change has to be made in both
                // places.
                rp.put("type", "202");
                rp.put("verifyCode", codeInput.getText().toString().trim());
                ApiClient.getInstance().checkSecurityCode(rp, new BindEmailCodeCallback(this));
            }
        }
    }

    protected void requestSendCode() {
        if (TextUtils.isEmpty(emailInput.getText().toString().trim())) {
            ToastUtils.getInstant().show(this, "请输入邮箱");
        } else if (!NumberFormatUtils.validateEmail(emailInput.getText().toString().trim())) {
            ToastUtils.getInstant().show(this, "请输入正确的邮箱格式");
        } else {
            RequestParams rp = new RequestParams();
            rp.put("verifyMethod", emailInput.getText().toString().trim());
            rp.put("type", "202");
            ApiClient.getInstance().getSecurityCode(rp, new BindEmailCodeSentCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the exact value "Y" counts as bound; any other value, including null, gives the
        // entry form.
        emailBound = "Y".equals(GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getEmailFlag());
        initLayout();
    }
}
