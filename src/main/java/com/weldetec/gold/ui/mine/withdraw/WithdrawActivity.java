/*
 * Runs the withdrawal screen. On create it requests the fee and limit constants and the bound bank
 * cards, and registers for card-added and password-recovered broadcasts. Replies come back through
 * WithdrawCallback or AppConstantCallback into the result handlers and loadAppConstants, which
 * fill the card list, fee rule and amount limits that later input handling reads.
 * formatAmountInput and updateFee reformat, clamp and price the typed amount, and submit validates
 * everything before posting the withdrawal. A wrong-password reply feeds checkErrorTimes, which
 * counts failures, shows remaining attempts, turns on a captcha and finally opens a lock dialog.
 */
package com.weldetec.gold.ui.mine.withdraw;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.APPConstant;
import com.weldetec.gold.beans.Bankcard;
import com.weldetec.gold.ui.setting.account.FindTradPassActivity;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.CaptchaGenerator;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.FeeCalculator;
import com.weldetec.gold.utils.FormatUtils;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.StringUtils;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.utils.TradeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity implements OnClickListener {
	private LinearLayout bankCardLayout;
	private LinearLayout bankCardInfoLayout;
	private TextView availableAmountView;
	private EditText amountEdit;
	private TextView feeView;
	private TextView actualAmountView;
	private Button submitButton;
	/**
	 * Holds the number of a just-added card, set by CardChangeReceiver; onBankCardListResult
	 * compares it with the reloaded list's numbers to auto-select that card.
	 */
	String selectedCardNo;
	/**
	 * These three views, along with errorCount, are package-visible so CardChangeReceiver can
	 * reset the password error state after a trade password is recovered.
	 */
	EditText tradePwdEdit;
	LinearLayout captchaContainer;
	RelativeLayout errorLayout;
	private TextView errorTipView;
	private TextView forgetPwdView;
	private LinearLayout bottomLayout;
	private ImageView feeHelpIcon;
    /**
     * These four values are set only by loadAppConstants (withdrawFee also by onWithdrawFeeLoaded)
     * and stay null until a reply arrives. Until then, updateFee shows a zero fee and
     * validateInput skips the max and min checks.
     */
    private String withdrawFee;
    private String maxAmount;
    private String minAmount;
    private String deductWay;
    private View captchaLayout;
    private ImageView captchaImage;
    private EditText captchaEdit;

    /**
     * Package-visible for ScrollToBottomTask and the touch handling.
     */
    ScrollView scrollView;
	/**
	 * Replaced wholesale on each card-list reply. Once the popup has been shown, the list also
	 * holds the trailing add-card entry, so its last index is not a real card.
	 */
	List<Bankcard> bankCards;
	private BankCardPopup bankCardPopup;
	private TextView realNameView;
	private TextView bankNameView;
	private TextView bankCardNoView;
	/**
	 * Counts failed password submissions on this screen, separately from the server's errorTimes;
	 * the third and fourth failures turn on the captcha.
	 */
	int errorCount = 0;
	/**
	 * Set once a captcha is shown; from then on, validateInput requires a matching captcha entry.
	 */
	private boolean captchaRequired = false;
	/**
	 * Raw screen Y of the last ACTION_DOWN, used as the reference point for the 30-pixel move
	 * threshold.
	 */
	private int touchStartY = 0;
	
	/**
	 * Order matters: bindBackButton finds the views, initData creates bankCardPopup and starts the
	 * requests, and bindListeners then uses both, so it would hit a null popup if run earlier.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = View.inflate(this, R.layout.activity_withdraw, null);
		setContentView(contentView);
		
		bindBackButton();
		initData();
		bindListeners();
	}
	
	@Override
	protected void bindBackButton() {
		super.bindBackButton();
		
		((TextView)findViewById(R.id.tv_header_name)).setText(getString(R.string.withdraw));
		
		// All views are looked up here, so every field below is set before initData and
		// bindListeners run.
		bankCardLayout = (LinearLayout)findViewById(R.id.ll_withdraw_bankcard);
		bankCardInfoLayout = (LinearLayout)findViewById(R.id.ll_bank_card_info);
		availableAmountView = (TextView)findViewById(R.id.tv_available_amount);
		amountEdit = (EditText)findViewById(R.id.edit_withdraw_amount);
		feeView = (TextView)findViewById(R.id.tv_fee_amount);
		actualAmountView = (TextView)findViewById(R.id.tv_actually_amount);
		tradePwdEdit = (EditText)findViewById(R.id.et_withdraw_trad_pwd);
		submitButton = (Button)findViewById(R.id.btn_send_submit);
		captchaContainer = (LinearLayout)findViewById(R.id.ll_captcha_container);
		bottomLayout = (LinearLayout)findViewById(R.id.ll_buttons);
		errorLayout = (RelativeLayout)findViewById(R.id.rl_withdraw_pwd_error);
		errorTipView = (TextView)findViewById(R.id.tv_error_tip);
		forgetPwdView = (TextView)findViewById(R.id.tv_forget_trade_pwd);
		scrollView = (ScrollView)findViewById(R.id.sv_withdraw);
		captchaEdit = (EditText)findViewById(R.id.et_captcha);
		captchaImage = (ImageView)findViewById(R.id.iv_captcha);
		captchaLayout = findViewById(R.id.rl_captcha);
		feeHelpIcon = (ImageView)findViewById(R.id.iv_withdraw_fee_help);
	
		//银行卡信息
		realNameView = (TextView)findViewById(R.id.tv_real_name);
		bankNameView = (TextView)findViewById(R.id.tv_bank_name);
		bankCardNoView = (TextView)findViewById(R.id.tv_bank_card_no);
	}
	
	private void bindListeners() {
		bankCardLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		captchaImage.setOnClickListener(this);
		feeHelpIcon.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
		bankCardPopup.setOnItemClickListener(new CardItemClickListener(this));
		
		amountEdit.addTextChangedListener(new AmountTextWatcher(this));
		scrollView.setOnTouchListener(new ScrollTouchListener(WithdrawActivity.this));
	}
	
	private void initData() {
		// Shows the available balance from the cached login info; formatAmountInput later parses
		// this text as an upper bound for the amount.
		availableAmountView.setText(GoldApplication.getInstance().getUserLoginInfo().getAccountInfo().getAvailableAmount());
		// Starts empty so the popup and click handling have a list before the card-list reply
		// replaces it.
		bankCards = new ArrayList<Bankcard>(10);
		bankCardPopup = new BankCardPopup(WithdrawActivity.this);
		
		registerReceivers();
		getAPPConstants();
		postRequest("https://www.server.example/platform/user/v1/bankBindingCardList", new RequestParams(), REQUEST_BANK_LIST);
	}

	/**
	 * Selects bankCards[index]. It stores the card id for submitWithdraw, shows the card box with
	 * the masked real name, bank name and card number, and closes the popup. The index must point
	 * at a real card, not the trailing add-card entry.
	 */
	void selectCard(int index) {
		Bankcard bankcard = bankCards.get(index);
		// validateInput refuses to submit while this id is empty.
		selectedCardId = bankcard.getId();
		//更新银行卡信息
		bankCardInfoLayout.setVisibility(View.VISIBLE);
		String name = GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getRealName();
		// Masks the real name. Two characters keep the first and add one star; three or more keep
		// the first and last with stars between, e.g. a four-character name becomes X**Y. A single
		// character is shown unmasked.
		if (name.length() == 2) {
			name = name.substring(0, 1) + "*";
		} else if (name.length() >= 3) {
			StringBuilder sb = new StringBuilder(name.substring(0, 1));
			for (int i  = 0; i < name.length() - 2; i ++) {
				sb.append("*");
			}
			sb.append(name.charAt(name.length() - 1));
			name = sb.toString();
		}
		
		realNameView.setText(name);
		bankNameView.setText(bankcard.getName());
		bankCardNoView.setText(bankcard.getCardNo());
		// Also reached from onBankCardListResult, when the popup is not open.
		bankCardPopup.dismiss();
	}
	
	/**
	 * 选中的银行卡id
	 */
	private String selectedCardId;
	/**
	 * Index into bankCards of the card matching selectedCardNo; -1 means no auto-selection.
	 */
	private int selectedCardIndex = -1;

	/**
	 * Request ids carried by WithdrawCallback to route each reply: the card list goes to
	 * onBankCardListResult, the withdrawal to onWithdrawResult and the fee to onWithdrawFeeLoaded.
	 */
	static final int REQUEST_BANK_LIST = 1000;
	static final int REQUEST_WITHDRAW = 2000;
	static final int REQUEST_WITHDRAW_FEE = 3000;
	
	/**
	 * Hides the bottom button bar while the user drags in the middle of the scroll content, and
	 * brings it back when the finger lifts.
	 */
	void handleScrollTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// getRawY is screen-relative, so the start point is not shifted by the view's own
			// scrolling.
			touchStartY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			// 最后一根手指抬起
			if (bottomLayout.getVisibility() == View.GONE) {
				// Animates in only when the bar is hidden, so repeated taps do not restart the
				// animation.
				animateViewVisibility(View.VISIBLE, R.anim.bottom_in, bottomLayout);
			} 
			break;
		case MotionEvent.ACTION_MOVE:
			int offset = v.getScrollY();
			int viewHeight = v.getHeight();
			int innerHeight = scrollView.getChildAt(0).getMeasuredHeight();
			// Hiding is skipped at the very top (scrollY 0) and exactly at the bottom (scrollY
			// plus view height equals content height).
			if (offset != 0 && (offset + viewHeight) != innerHeight) {
				// Requires more than 30 px of vertical travel since ACTION_DOWN; e.g. a move from
				// Y 400 to 420 keeps the bar, while a move to 440 hides it.
				if (Math.abs(event.getRawY() - touchStartY) > 30 && bottomLayout.getVisibility() == View.VISIBLE) {
					animateViewVisibility(View.GONE, R.anim.bottom_out, bottomLayout);
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Every card-list and withdrawal request from this screen goes through here, so
	 * WithdrawCallback can route the reply by requestId.
	 */
	void postRequest(String url, RequestParams params, int requestId) {
		HttpRequestUtil.getInstance().post(url, params, new WithdrawCallback(this, requestId));
	}
	
	/**
	 * Handles a wrong-password reply. errorTimes is read from data.singleResult.errorTimes and
	 * stays 0 when missing or unparsable; a value of five or more opens the lock dialog.
	 */
	private void checkErrorTimes(String data) {
		/** 错误多余五次，弹出不再允许输入密码 */
		int errorTimes = 0;
		try {
			JSONObject obj = new JSONObject(data);
			if (obj.has("singleResult")) {
				JSONObject dataObj = obj.getJSONObject("singleResult");
				if (dataObj.has("errorTimes")) {
					errorTimes = dataObj.getInt("errorTimes");
					
					if (errorTimes >= 5) {
						showPwdLockDialog();
					}
				}
			}
		} catch (JSONException e) {
			Log.e(getClass().getSimpleName(), "JSONException");
		}
		
		// Incremented even when the JSON parse failed.
		errorCount ++;
		
		// Either counter reaching 5 shows zero attempts left and leaves the error and captcha rows
		// as they were.
		if (errorCount >= 5 || errorTimes >= 5) {
			errorTipView.setText(getString(R.string.trade_pwd_error, 0));
		} else {
			// Hides the captcha image row first; it is shown again below only on the third or
			// fourth local failure.
			captchaLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			// Remaining attempts use the server count, e.g. errorTimes 2 shows 3 left.
			errorTipView.setText(getString(R.string.trade_pwd_error, 5 - errorTimes));
			scrollToBottom();
			
			// captchaRequired stays true afterwards, so every later submit needs the captcha.
			if (errorCount == 3 || errorCount == 4) {
				//第三次和第四次失败后，显示验证码
				captchaContainer.setVisibility(View.VISIBLE);
				captchaLayout.setVisibility(View.VISIBLE);
				captchaRequired = true;
				captchaImage.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
			}
		}
	}
	
	/**
	 * 限制输入金额的格式，并且不超过可提金额和最大限额
	 * @param amount
	 */
	final void formatAmountInput(String amount) {
		// Each check below tests the original amount argument, not the text just written back. A
		// leading dot becomes "0." with the cursor moved to the end.
		if (amount.startsWith(".")) {
			amountEdit.setText("0.");
			Selection.setSelection(amountEdit.getText(), amountEdit.getText().toString().trim().length());
		}
		//出现多个小数点时，去掉最后输入的字符
		if (amount.indexOf(".") != amount.lastIndexOf(".")) {
			// A second dot is removed by dropping the last character, e.g. "1.2." becomes "1.2".
			amountEdit.setText(amount.substring(0, amount.length() - 1));
			Selection.setSelection(amountEdit.getText(), amountEdit.getText().toString().trim().length());
		}
		
		// The pattern admits only digits and dots, since [0-9]{0} matches nothing; otherwise the
		// last character is dropped, e.g. "12a" becomes "12".
		if (amount.length() > 0 && !NumberFormatUtils.matches("^[0-9]{0}([0-9]|[.])+$", amount)) {
			amountEdit.setText(amount.substring(0, amount.length() - 1));
			Selection.setSelection(amountEdit.getText(), amountEdit.getText().toString().trim().length());
		}
		
		String[] arry = amount.split("\\.");
		// More than two decimals drops the last character, e.g. "12.345" becomes "12.34".
		if (arry != null && arry.length > 1 && arry[1].length() > 2) {
			amountEdit.setText(amount.substring(0, amount.length() - 1));
			Selection.setSelection(amountEdit.getText(), amountEdit.getText().toString().trim().length());
		}
		
		// Clamps to the smaller of the available balance and maxAmount, e.g. balance 500, max 200
		// and input 300 become 200. An empty amount throws NumberFormatException and a null
		// maxAmount throws NullPointerException; both are only logged.
		try {
			//大于最大可提值或大于最大限额，强制设置成最大可提值或最大限额(以最大值小者为准)
			if (Double.parseDouble(amount) > Double.parseDouble(availableAmountView.getText().toString().trim())
					|| Double.parseDouble(amount) > Double.parseDouble(maxAmount)) {
				
				amountEdit.setText(Double.parseDouble(availableAmountView.getText().toString().trim()) > Double.parseDouble(maxAmount) ? 
						maxAmount : availableAmountView.getText().toString().trim());
				Selection.setSelection(amountEdit.getText(), amountEdit.getText().toString().trim().length());
			}
		} catch (NumberFormatException | NullPointerException e) {
			Logger.e(getClass().getSimpleName(), "NumberFormatException");
		}
	}
	
	/**
	 * Confirming the success alert finishes the activity through ExitConfirmListener.
	 */
	private void showSuccessDialog() {
		DialogUtils.alert(this, "恭喜您提现申请成功！", new ExitConfirmListener(this));
    }
	
	/**
	 * 密码错误五次，弹出确认框
	 */
	private void showPwdLockDialog() {
        // Not cancelable, so the user must choose between recovering the password (OK) and leaving
        // the screen (cancel), both handled by ForgetPwdDialogListener.
        DialogUtils.confirm(this, getString(R.string.trade_pwd_lock), getString(R.string.forget_pwd), null, 
        		new ForgetPwdDialogListener(this)).setCancelable(false);
    }
	
	private void submitWithdraw() {
		if (!validateInput()) {
			return;
		}
		
		// Builds the request only after validateInput has checked the card, amount, password and
		// captcha.
		RequestParams params = new RequestParams();
		params.put("bankCardId", selectedCardId);
		params.put("amount", amountEdit.getText().toString().trim());
		// The trimmed trade password is sent only as its MD5 hash.
		params.put("dealPwd", AppUtil.getMD5(tradePwdEdit.getText().toString().trim()));
		// The fee is the text updateFee last displayed, not a fresh calculation.
		params.put("fee", feeView.getText().toString().trim());//手续费
		params.put("userId", GoldApplication.getInstance().getUserLoginInfo().getCurrUser().getUserId());
		
		postRequest("https://www.server.example/platform/finance/withdraw/v1/insert", params, REQUEST_WITHDRAW);
	}
	
	/**
	 * Checks in this order: card, amount present, max, min, password present, password length 6,
	 * then captcha when required. The first failure shows its toast and returns false.
	 */
	private boolean validateInput() {
		if (TextUtils.isEmpty(selectedCardId)) {
			ToastUtils.getInstant().show(this, getString(R.string.tip_select_bank_card));
			return false;
		}
		
		if (TextUtils.isEmpty(amountEdit.getText().toString().trim())) {
			ToastUtils.getInstant().show(this, getString(R.string.tip_withdraw_amount));
			return false;
		}
		
		// Any exception inside, such as a non-numeric amount, is reported as an amount error.
		try {
			//提现最大限额
			if (maxAmount != null && Double.parseDouble(amountEdit.getText().toString().trim()) > Double.parseDouble(maxAmount)) {
				ToastUtils.getInstant().show(this, getString(R.string.tip_withdraw_max_amount, maxAmount));
				return false;
			}
			
			//提现最小金额
			if (minAmount != null && Double.parseDouble(amountEdit.getText().toString().trim()) < Double.parseDouble(minAmount)) {
				ToastUtils.getInstant().show(this, getString(R.string.tip_withdraw_min_amount, minAmount));
				return false;
			}
		
			if (TextUtils.isEmpty(tradePwdEdit.getText().toString().trim())) {
				ToastUtils.getInstant().show(this, getString(R.string.tip_input_trade_pwd));
				return false;
			}
			
			// Trade passwords must be exactly six characters after trimming.
			if (tradePwdEdit.getText().toString().trim().length() != 6) {
				ToastUtils.getInstant().show(this, getString(R.string.tip_wrong_trade_pwd));
				return false;
			}
			
			/** 验证码 */
			if (captchaRequired) {
				// Checked only after checkErrorTimes has turned the captcha on.
				if (!CaptchaGenerator.getInstance().isCorrect(captchaEdit.getText().toString().trim())) {
					ToastUtils.getInstant().show(this, getString(R.string.wrong_captcha_input));
					return false;
				}
			}
		} catch (Exception e) {
			ToastUtils.getInstant().show(this, getString(R.string.tip_withdraw_amount_error));
			return false;
		}
		
		return true;
	}

	/**
	 * 根据用户输入的金额，计算手续费及实际提现金额
	 */
	final void updateFee() {
		// Computes the fee from the typed amount and withdrawFee, then the amount the user
		// receives.
		String amount = amountEdit.getText().toString().trim();
		// With no amount, or before withdrawFee has loaded, the received amount echoes the input
		// and the fee shows 0.00.
		if (amount == null || "".equals(amount) || withdrawFee == null) {
			actualAmountView.setText(amount);
			feeView.setText("0.00");
			return;
		}
		
		try {
			double actually = Double.parseDouble(amount);
			double fee = 0;
			fee = FeeCalculator.getWithdrawFee(Double.parseDouble(amount), withdrawFee);
				
			feeView.setText(FormatUtils.getString("" + fee));
			
			// Unless the deduct way is OUTER, the fee comes out of the amount, e.g. 100 with a fee
			// of 2 gives 98; with OUTER it stays 100.
			if (!"OUTER".equals(deductWay)) {
				actually -= fee;
			}
			
			// A fee equal to or above the amount shows 0.00 instead of a negative value.
			if (actually <= 0) {
				actualAmountView.setText("0.00");
			} else {
				actualAmountView.setText(FormatUtils.getString("" + actually));
			}
		} catch (NumberFormatException e) {
			actualAmountView.setText("0.00");
			feeView.setText("0.00");
			Logger.e(getClass().getSimpleName(), "NumberFormatException");
		}
	}

	
	/**
	 * 内容过完全滚动到底部
	 */
	private void scrollToBottom() {
		// Posting to a Handler on this thread defers the scroll until the current work finishes,
		// so the newly shown error rows can be laid out before ScrollToBottomTask measures the
		// content.
		Handler handle = new Handler();
		handle.post(new ScrollToBottomTask(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_withdraw_bankcard:
			// Toggles the popup, which appends its add-card entry into bankCards itself.
			bankCardPopup.showPopupWindow(bankCardLayout, bankCards);
			break;
		case R.id.btn_send_submit:
			submitWithdraw();
			break;
		case R.id.iv_withdraw_fee_help:
			// maxAmount may still be null before the constants load, so an empty string is passed
			// instead.
			DialogUtils.showFeeAlert(this, TradeUtils.getWithdrawFeeTip(withdrawFee), getString(R.string.withdraw_fee_title), maxAmount != null ? maxAmount : "");
			break;
		case R.id.tv_forget_trade_pwd:
			startActivity(new Intent(this, FindTradPassActivity.class));
			break;
		case R.id.iv_captcha:
			// Tapping the captcha image draws a new one.
			captchaImage.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
			break;
		default :
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that initData registered through registerReceivers.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}
	
	/**
	 * Created with the activity, so it exists before registerReceivers and onDestroy use it.
	 */
	protected BroadcastReceiver receiver = new CardChangeReceiver(this);
	
	/**
	 * Listens for a newly bound card and for a recovered trade password; CardChangeReceiver then
	 * reloads the cards or clears the password error state.
	 */
	protected void registerReceivers() {
		IntentFilter filter = new IntentFilter();
        filter.addAction("com.weldetec.gold.ui.setting.add_bank_card");
        filter.addAction("com.weldetec.gold.ui.setting.find_trade_pwd_success");
        registerReceiver(receiver, filter);
	}
	
	/**
	 * 获取系统常量，计算输入金额所需要的手续费
	 */
	public void getAPPConstants() {
		// The reply goes through AppConstantCallback, which passes data to loadAppConstants on
		// code 000000.
		HttpRequestUtil.getInstance().post("https://www.server.example/platform/system/constant/v1/findAppContantByKeys", new AppConstantCallback(this));
	}
	
	protected void animateViewVisibility(int visibility, int animResId, View view) {
		view.setVisibility(visibility);
		Animation animation;
		animation = AnimationUtils.loadAnimation(this, animResId);		
		view.startAnimation(animation);
	}
	
	protected void loadAppConstants(String data) {
		try {
			JSONObject jb = new JSONObject(data);
            // Reads the constant list from the singResult field; a missing field throws
            // JSONException and leaves the fee and limits unchanged.
            String list = jb.getString("singResult");
            List<APPConstant> constants = BeanParser.getInstance().analyAppConstant(list);
            
            // Keys are matched exactly, and if a key repeats, the last value wins.
            for (APPConstant c : constants) {
            	if (c.getKey().equals("FIN_WITHDRAW_FEE")) {
            		withdrawFee = c.getValue();
            	}
            	
            	if (c.getKey().equals("FIN_WITHDRAW_MAX_AMOUNT")) {
            		maxAmount = c.getValue();
            	}
            	
            	if (c.getKey().equals("FIN_WITHDRAW_MIN_AMOUNT")) {
            		minAmount = c.getValue();
            	}
            	
            	if (c.getKey().equals("FIN_WITHDRAW_DEDUCT_WAY")) {
            		deductWay = c.getValue();
            	}
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the value of the first singResult element as the new withdrawFee, overriding the
	 * constant; an empty array or a missing value keeps the old fee.
	 */
	protected void onWithdrawFeeLoaded(String code, String data) {
		if ("000000".equals(code)) {
			try {
				JSONObject jb = new JSONObject(data);
	            if (jb.has("singResult")) {
	            	JSONArray array = jb.getJSONArray("singResult");
					if (array.length() > 0) {
						JSONObject sub = array.getJSONObject(0);
						if (sub.has("value")) {
							withdrawFee = sub.getString("value");
						}
					}
	            }
			} catch (JSONException e) {
				Logger.e(getClass().getSimpleName(), "JSONException");
			}
		}
	}
	
	protected void onWithdrawResult(String code, String data, String msg) {
		// Success refreshes the account balance and shows the success alert; 200006 is the
		// wrong-trade-password reply; any other code shows the server message.
		if ("000000".equals(code)) {
			AppUtil.refreshAccountInfo();
			showSuccessDialog();
		} else if ("200006".equals(code)) {
			checkErrorTimes(data);
		} else {
			ToastUtils.getInstant().show(this, msg);
		}
	}
	
	protected void onBankCardListResult(String code, String data, String msg) {
		if ("000000".equals(code)) {
			try {
				JSONObject jb = new JSONObject(data);
				String list = jb.getString("list");
				// The new list replaces bankCards, dropping any add-card entry the popup had
				// appended; the popup appends a fresh one the next time it opens.
				bankCards = BeanParser.getInstance().analyBankCard(list);
				
				if (bankCards.size() > 0) {
					for (int i = 0; i < bankCards.size(); i ++) {
						// The match against selectedCardNo runs before this card is masked below,
						// so it compares the numbers as the server sent them.
						if (!StringUtils.isEmpty(selectedCardNo) && bankCards.get(i).getCardNo().equals(selectedCardNo)) {
							selectedCardIndex = i;
						}
						
						String org = bankCards.get(i).getCardNo();
						// Numbers that already contain a star are kept as sent.
						if (!bankCards.get(i).getCardNo().contains("*")) {
							String replace;
							// 19-digit numbers keep their first and last four digits; others keep
							// the first four and last three, e.g. 1234567812345678 becomes
							// 1234****678.
							if (org.length() == 19) {
								 replace = org.substring(0, 4) +"****"
										+ org.substring(org.length() - 4, org.length());
							} else {
								replace  = org.substring(0, 4) +"****"
										+ org.substring(org.length() - 3, org.length());
							}
							bankCards.get(i).setCardNo(replace);
						}
					}
				} else {
					// With no cards, a dialog offers to open the bind-card screen through
					// BindCardDialogListener.
					DialogUtils.confirm(this, "您还未添加银行卡，请设置银行卡信息！", new BindCardDialogListener(this));
				}
				
				// Auto-selects the matched card, such as one just added.
				if (selectedCardIndex != -1) {
					//自动选中已绑定的卡
					selectCard(selectedCardIndex);
				}
			} catch (JSONException e) {
				Logger.e(getClass().getSimpleName(), "JSONException");
			}
		} else {
			ToastUtils.getInstant().show(this, msg);
		}
	}
}
