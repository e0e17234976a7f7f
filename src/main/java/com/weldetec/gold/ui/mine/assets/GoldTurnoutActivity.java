/*
 * Shows a transfer-out confirmation screen for one order. onCreate reads the order id from the id
 * extra, finds the views, attaches a password listener and a confirm-button listener, and calls
 * getData, which requests details with a GoldTurnoutDetailCallback. refreshTexts formats the
 * amount, income and percent string fields into the three text views.
 */
package com.weldetec.gold.ui.mine.assets;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.widgets.TraderPWDEditText;

public class GoldTurnoutActivity extends BaseActivity {
	String orderId;
	String amountValue;
	String percentValue;
	String incomeValue;
	String totalValue;
	Context context;
	/**
	 * Created with the activity itself when the object is constructed, before onCreate runs.
	 */
	Handler turnoutHandler = new GoldTurnoutHandler(this);
	TraderPWDEditText passwordInput;

	private TextView amountText, priceText, percentText;
	private Button confirmButton;

	private void bindListeners() {
		passwordInput.setOnTraderPasswordListener(new GoldTurnoutPasswordListener(this));
		confirmButton.setOnClickListener(new GoldTurnoutClickListener(this));
	}

	/**
	 * Reads the string fields, so they must be set first; a percentValue of 2.5 is shown as 2.5%.
	 */
	final void refreshTexts() {
		priceText.setText(String.format(getString(R.string.gold_turnout_data_price), NumberFormatUtils.formatStr2(incomeValue)));
		amountText.setText(String.format(getString(R.string.gold_turnout_data_amount), NumberFormatUtils.formatStr3(amountValue)));
		percentText.setText(percentValue + "%");

	}

	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		TextView titleText = (TextView) findViewById(R.id.tv_title_text);
		titleText.setText("转出确认");
		amountText = (TextView) findViewById(R.id.amount);
		priceText = (TextView) findViewById(R.id.price);
		percentText = (TextView) findViewById(R.id.percent);
		passwordInput = (TraderPWDEditText) findViewById(R.id.trader_pwd_input);
		confirmButton = (Button) findViewById(R.id.confirmButton);

	}

	/**
	 * Sends orderId as the id parameter; onCreate assigns orderId before calling this.
	 */
	public void getData() {
		RequestParams params = new RequestParams();
		params.put("id", orderId);
		ApiClient.getInstance().getBoxinConfirmInfoOut(new GoldTurnoutDetailCallback(this), params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.a_box_gold_turntout, null);
		setContentView(contentView);
		context = this;
		orderId = getIntent().getStringExtra("id");

		bindBackButton();
		bindListeners();
		getData();
	}

}
