/*
 * Shows the account-and-security screen: five rows that each open their own activity, and four
 * labels that show the current user's verification and password status. onCreate loads the layout
 * and wires the views and listeners through the overridden bindBackButton. It then keeps the
 * current user object from the application singleton. Each onResume posts a request for the latest
 * security info and hands the callback this activity. refreshAuthStatus is not called in this
 * class, but its package-private access lets code in this package call it to restyle the labels
 * from the kept user's flags.
 */
package com.weldetec.gold.ui.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.beans.UserLoginInfo;
import com.weldetec.gold.ui.setting.account.BindEmailActivity;
import com.weldetec.gold.ui.setting.account.BindPhoneActivity;
import com.weldetec.gold.ui.setting.account.CAndFLoginPwdActivity;
import com.weldetec.gold.ui.setting.account.RealNameAuthActivity;
import com.weldetec.gold.ui.setting.account.SetTradPassActivity;
import com.weldetec.gold.utils.HttpRequestUtil;

/**
 * @TODO 账户与安全 界面
 * 1.实名认证 {@link com.weldetec.gold.ui.setting.account.RealNameAuthActivity}
 * 2.绑定手机号 {@link com.weldetec.gold.ui.setting.account.BindPhoneActivity}
 * 3.绑定邮箱 {@link com.weldetec.gold.ui.setting.account.BindEmailActivity}
 * 4.登录密码设置 {@link com.weldetec.gold.ui.setting.account.CAndFLoginPwdActivity}
 * 5.交易密码设置 {@link com.weldetec.gold.ui.setting.account.SetTradPassActivity}
 *
 * @FILE com.weldetec.gold.ui.setting.AccountSaveActivity.java
 */
public class AccountSaveActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout realNameLayout, phoneLayout, emailLayout, loginPwdLayout, tradePwdLayout;
    private TextView phoneText, idcardText, dealText, emailText;


    /**
     * Copies of the user's flags, taken fresh on each refreshAuthStatus; "Y" means done, and any
     * other value, null included, is shown as not done.
     */
    private String idcardFlag, phoneFlag, dealFlag, emailFlag;

    /**
     * Read once in onCreate, so the labels reflect newer flags only when this same object has been
     * updated.
     */
    UserLoginInfo.CurrUser currUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = View.inflate(this, R.layout.activity_account_save, null);
        setContentView(contentView);

        // The override looks up every view and sets the click listeners, so it must run after
        // setContentView, or findViewById finds nothing.
        bindBackButton();

        // Assumes a login info object is already held by the application; a null one would throw
        // here.
        currUser = GoldApplication.getInstance().getUserLoginInfo().getCurrUser();
    }

    @Override
    protected void onResume() {
        // Runs every time the screen comes back to the front, so status changed in one of the
        // child screens is requested again on return.
        super.onResume();

        //获取最新安全认证信息
        HttpRequestUtil.getInstance().post("https://www.service.example/platform/user/v1/userSecurityInfo", new AccountSaveResponseCallback(this));
    }

    /**
     * 刷新个人安全认证信息
     */
    final void refreshAuthStatus(){

        idcardFlag = currUser.getIdcardFlag();
        phoneFlag = currUser.getPhoneFlag();
        emailFlag = currUser.getEmailFlag();
        dealFlag = currUser.getDealFlag();

        // Comparing with the literal first makes a null flag fall into the not-done branch instead
        // of throwing.
        if("Y".equals(idcardFlag))
        {
            idcardText.setText(getString(R.string.authenticated));
            idcardText.setTextColor(Color.LTGRAY);
        }
        else {
            idcardText.setText(getString(R.string.set_right_now));
            idcardText.setTextColor(getResources().getColor(R.color.orange_text));
        }

        if("Y".equals(phoneFlag))
        {
            phoneText.setText(getString(R.string.binded));
            phoneText.setTextColor(Color.LTGRAY);
        }
        else {
            phoneText.setText(getString(R.string.bind));
            phoneText.setTextColor(getResources().getColor(R.color.orange_text));
        }

        // For the trade password, done offers a reset and not done offers to set one, each with
        // the same grey or orange styling as the other rows.
        if("Y".equals(dealFlag))
        {
            dealText.setText(getString(R.string.reset));
            dealText.setTextColor(Color.LTGRAY);
        }
        else {
            dealText.setText(getString(R.string.go_to_set));
            dealText.setTextColor(getResources().getColor(R.color.orange_text));
        }

        // An unbound email shows the go-to-set text, while an unbound phone shows the bind text.
        if("Y".equals(emailFlag)){
            emailText.setText(getString(R.string.binded));
            emailText.setTextColor(Color.LTGRAY);
        }
        else {
            emailText.setText(getString(R.string.go_to_set));
            emailText.setTextColor(getResources().getColor(R.color.orange_text));
        }
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        ((TextView) findViewById(R.id.base_header_center)).setText(getString(R.string.account_save));

        // The label found by the cashcard id holds the real-name status set from the idcard flag.
        idcardText = (TextView) findViewById(R.id.cashcard_tv);
        phoneText = (TextView) findViewById(R.id.phone_tv);
        emailText = (TextView) findViewById(R.id.email_tv);
        loginPwdLayout = (RelativeLayout) findViewById(R.id.login_password_rl);
        tradePwdLayout = (RelativeLayout) findViewById(R.id.trade_password_rl);
        dealText = (TextView) findViewById(R.id.dealpwd_tv);

        realNameLayout = (RelativeLayout) findViewById(R.id.cashcard_rl);
        phoneLayout = (RelativeLayout) findViewById(R.id.phone_rl);
        emailLayout = (RelativeLayout) findViewById(R.id.email_rl);

        // All five rows share this activity as their listener, and onClick tells them apart by
        // view id.
        realNameLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        loginPwdLayout.setOnClickListener(this);
        tradePwdLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A view id that matches no case starts nothing.
        Intent intent = new Intent();
        switch (v.getId())
        {
            case R.id.cashcard_rl:
                intent.setClass(this, RealNameAuthActivity.class);
                startActivity(intent);
                break;
            case R.id.phone_rl:
                intent.setClass(this, BindPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.email_rl:
                intent.setClass(this, BindEmailActivity.class);
                startActivity(intent);
                break;
            case R.id.login_password_rl:
                intent.setClass(this, CAndFLoginPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.trade_password_rl:
                intent.setClass(this, SetTradPassActivity.class);
                startActivity(intent);
                break;
        }
    }
}
