/*
 * Presents two rows that lead to password recovery or password change, and starts the matching
 * screen when one is tapped. onCreate sets the layout, and bindBackButton then finds both rows and
 * registers this activity as their click listener.
 */
package com.weldetec.gold.ui.setting.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;

/***
 * 修改登录密码和找回登录密码界面
 */
public class CAndFLoginPwdActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout findPwdLayout;

    private LinearLayout changePwdLayout;

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        ((TextView) findViewById(R.id.tv_title_content)).setText(getString(R.string.change_password_title));
        findPwdLayout = (LinearLayout) findViewById(R.id.ll_forget_login_password);
        changePwdLayout = (LinearLayout) findViewById(R.id.ll_change_login_password);
        findPwdLayout.setOnClickListener(this);
        changePwdLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Nothing happens unless BaseActivity's checkClick accepts the view id.
        if (checkClick(v.getId())) {
            switch (v.getId()) {
                case R.id.ll_forget_login_password:
                    Intent intent = new Intent(CAndFLoginPwdActivity.this,FindLoginPassActivity.class);
                    // The recovery screen is told it was not opened from login and receives the
                    // current user's phone number.
                    intent.putExtra("isFromLogin",false);
                    intent.putExtra("phoneNum", GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getPhone());
                    startActivity(intent);
                    break;
                case R.id.ll_change_login_password:
                    // Started without extras, unlike the recovery screen.
                    startActivity(new Intent(CAndFLoginPwdActivity.this,ChangeLoginPassActivity.class));
                    break;
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this,R.layout.c_f_login_pwd_layout,null);
        setContentView(contentView);
        bindBackButton();
    }
}
