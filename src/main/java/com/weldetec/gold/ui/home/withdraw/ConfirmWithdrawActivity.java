/*
 * A confirmation screen for a gold withdrawal order. onCreate reads receiver and goods details
 * from the intent, looks up and fills the views, binds listeners, then requests the fee and the
 * app constants. The fee, post-fee, constants and submit requests each report to their own
 * callback class. submitWithdraw sends nothing until feeLoaded and postFeeLoaded are both true.
 * The confirm button either submits with the MD5 of the trade password or, when the balance is
 * short, opens recharge. onResume re-checks the balance on every return after the first.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.APPConstant;
import com.weldetec.gold.ui.mine.recharge.RechargeActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.widgets.TraderPWDEditText;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

public class ConfirmWithdrawActivity extends BaseActivity implements android.view.View.OnClickListener {

	/**
	 * These four values are sent as-is with the order in submitWithdraw, and this class never
	 * assigns them itself.
	 */
	String minusBuy;
	String minusSave;
	String remainBuy;
	String remainSave;
	//////////////////////////////////////////////////////////////////////////////////
	//工具方法
	final void animateVisibility(int i, int j, View view) {
		view.setVisibility(i);
		Animation animation = AnimationUtils.loadAnimation(context, j);
		animation.setDuration(200L);
		view.startAnimation(animation);
	}

	//请求失败时弹窗重试，同一请求最多重试5次，超过则关闭页面
	final void retryFeeRequest(String s) {
		// Each request kind has its own counter: "Fee" uses feeRetryCount and any other tag uses
		// postFeeRetryCount. A counter at 0 to 4 is incremented and the dialog shown. After five
		// failures the counter is 5, so the sixth failure toasts and finishes instead.
		if ("Fee".equals(s)) {
			if (feeRetryCount >= 5) {
				ToastUtils.getInstant().show(context, "\u7F51\u7EDC\u6216\u8005\u670D\u52A1\u5668\u5F02\u5E38");
				finish();
				return;
			}
			feeRetryCount = 1 + feeRetryCount;
		} else if (postFeeRetryCount >= 5) {
			ToastUtils.getInstant().show(context, "\u7F51\u7EDC\u6216\u8005\u670D\u52A1\u5668\u5F02\u5E38");
			finish();
			return;
		} else {
			postFeeRetryCount = 1 + postFeeRetryCount;
		}
		// One of two messages is chosen by the same tag, so the dialog matches the request that
		// failed.
		String message;
		if ("Fee".equals(s)) {
			message = "\u83B7\u53D6\u624B\u7EED\u8D39\u5931\u8D25";
		} else {
			message = "\u83B7\u53D6\u90AE\u4FDD\u8D39\u5931\u8D25";
		}
		// The tag s is passed to FeeConfirmListener together with this activity.
		DialogUtils.confirm(context, message, "\u91CD\u8BD5", null, new FeeConfirmListener(this, s));
	}

	/////////////////////////////////////////////////////////////////////////////////////
	//初始化方法
	private void bindClickListeners() {
		// This must run after bindBackButton, which assigns every view used here. Called earlier,
		// these would be null fields.
		submitButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		processingFeeLayout.setOnClickListener(this);
		expressFeeLayout.setOnClickListener(this);
		passwordEditText.setOnTraderPasswordListener(new WithdrawPasswordListener(this));
		scrollView.setOnTouchListener(new ScrollTouchListener2(this));
	}

	///////////////////////////////////////////////////////////////////////////////////
	//刷新页面状态
	final void refreshBalanceState() {
		// Compares totalAmount, which this class never assigns, with the logged-in user's
		// available amount. enoughBalance is only ever set to true here and never reset, so once
		// it is true a later smaller balance does not clear it.
		String balance = GoldApplication.getInstance().getUserLoginInfo().getAccountInfo().getAvailableAmount();
		if (totalAmount <= Double.parseDouble(balance))
			enoughBalance = true;
		// 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the two balance layouts shows.
		// For example, a total of 120.0 and a balance of "100.00" shows the insufficient layout,
		// hides the sufficient one, and labels the button for recharge.
		byte byte0 = 8;
		LinearLayout linearlayout = insufficientLayout;
		int i;
		if (enoughBalance)
			i = 8;
		else
			i = 0;
		linearlayout.setVisibility(i);
		insufficientBalanceText.setText(String.format(getString(R.string.comm_money), NumberFormatUtils.formatStr2(balance)));
		linearlayout = sufficientLayout;
		if (enoughBalance)
			i = 0;
		else
			i = byte0;
		linearlayout.setVisibility(i);
		sufficientBalanceText.setText(String.format(getString(R.string.comm_money), NumberFormatUtils.formatStr2(balance)));
		// The label matches the branch onClick takes for btn_sure: confirm submits and recharge
		// opens RechargeActivity.
		submitButton.setText(getString(enoughBalance ? R.string.confirm : R.string.home_to_recharge));
	}
	/////////////////////////////////////////////////////////////////////////////////////
	//网络请求相关方法
	final void fetchFee() {
		// The weight sent is goodCount × goodWeight; for example, 2 items of 10.0 give 20.0. The
		// reply goes to FeeQueryCallback.
		RequestParams requestparams = new RequestParams();
		requestparams.put("userId", GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getUserId());
		requestparams.put("weight", (double)goodCount * goodWeight);
		requestparams.put("orderType", "TAKE");
		requestparams.put("isPost", "Y");
		ApiClient.getInstance().getFee(new FeeQueryCallback(this), requestparams);
	}

	/**
	 * Uses the same weight formula as fetchFee so both fees are priced on one total. The reply
	 * goes to PostFeeCallback.
	 */
	final void fetchPostFee() {
		RequestParams requestparams = new RequestParams();
		requestparams.put("weight", (double)goodCount * goodWeight);
		ApiClient.getInstance().getPostFee(new PostFeeCallback(this), requestparams);
	}
	//////////////////////////////////////////////////////////////////////////////////////
	//提交提金订单post请求相关
	private void submitWithdraw() {
		// Until both fee flags are set, a tap on confirm returns here silently.
		if (!feeLoaded || !postFeeLoaded)
			return;
		show();
		// The button is disabled before the request so a second tap cannot send a duplicate order.
		// This method never re-enables it.
		submitButton.setEnabled(false);
		submitButton.setClickable(false);
		RequestParams requestparams = new RequestParams();
		requestparams.put("type", "POST");
		requestparams.put("phone", receiverPhone);
		// The address packs name and phone after it; for example, address "X", name "Y" and phone
		// "Z" give "X (Y,Z)".
		requestparams.put("addr", receiverAddress + " (" + receiverName + "," + receiverPhone + ")");
		// Only the MD5 of the trimmed password is sent, not the typed text.
		requestparams.put("dealPwd", AppUtil.getMD5(passwordEditText.getText().toString().trim()));
		requestparams.put("productId", goodId);
		requestparams.put("productCount", goodCount);
		requestparams.put("takeWeight", (double)goodCount * goodWeight);
		requestparams.put("fee", fee);
		requestparams.put("postFee", postFee);
		requestparams.put("minusBuy", minusBuy);
		requestparams.put("minusSave", minusSave);
		requestparams.put("remainBuy", remainBuy);
		requestparams.put("remainSave", remainSave);
		ApiClient.getInstance().sendWithdrawInfo(new TradePwdCallback(this), requestparams);
	}
	////////////////////////////////////////////////////////////////////////////////////
	//加工费及快递费相关
	APPConstant processingFeeConstant;
	APPConstant expressFeeConstant;
	APPConstant insuranceFeeConstant;
	/**
	 * Keeps the singResult entry for each of the three keys and ignores any other key. If a key
	 * appears twice, the last one wins. A malformed body is only logged, which leaves earlier
	 * values in place.
	 */
	protected void parseConstants(String s)
	{
		JSONObject jsonobject;
		try
		{
			jsonobject = new JSONObject(s);
			List<APPConstant> list = BeanParser.getInstance().analyAppConstant(jsonobject.getString("singResult"));
			Iterator iterator = list.iterator();
			do
			{
				if(!iterator.hasNext())
					break;
				APPConstant appconstant = (APPConstant)iterator.next();
				if(appconstant.getKey().equals("FIN_TAKE_PRODUCT_FEE"))
					processingFeeConstant = appconstant;
				if(appconstant.getKey().equals("FIN_TAKE_EXPRESS_FEE"))
					expressFeeConstant = appconstant;
				if(appconstant.getKey().equals("FIN_TAKE_PRODUCT_INSURANCE"))
					insuranceFeeConstant = appconstant;
			} while(true);
		}
		catch(JSONException jsonexception)
		{
			jsonexception.printStackTrace();
		}
	}
	/////////////////////////////////////////////////////////////////////////////////////
	//基础声明
	Context context;

	/**
	 * These fields are overwritten in onCreate with getStringExtra results, which are null for any
	 * missing extra.
	 */
	private String receiverName = "";
	private String receiverAddress = "";
	private String receiverPhone = "";
	private String goodId = "";
	private String goodName = "";
	private String goodPicUrl = "";
	/**
	 * The -1 here matches the default onCreate uses when the "goodCount" extra is absent.
	 */
	private int goodCount = -1;
	private double goodWeight;
	/**
	 * totalAmount, fee and postFee are read here but never assigned in this class. fee and postFee
	 * are sent with the order unchanged.
	 */
	double totalAmount;
	double fee;
	double postFee;
	private boolean enoughBalance;
	boolean feeLoaded;
	boolean postFeeLoaded;
	/**
	 * These counters only grow, so the five-retry limit in retryFeeRequest counts over the whole
	 * life of the screen.
	 */
	private int feeRetryCount;
	private int postFeeRetryCount;

	//基础View声明
	TextView tipText;
	ScrollView scrollView;
	LinearLayout contentLayout;
	private TextView nameText;
	private TextView addressText;
	private TextView phoneText;
	private ImageView goodImage;
	private TextView goodNameText;
	private TextView weightText;
	private TextView countText;
	private TextView amountText;
	private LinearLayout processingFeeLayout;
	private LinearLayout expressFeeLayout;
	TextView processingFeeText;
	TextView postageText;
	private LinearLayout insufficientLayout;
	private LinearLayout sufficientLayout;
	private TextView insufficientBalanceText;
	private TextView sufficientBalanceText;
	TraderPWDEditText passwordEditText;
	private CheckBox agreeCheckBox;
	private TextView agreementText;
	Button submitButton;
	///////////////////////////////////////////////////////////////////////////////////////
	//初始化方法
	@Override
	protected void bindBackButton() {
		// Reads the receiver and goods fields, so onCreate must read the intent first.
		// findViewById and contentView.findViewById search the same layout, because onCreate sets
		// contentView as the content view.
		super.bindBackButton();
		this.setTitle(R.string.withdraw_title);
		nameText = (TextView)contentView.findViewById(R.id.tv_name);
		nameText.setText(receiverName);
		addressText = (TextView)contentView.findViewById(R.id.tv_address);
		addressText.setText(String.format(getString(R.string.withdraw_address), receiverAddress));
		phoneText = (TextView)contentView.findViewById(R.id.tv_phone);
		phoneText.setText(receiverPhone);
		goodImage = (ImageView)contentView.findViewById(R.id.withdraw_good_image);
		// The same default_error drawable serves as the loading, failure and empty-URL image.
		// Loaded images are cached in memory and on disk.
		DisplayImageOptions displayimageoptions = (new DisplayImageOptions.Builder()).showImageOnLoading(R.drawable.default_error).showImageOnFail(R.drawable.default_error).showImageForEmptyUri(R.drawable.default_error).cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(goodPicUrl, goodImage, displayimageoptions);
		goodNameText = (TextView)contentView.findViewById(R.id.withdraw_good_name);
		goodNameText.setText(goodName);
		weightText = (TextView)contentView.findViewById(R.id.withdraw_weight);
		weightText.setText(String.format(getString(R.string.goods_format_value), goodWeight));
		countText = (TextView)contentView.findViewById(R.id.withdraw_count);
		countText.setText(String.format(getString(R.string.goods_count_X), goodCount));
		amountText = (TextView)contentView.findViewById(R.id.withdraw_amount);
		// For example, goodCount 2 and goodWeight 10.0 pass "20.0" to formatStr3.
		amountText.setText(String.format(getString(R.string.comm_gram), NumberFormatUtils.formatStr3(String.valueOf(goodCount * goodWeight))));
		processingFeeLayout = (LinearLayout)contentView.findViewById(R.id.withdraw_processing_fee_layout);
		expressFeeLayout = (LinearLayout)contentView.findViewById(R.id.withdraw_express_fee_layout);
		processingFeeText = (TextView)contentView.findViewById(R.id.withdraw_processing_fee);
		postageText = (TextView)contentView.findViewById(R.id.withdraw_postage);
		insufficientLayout = (LinearLayout)findViewById(R.id.withdraw_insufficient_layout);
		sufficientLayout = (LinearLayout)findViewById(R.id.withdraw_sufficient_layout);
		sufficientBalanceText = (TextView)contentView.findViewById(R.id.sufficient_balance);
		insufficientBalanceText = (TextView)contentView.findViewById(R.id.insufficient_balance);
		agreeCheckBox = (CheckBox)contentView.findViewById(R.id.withdraw_agree_checkbox);
		agreementText = (TextView)contentView.findViewById(R.id.withdraw_agree);
		submitButton = (Button)findViewById(R.id.btn_sure);
		scrollView = (ScrollView)contentView.findViewById(R.id.container);
		contentLayout = (LinearLayout)contentView.findViewById(R.id.layout_content);
		passwordEditText = (TraderPWDEditText)findViewById(R.id.password_edit);
	}
	
	public void getAPPConstants()
	{
		// The post carries no parameters, and SystemConstantCallback handles the reply.
		HttpRequestUtil.getInstance().post("https://api.trading-platform.example/platform/system/constant/v1/findAppContantByKeys", new SystemConstantCallback(this));
	}
	
	public void onClick(View view) {
		// The inherited checkClick decides whether this click is handled at all; when it returns
		// false the tap is dropped.
		if (!checkClick(view.getId())) {
			return;
		}
		switch (view.getId()) {
			default:
				break;
			case R.id.withdraw_processing_fee_layout:{
				// A toast replaces the dialog when the processing-fee key was never found.
				if (processingFeeConstant == null) {
					ToastUtils.getInstant().show(context, "\u83B7\u53D6\u52A0\u5DE5\u8D39\u8BF4\u660E\u5931\u8D25");
					break;
				}
				String s = (new StringBuilder("\u6B64\u5236\u54C1\u52A0\u5DE5\u8D39\u7528\u4E3A")).append(processingFeeConstant.getValue()).append("\u5143/\u514B").toString();
				DialogUtils.showFeeAlert(context, s, "\u52A0\u5DE5\u8D39\u8BF4\u660E", "");
				break;
			}
			case R.id.withdraw_express_fee_layout:{
				// The express explanation needs both the express and insurance constants, and
				// either one missing gives a toast. The text spliced below is HTML paragraphs.
				if (expressFeeConstant == null || insuranceFeeConstant == null) {
					ToastUtils.getInstant().show(context, "\u83B7\u53D6\u90AE\u4FDD\u8D39\u8BF4\u660E\u5931\u8D25");
					break;
				}
				String s1 = (new StringBuilder("<p>1. \u6B64\u5236\u54C1\u7531\u987A\u4E30\u901F\u8FD0/EMS\u5168\u7403\u90AE\u653F\u7279\u5FEB\u4E13\u9012\u63D0\u4F9B\u7269\u6D41\u670D\u52A1</p><p>2. \u5FEB\u9012\u8D39\u7528\u4E3A")).append(expressFeeConstant.getValue()).append("\u5143\uff0c\u7269\u6D41\u4FDD\u9669\u8D39\u7528\u4E3A").append(insuranceFeeConstant.getValue()).append("\u5143</p>").toString();
				DialogUtils.showFeeAlert(context, s1, "\u90AE\u4FDD\u8D39\u8BF4\u660E", "");
				break;
			}
			case R.id.btn_sure:{
				// Checks run in order: agreement first, then balance. With enough balance, an
				// empty password shows a hint, and a non-empty one submits only when
				// isVerifyCodeRight() is true. Without enough balance the tap opens
				// RechargeActivity, and onResume re-checks on return.
				if (!agreeCheckBox.isChecked()) {
					ToastUtils.getInstant().show(context, getString(R.string.agree_withdraw_protocol));
					break;
				}
				if (enoughBalance) {
					if ("".equals(passwordEditText.getText().toString())) {
						ToastUtils.getInstant().show(context, getString(R.string.withdraw_password_hint));
					} else {
						if (passwordEditText.isVerifyCodeRight()) {
							submitWithdraw();
						}
					}
				} else {
					startActivity(new Intent(context, RechargeActivity.class));
				}
				break;
			}
			case R.id.withdraw_agree:{
				DialogUtils.showWebAlert(context, "file:///android_asset/html/withdrawAgreement.html", getString(R.string.gold_gold_withdraw_protocol));
				break;
			}
		}
	}
	//类生命周期方法
	@Override
	protected void onCreate(Bundle bundle){
		super.onCreate(bundle);
		// The order matters here: contentView and context are set before use, the intent is read
		// before bindBackButton displays it, and views exist before listeners and requests.
		contentView = View.inflate(this, R.layout.activity_withdraw_confirm, null);
		setContentView(contentView);
		context = this;
		
		show();
		
		this.receiverName = getIntent().getStringExtra("name");
		receiverAddress = getIntent().getStringExtra("address");
		receiverPhone = getIntent().getStringExtra("phone");
		goodId = getIntent().getStringExtra("goodId");
		goodName = getIntent().getStringExtra("goodName");
		goodCount = getIntent().getIntExtra("goodCount", -1);
		// The per-item weight comes from the "goodFormat" extra and defaults to 0.0.
		goodWeight = getIntent().getDoubleExtra("goodFormat", 0.0);
		goodPicUrl = getIntent().getStringExtra("goodPicUrl");
		
		bindBackButton();
		bindClickListeners();
		
		// Only the fee and the constants are requested here; fetchPostFee is not called from
		// onCreate.
		fetchFee();
		getAPPConstants();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// The resume that directly follows onCreate is skipped. Each later resume, such as the
		// return from RechargeActivity, re-runs refreshBalanceState, but only once both balance
		// views have been looked up.
		if(firstResume)
		{
			firstResume = false;
		} else
		{
			if(insufficientBalanceText != null && sufficientBalanceText != null)
				refreshBalanceState();
		}
	}
	
	private boolean firstResume = true;
}
