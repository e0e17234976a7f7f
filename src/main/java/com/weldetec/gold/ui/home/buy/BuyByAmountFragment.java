/*
 * Lets the user buy gold by money amount: typing an amount updates the weight derived from the
 * shown price, and confirming checks the daily weight limits and requests a pre-order whose reply
 * opens the confirm screen. Views are bound in onActivityCreated, so the listeners and
 * updateWeight rely on that having run. A Timer started in onResume reloads the cached price
 * through priceHandler every minute until onDestroy. An experience pick sets useExperience, which
 * changes the extras sent to the confirm screen.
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
import android.widget.EditText;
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

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BuyByAmountFragment extends BaseFragment implements ExperienceListListener {

	private View rootView;
	TextView priceView;
	private LinearLayout experienceLayout;
	TextView experienceAmountView;
	TextView weightView;
	EditText amountEdit;
	CheckBox agreeCheckBox;

	/**
	 * Set by AmountExperienceSelectListener; lastExperienceAmount holds the picked amount without
	 * 元, and AmountTextWatcher compares the typed text against it.
	 */
	int experienceId;
	String lastExperienceAmount;
	private java.util.Timer priceTimer;

	String orderBookId;
	List<ExperienceBean> experienceList = new ArrayList<ExperienceBean>(3);
	/**
	 * Cleared by AmountTextWatcher once the typed amount stops matching lastExperienceAmount.
	 */
	boolean useExperience = false;
	@SuppressLint("HandlerLeak")
	Handler priceHandler = new AmountPriceHandler(this);
	boolean orderBookReady = false;

	/**
	 * Weight is amount divided by the price label, truncated to three decimals; e.g. 100 at 235.00
	 * is 0.42553..., shown as "0.425". A non-numeric price label makes Double.valueOf throw.
	 */
	void updateWeight(double amount) {
		double weight = amount / Double.valueOf(priceView.getText().toString());
		DecimalFormat nf = new DecimalFormat("#0.000");
		nf.setRoundingMode(RoundingMode.DOWN);
		weightView.setText(nf.format(weight));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_buy_by_amount, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView is non-null here because onCreateView returned the inflated layout; initViews
		// must run first since bindListeners uses experienceLayout and amountEdit.
		rootView = getView();
		initViews();
		bindListeners();
	}

	private void initViews() {
		priceView = (TextView) rootView.findViewById(R.id.price_amount_edit);
		experienceLayout = (LinearLayout) rootView.findViewById(R.id.exp_spinner);
		experienceAmountView = (TextView) rootView.findViewById(R.id.experience_amount);
		weightView = (TextView) rootView.findViewById(R.id.weight_amount_edit);
		amountEdit = (EditText) rootView.findViewById(R.id.buy_amount_edit);
		experienceAmountView.setText(getActivity().getString(R.string.experience_amount_hint));
		agreeCheckBox = (CheckBox) rootView.findViewById(R.id.agree_checkbox);
		// Logged-in users take the list held by the host, so the host must be a BuyGoldActivity.
		if (!GoldApplication.getInstance().isLogined()) {
			refreshExpList(null);
		} else {
			refreshExpList(((BuyGoldActivity) getActivity()).experienceList);
		}
	}

	private void bindListeners() {
		rootView.findViewById(R.id.confirm_button).setOnClickListener(new BuyClickListener(this));
		amountEdit.addTextChangedListener(new AmountTextWatcher(this));
		experienceLayout.setOnClickListener(new AmountExpSpinnerClickListener(this));
		rootView.findViewById(R.id.learn_link).setOnClickListener(
				new AmountAgreementClickListener(this));
	}

	final void submitOrder() {
		// Checks run in order: empty amount, weight below the daily minimum, then weight above the
		// maximum; each weight parse drops a 克 suffix.
		if (amountEdit.getText().toString().trim().length() == 0) {
			ToastUtils.getInstant().show(
					getActivity(),
					getString(R.string.hint_order_amount));
		} else if (Double.parseDouble(weightView.getText().toString().trim().replace("克", "")) < BuyGoldActivity.getMinBuyWeight()) {
			ToastUtils.getInstant().show(
					getActivity(),
					"当日最小买金克重为" + BuyGoldActivity.getMinBuyWeight() + "克");
		} else if (Double.parseDouble(weightView.getText().toString().trim().replace("克", "")) > BuyGoldActivity.getMaxBuyWeight()) {
			ToastUtils.getInstant().show(
					getActivity(),
					"当日最大买金克重为" + BuyGoldActivity.getMaxBuyWeight() + "克");
		} else {
			// The amount is rebuilt as weight times price, e.g. 0.425 at 235.00 gives about 99.875
			// before formatStr2; this setText fires AmountTextWatcher, which recomputes the
			// weight.
			Double weightValue = Double.valueOf(weightView.getText().toString().trim().replace("克", ""));
			double p = Double.valueOf(priceView.getText().toString());
			double amountValue =  weightValue * p;
			amountEdit.setText(NumberFormatUtils.formatStr2("" + amountValue));

			RequestParams params = new RequestParams();
			params.put("amount", amountEdit.getText().toString().trim());
			params.put("buyFlag", "1");
			ApiClient.getInstance().getBuyOrderBookInfo(params, new OrderBookCallback(this));
		}
	}

	/**
	 * Type 3 sends the stripped experience amount and id; otherwise the pre-order id is sent, and
	 * type is 1 when the amount is at most the cached available balance and 2 when above it, empty
	 * values reading as 0. Example: 500 against 300 available gives 2.
	 */
	public void gotoConfirm(int goldPriceLockTime) {
		String buyWeight = weightView.getText().toString();
		String buyPrice = priceView.getText().toString();
		String amount = amountEdit.getText().toString();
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
		// A null or empty list only hides the picker and leaves the previous experienceList in
		// place.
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
		// The null check stops a second resume from starting another timer; the first run is
		// immediate, then every 60000 ms, and it keeps running while paused.
		if (priceTimer == null) {
			priceTimer = new java.util.Timer();
			priceTimer.schedule(new AmountPriceTask(this), 0, 60000);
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
