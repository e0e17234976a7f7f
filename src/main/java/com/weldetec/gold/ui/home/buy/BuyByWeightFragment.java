/*
 * Lets the user buy gold by weight entered in a GramEdittext set to BUY mode; confirming checks
 * the daily limits and requests a pre-order by weight, whose reply goes to PreOrderCallback. A
 * Timer started in onResume reloads the cached price through priceHandler every minute until
 * onDestroy cancels it. The experience picker is shown only when a non-empty list reaches
 * refreshExpList, and a pick sets useExperience, which changes what gotoConfirm sends to the
 * confirm screen.
 */
package com.weldetec.gold.ui.home.buy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldetec.gold.BaseFragment;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.ExperienceBean;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.StringUtils;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.widgets.GramEdittext;

import java.util.ArrayList;
import java.util.List;

public class BuyByWeightFragment extends BaseFragment implements ExperienceListListener {

	private View rootView;
	GramEdittext weightEdit;
	TextView priceView;
	TextView amountView;
	CheckBox agreeCheckBox;

	private LinearLayout experienceLayout;
	TextView experienceAmountView;

	int experienceId;
	String pendingOrderId;
	private java.util.Timer priceTimer;

	/**
	 * Read by gotoConfirm and sent as orderBookId when no experience is used.
	 */
	String orderBookId;
	List<ExperienceBean> experienceList = new ArrayList<ExperienceBean>(3);
	boolean useExperience = false;
	@SuppressLint("HandlerLeak")
	Handler priceHandler = new WeightPriceHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_buy_by_weight, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		rootView = getView();
		initViews();
		bindListeners();
	}

	private void initViews() {
		weightEdit = (GramEdittext) rootView.findViewById(R.id.weight_edit);
		priceView = (TextView) rootView.findViewById(R.id.price_weight_edit);
		amountView = (TextView) rootView.findViewById(R.id.amount_weight_edit);
		experienceLayout = (LinearLayout) rootView
				.findViewById(R.id.exp_spinner);
		experienceAmountView = (TextView) rootView
				.findViewById(R.id.experience_amount);
		experienceAmountView.setText(getActivity().getString(
				R.string.experience_amount_hint));
		agreeCheckBox = (CheckBox) rootView.findViewById(R.id.agree_checkbox);

		weightEdit.setType("BUY");
		weightEdit.setTextWatcher(new WeightTextWatcher(this));
		// Logged-out users get no list, which hides the picker; logged-in users take the host's
		// list, so the host must be a BuyGoldActivity.
		if (!GoldApplication.getInstance().isLogined()) {
			refreshExpList(null);
		} else {
			refreshExpList(((BuyGoldActivity) getActivity()).experienceList);
		}
	}

	private void bindListeners() {
		rootView.findViewById(R.id.confirm_button).setOnClickListener(
				new ConfirmClickListener(this));
		experienceLayout.setOnClickListener(new ExpSpinnerClickListener(this));
		rootView.findViewById(R.id.learn_link).setOnClickListener(
				new AgreementClickListener(this));
	}

	final void submitOrder() {
		// Order of checks: empty field, below the daily minimum, then above the maximum; each
		// parse drops a 克 suffix, e.g. "2.5克" reads as 2.5.
		if (weightEdit.getText().toString().trim().length() == 0) {
			ToastUtils.getInstant().show(
					getActivity(),
					getString(R.string.hint_order_amount));
		} else if (Double
				.parseDouble(weightEdit.getText().toString().trim()
						.replace("克", "")) < BuyGoldActivity.getMinBuyWeight()) {
			ToastUtils.getInstant().show(
					getActivity(),
					"当日最小买金克重为" + BuyGoldActivity.getMinBuyWeight() + "克");
		} else if (Double
				.parseDouble(weightEdit.getText().toString().trim()
						.replace("克", "")) > BuyGoldActivity
				.getMaxBuyWeight()) {
			ToastUtils.getInstant().show(
					getActivity(),
					"当日最大买金克重为" + BuyGoldActivity.getMaxBuyWeight() + "克");
		} else {
			// Unlike the amount screen, the request carries the weight rather than an amount, with
			// buyFlag 1.
			RequestParams params = new RequestParams();
			params.put("weight",
					weightEdit.getText().toString().trim().replace("克", ""));
			params.put("buyFlag", "1");
			ApiClient.getInstance().getBuyOrderBookInfo(params,
					new PreOrderCallback(this));
		}
	}

	/**
	 * buyWeight is normalised by formatStr3 after dropping 克. Type 3 sends the stripped experience
	 * amount and id; otherwise type is 1 when the shown amount is at most the cached available
	 * balance and 2 when above it, empty values as 0, e.g. 200 against 300 available gives 1.
	 */
	public void gotoConfirm(int goldPriceLockTime) {
		String buyWeight = NumberFormatUtils.formatStr3(weightEdit.getText()
				.toString().replace("克", ""));
		String buyPrice = priceView.getText().toString();
		String amount = amountView.getText().toString();
		String experienceAmount = experienceAmountView.getText().toString();

		Intent intent = new Intent(getActivity(), BuyGoldConfirmActivity.class);
		intent.putExtra("buyWeight", buyWeight);
		intent.putExtra("buyPrice", buyPrice);
		intent.putExtra("goldPriceLockTime", goldPriceLockTime);

		int type;
		if (useExperience) {
			type = 3;
			intent.putExtra("amount",
					experienceAmount.replace("元", ""));
			intent.putExtra("experienceId", experienceId);
		} else {
			intent.putExtra("orderBookId", orderBookId);
			intent.putExtra("amount", amount);

			String amountStr = StringUtils.isEmptyOrNull(amount) ? "0" : amount;
			String availableAmount = GoldApplication.getInstance()
					.getUserLoginInfo().getAccountInfo().getAvailableAmount();
			String availableAmountStr = StringUtils
					.isEmptyOrNull(availableAmount) ? "0" : availableAmount;
			type = Double.parseDouble(amountStr) <= Double
					.parseDouble(availableAmountStr) ? 1 : 2;
		}
		intent.putExtra("type", type);
		getActivity().startActivity(intent);
	}

	@Override
	public void refreshExpList(List<ExperienceBean> expList) {
		// A null or empty list only hides the picker and keeps the previous experienceList.
		if (expList != null && expList.size() > 0) {
			experienceLayout.setVisibility(View.VISIBLE);
			experienceList = expList;
		} else {
			experienceLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The null check stops repeated resumes from stacking timers; the first run is immediate,
		// then every 60000 ms until onDestroy.
		if (priceTimer == null) {
			priceTimer = new java.util.Timer();
			priceTimer.schedule(new WeightPriceTask(this), 0, 60000);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (priceTimer != null) {
			priceTimer.cancel();
			priceTimer = null;
		}
	}
}
