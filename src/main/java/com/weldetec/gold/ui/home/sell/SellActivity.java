/*
 * First sell screen. It loads the account, gold-source and fee-constant data, takes the sell
 * weight, shows the fee and net amount, then books a pre-sell order and opens ConfirmSellActivity.
 * Every request goes through postRequest with a request type from 1 to 5 that is handed to
 * SellResponseHandler. The account reply sends the maximum-sale request, so that request always
 * follows it. While the screen is visible, a Timer runs SellRefreshTask every minute, and
 * SellPriceHandler writes the cached price into priceView.
 */
package com.weldetec.gold.ui.home.sell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.APPConstant;
import com.weldetec.gold.beans.UserLoginInfo;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.StringUtils;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.widgets.GramEdittext;

import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class SellActivity extends BaseActivity {
	GramEdittext weightInput;
	TextView priceView;
	private TextView amountView;
	private String orderBookId;// 预卖订单单号

	Context context;
	private TextView availableWeightView,feeView;
	private CheckBox agreementCheck;
	private TextView agreementLink,liveWeightView;

	/**
	 * 定时器，用于每过一分钟主动刷新一次金价
	 */
	/** 刷新价格使用 */
	private Timer priceTimer;

	/**
	 * 卖出手续费
	 */
	private double sellFee = 0.0;
	/**
	 * Gold weights from the totals reply. updateFee charges saleFeeRate on the part of a sale up
	 * to totalBuy and takeFeeRate on the rest.
	 */
	private double totalBuy,totalSave;
	/**
	 * Rates from the constants reply; both stay 0, and so does the fee, until that reply arrives.
	 */
	private double saleFeeRate,takeFeeRate;

	private double availableGold;
	/**
	 * Minimum sale weight checked by SubmitSellClickListener. It is 0 until the constants load, so
	 * any weight passes before then.
	 */
	double minSaleGold;
	/**
	 * Set to the live weight by the account reply, lowered to availableGold when that is smaller,
	 * and given to weightInput as its maximum.
	 */
	private double maxSaleGold = 0;// 最大卖出黄金克重


	/**
	 * 执行请求
	 * @param url
	 * @param params
	 * @param requestType
	 */
	void postRequest(String url, RequestParams params, final int requestType){
		// Each call gets a new response handler that carries its requestType.
		HttpRequestUtil.getInstance().post(url, params, new SellResponseHandler(this, requestType));
	}

	@SuppressLint("HandlerLeak")
	Handler priceHandler = new SellPriceHandler(this);

	@SuppressLint("HandlerLeak")
	private void loadData(){
		// Three requests go out at once with types 3, 2 and 1, and each reply is handled
		// separately.
		show();
		postRequest("https://www.platform.example/platform/user/v1/userAccountInfo", new RequestParams(), 3);
		postRequest("https://www.platform.example/platform/orderManage/v1/findUserGoldSource", new RequestParams(), 2);
		postRequest("https://www.platform.example/platform/system/constant/v1/findAppContantByKeys", new RequestParams(), 1);
	}


	/**
	 * 更新卖出手续费
	 * @param amount
	 */
	protected void updateFee(String amount) {
		// An empty amount counts as weight 0, giving a zero fee.
		double weight = 0;
		if(!TextUtils.isEmpty(amount)){
			weight = Double.valueOf(amount);
		}
		// Example: with totalBuy 10, totalSave 5, saleFeeRate 0.5 and takeFeeRate 1, weight 12
		// gives 0.5*10 + 1*2 = 7 and weight 8 gives 8*0.5 = 4. A weight above totalBuy + totalSave
		// keeps the previous sellFee.
		if(!(totalBuy+totalSave<weight)){
			if(totalBuy<weight){
				sellFee = saleFeeRate*totalBuy+takeFeeRate*(weight-totalBuy);
			} else{
				sellFee = weight*saleFeeRate;
			}
		}
		
		// The fee is formatted to two decimals and then read back from the view below, so the net
		// amount uses the rounded fee.
		feeView.setText(NumberFormatUtils.formatStr2(sellFee+""));
		String weightStr = weightInput.getText().toString().trim();
		// The net amount is recomputed only when the weight text has at least two characters.
		// priceView must then hold a bare number, as SellPriceHandler and onBookSaleInserted write
		// it. Example: "12克" at price 400 with fee 7 gives 4800 - 7 = 4793.
		if(weightStr.length()>=2 && !TextUtils.isEmpty(amount)){
			double amountSell = Double.parseDouble(NumberFormatUtils.formatStr2WithoutRound(""+(Double.parseDouble(weightStr.replace("克", ""))*Double.parseDouble(priceView.getText().toString().trim())))) - Double.parseDouble(feeView.getText().toString());
			amountView.setText(NumberFormatUtils.formatStr2WithoutRound(amountSell+""));
		}
	}

	/**
	 * 加载回收金数据
	 */
	protected void onTakeWeightLoaded(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONObject json = jsonObject.getJSONObject("singleResult");
			// maxSaleGold is capped at the takeable weight before it is handed to weightInput.
			availableGold = json.getDouble("takeWeight");
			availableWeightView.setText(NumberFormatUtils.formatStr3(availableGold+""));
			if(maxSaleGold > availableGold){
				maxSaleGold = availableGold;
			}
			weightInput.setMax(maxSaleGold);
		} catch (JSONException e) {
			Logger.e(SellActivity.class.getSimpleName(), "JSONException");
		}
	}

	/**
	 * 绑定关闭按钮
	 */
	@Override
	protected void bindBackButton() {
		// Besides the back button, this override binds the views and attaches the agreement,
		// weight, confirm and fee listeners.
		super.bindBackButton();
		TextView categoryView = (TextView) findViewById(R.id.categoryView);
		categoryView.setText(R.string.text_top_title_sell);
		availableWeightView = (TextView) findViewById(R.id.availableWeightView);
		weightInput = (GramEdittext) findViewById(R.id.weightInput);
		feeView = (TextView) findViewById(R.id.feeView);
		priceView = (TextView) findViewById(R.id.priceView);
		liveWeightView = (TextView) findViewById(R.id.liveWeightView);
		amountView = (TextView) findViewById(R.id.amountView);

		agreementCheck = (CheckBox) findViewById(R.id.agreementCheck);
		agreementLink = (TextView) findViewById(R.id.agreementLink);
		agreementLink.setOnClickListener(new AgreementClickListener(this));

		weightInput.setType("SALE");
		weightInput.setTextWatcher(new WeightTextWatcher(this));
		findViewById(R.id.confirmButton).setOnClickListener(
				new SubmitSellClickListener(this));
		findViewById(R.id.feeLayout).setOnClickListener(new ShowFeeClickListener(this));
	}

	protected void onAccountInfoLoaded(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			String data = jsonObject.getString("singleResult");
			UserLoginInfo.AccountInfo accountInfo = BeanParser.getInstance().analyAccountInfo(data);
			UserLoginInfo userLoginInfo = GoldApplication.getInstance()
					.getUserLoginInfo();
			userLoginInfo.setAccountInfo(accountInfo);
			String liveWeight = accountInfo.getLiveWeight();
			liveWeightView.setText(liveWeight);
			// An empty or null live weight counts as 0.
			maxSaleGold = Double.valueOf(StringUtils.isEmptyOrNull(liveWeight)?"0":liveWeight);
			// The maximum-sale request (type 4) is sent only after this reply has set maxSaleGold.
			postRequest("https://www.platform.example/platform/orderManage/v1/findUserMaxSaleGold", new RequestParams(), 4);
		} catch (JSONException e) {
			Logger.e(SellActivity.class.getSimpleName(), "JSONException");
		}
	}

	protected void showFeeHint() {
		// Both rates are formatted to two decimals before they are built into the hint text.
		DialogUtils.showLargeAlert(
				this,
				AppUtil.makeFeeHintStr(
						this,
						NumberFormatUtils
								.formatStr2(saleFeeRate + ""),
						NumberFormatUtils
								.formatStr2(takeFeeRate + "")),
				getString(R.string.sell_fee_hint));
	}

	protected void onUserTotalsLoaded(String response) {
		try {
			JSONObject json = new JSONObject(response).getJSONObject("singleResult");
			totalSave = json.getDouble("totalSave");
			totalBuy = json.getDouble("totalBuy");
		} catch (JSONException e) {
			Logger.e(SellActivity.class.getSimpleName(), "JSONException");
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The null check keeps a single timer. Delay 0 refreshes at once on resume, then every
		// 60000 ms.
		if (priceTimer == null) {
			priceTimer = new Timer();
			priceTimer.schedule(new SellRefreshTask(this), 0, 60000);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (priceTimer != null) {
			// A cancelled java.util.Timer cannot be scheduled again, so it is dropped and a new
			// one is made on the next resume.
			priceTimer.cancel();
			priceTimer = null;
		}
	}

	protected void onConstantsLoaded(String response){
		try {
			JSONObject object = new JSONObject(response);
			// Only three keys are read. Other constants are ignored, and a missing key leaves its
			// field unchanged.
			List<APPConstant> list = BeanParser.getInstance().analyAppConstant(object.getString("singResult"));
			for(APPConstant constant:list){
				if(constant.getKey().equals("FIN_PERSONAL_SALE_FEE_BUY")){
					saleFeeRate = Double.valueOf(constant.getValue());
				}
				if(constant.getKey().equals("FIN_PERSONAL_TAKE_FEE_SAVE")){
					takeFeeRate = Double.valueOf(constant.getValue());
				}
				if(constant.getKey().equals("SYS_PERSONAL_MIN_SALE_GOLD")){
					minSaleGold = Double.valueOf(constant.getValue());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理预约信息保存成功返回事件
	 *
	 * @param response
	 */
	protected void onBookSaleInserted(String response){
		// Stays 0 when the reply lacks goldPriceLockTime, because optInt then returns 0.
		int lockTime=0;
		try {
			JSONObject object = new JSONObject(response);
			object = new JSONObject(object.getString("singleResult"));
			orderBookId=object.optString("orderBookId");
			// optString returns an empty string for a missing key and "null" for a JSON null, so
			// all three cases count as a failed order.
			if(orderBookId==null || "".equals(orderBookId) || "null".equals(orderBookId)){
				ToastUtils.getInstant().show(context, "预卖订单生成失败");
				return;
			}
			// The views take the server's booked values, so the confirmation screen receives those
			// rather than the local estimate.
			priceView.setText(object.optString("price"));
			weightInput.setText(object.optString("weight"));
			feeView.setText(object.optString("fee"));
			amountView.setText(object.optString("amount"));
			lockTime = object.optInt("goldPriceLockTime");
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.getInstant().show(context, "预卖订单生成失败");
			return;
		}
		gotoConfirm(lockTime);
	}

	/**
	 * 跳转到交易确认页
	 */
	public void gotoConfirm(int goldPriceLockTime) {
		// The gram suffix is removed before the empty check, so a field holding only the suffix
		// counts as empty.
		if (weightInput.getText().toString().trim().replace("克", "").length() < 1) {
			ToastUtils.getInstant().show(this, "请输入卖出克数");
		} else {
			// The agreement checkbox is tested here, after the order has been booked. If it is
			// unchecked, the user stays on this screen.
			if(!agreementCheck.isChecked()){
				ToastUtils.getInstant().show(this, getString(R.string.message_confirm_agreement));
				return;
			}
			Intent intent = new Intent(this, ConfirmSellActivity.class);
			intent.putExtra("weight", NumberFormatUtils.formatStr3(weightInput.getText().toString().trim().replace("克", "")));
			intent.putExtra("amount", amountView.getText().toString().trim());
			intent.putExtra("fee", feeView.getText().toString().trim());
			intent.putExtra("dealPrice", priceView.getText()
					.toString().trim());
			intent.putExtra("orderBookId", orderBookId);
			intent.putExtra("goldPriceLockTime", goldPriceLockTime);// 确认倒计时
			startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.activity_sell, null);
		setContentView(contentView);
		context = this;
		// Views are bound before loadData because its replies write into them.
		bindBackButton();
		loadData();
	}

}
