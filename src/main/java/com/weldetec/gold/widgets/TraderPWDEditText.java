/*
 * A trade-password input that tracks failed attempts reported by the caller and changes its views
 * to match. Each changeViewByCode call clamps the count and shows the remaining attempts. It then
 * either disables input at maxInput or reveals a captcha row once showVerifyCodeCount is reached,
 * notifying OnTraderPasswordListener at each step. It also registers a receiver for a
 * password-reset broadcast that undoes all of this. getText and detaching unregister that
 * receiver, and reattaching registers it again if detaching removed it. isVerifyCodeRight checks
 * the captcha only while that row is shown.
 */
package com.weldetec.gold.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.ui.setting.account.FindTradPassActivity;
import com.weldetec.gold.utils.CaptchaGenerator;
import com.weldetec.gold.utils.ToastUtils;

/**
 * 交易密码组件
 */
public class TraderPWDEditText extends LinearLayout implements View.OnClickListener{

	private LayoutInflater inflater;
	
	/**
	 * Attempt count at which both inputs are disabled; the error text shows maxInput minus
	 * inputCount as the attempts left.
	 */
	private int maxInput = 5;
	
	/**
	 * Attempt count from which the captcha row is shown.
	 */
	private int showVerifyCodeCount = 3;
	/**
	 * 交易密码输入错误的次数
	 */
	int inputCount = 0;

	/**
	 * 错误提示是否显示
	 */
	boolean errorShow = false;

	/**
	 * 验证码是够显示
	 */
	boolean verifyCodeImgShow = false;

	/**
	 * 交易密码输入框
	 */
	EditText deal_pwd_et;

	/**
	 * 交易密码错误提示
	 */
	private TextView deal_pwd_err_tv;

	/**
	 * 验证码布局
	 */
	LinearLayout yan_zheng_ma_ll;

	/**
	 * 验证码输入框
	 */
	EditText verify_code_et;

	/**
	 * 验证码图片
	 */
	private ImageView verifyCodeImg;

	/**
	 * 密码错误提示布局
	 */
	LinearLayout lly_deal_pwd_err_tv;

	/**
	 * 重置交易密码提示
	 */
	private TextView tvw_reset_pwd;

	private OnTraderPasswordListener listener;
	
	private Context mContext;
	
	public TraderPWDEditText(Context context) {
		this(context, null);
	}
	public TraderPWDEditText(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}
	public TraderPWDEditText(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		mContext = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		// Inflates into this layout itself, so the findViewById calls in initView search the
		// inflated children.
		inflater.inflate(R.layout.include_trade_pwd, this);
		initView();
	}
	
	private void initView(){
		deal_pwd_et = (EditText) this.findViewById(R.id.deal_pwd_et);
		deal_pwd_err_tv = (TextView) this.findViewById(R.id.deal_pwd_err_tv);
		yan_zheng_ma_ll = (LinearLayout) this.findViewById(R.id.yan_zheng_ma_ll);
		verify_code_et = (EditText) this.findViewById(R.id.verify_code_et);
		verifyCodeImg = (ImageView) this.findViewById(R.id.verifyCodeImg);
		lly_deal_pwd_err_tv = (LinearLayout) this.findViewById(R.id.lly_deal_pwd_err_tv);
		tvw_reset_pwd = (TextView) this.findViewById(R.id.tvw_reset_pwd);
		
		verifyCodeImg.setOnClickListener(this);
		tvw_reset_pwd.setOnClickListener(this);
	}

	private boolean isRegisterBroadCastReceiver = false;
	private void registerBroadCast(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.weldetec.gold.ui.setting.find_trade_pwd_success");
		if(mContext!=null){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// From API 33 a registered receiver must declare its export state;
				// RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
				mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				mContext.registerReceiver(receiver, filter);
			}
			// Set only when a context exists; getText and onDetachedFromWindow check and clear
			// this flag before unregistering.
			isRegisterBroadCastReceiver = true;
		}
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if("com.weldetec.gold.ui.setting.find_trade_pwd_success".equals(action)){
				updateUi();
			}
		}

		/**
		 * 更新UI
		 */
		public void updateUi(){
			// Resets the attempt count, hides the error and captcha rows, re-enables both fields
			// and clears the password, undoing what changeViewByCode set up. It returns early if
			// any of these views is missing.
			if(null == lly_deal_pwd_err_tv || null == yan_zheng_ma_ll || null == deal_pwd_et
					|| null == verify_code_et){
				return;
			}
			inputCount = 0;
			lly_deal_pwd_err_tv.setVisibility(GONE);
			yan_zheng_ma_ll.setVisibility(GONE);
			deal_pwd_et.setEnabled(true);
			verify_code_et.setEnabled(true);
			errorShow = false;
			verifyCodeImgShow = false;
			deal_pwd_et.setText("");
		}
	};

	/**
	 * 显示密码错误次数提示
	 */
	private void showErrorCount(){
		if(!errorShow){//还未显示
			errorShow = true;
			lly_deal_pwd_err_tv.setVisibility(VISIBLE);
		}
		deal_pwd_et.setText("");
		// E.g. with maxInput 5 and inputCount 2, the message is given 3 as the attempts left.
		deal_pwd_err_tv.setText(mContext.getString(R.string.real_transaction_passwrod_error, maxInput-inputCount));
	}

	/**
	 * 显示验证码
	 */
	private void showVerifyCode(){
		if(!verifyCodeImgShow){//还未显示
			verifyCodeImgShow = true;
			yan_zheng_ma_ll.setVisibility(VISIBLE);
		}
		// A new captcha is generated on every call, so each failed attempt past the threshold
		// shows a fresh image.
		verifyCodeImg.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
	}

	/**
	 * 最大输入值
	 * @param max
	 */
	public void setMaxInput(int max){
		maxInput = max;
	}
	
	public void setShowVerifyCodeCount(int count){
		showVerifyCodeCount = count;
	}

	/**
	 * 交互view
	 *
	 */
	public interface OnTraderPasswordListener{

		/**
		 * 交易密码改变
		 */
		void  onTraderPassWordChange();

		/**
		 * 已经大于最大次数
		 */
		void overMaxInput();
		
		/**
		 * 验证码和最大数之间
		 */
		void betweenShowVerifyCodeAndMaxInput();
	}

	/**
	 * 注册交易密码监听
	 * @param listener
	 */
	public void setOnTraderPasswordListener(OnTraderPasswordListener listener){
		this.listener = listener;
	}

	/**
	 * 根据错误码改变视图<br/>
	 * 只有当密码错误时才会调用
	 * @param code  密码传入错误次数
	 */
	public void changeViewByCode(int code){
		// The reset receiver is registered here and unregistered in getText or when the view is detached.
		registerBroadCast();
		// With defaults 5 and 3: code 7 clamps to 5, shows 0 left, disables both fields and calls
		// overMaxInput; code 3 shows 2 left, reveals the captcha, clears both fields and calls
		// betweenShowVerifyCodeAndMaxInput; code 1 only shows 4 left.
		inputCount = code>maxInput?maxInput:code;
		showErrorCount();
		if(null != listener){
			listener.onTraderPassWordChange();
		}
		if(inputCount>=maxInput){//已经达到最大输入次数 不让用户输入
			deal_pwd_et.setEnabled(false);
			verify_code_et.setEnabled(false);
			if(null != listener){
				listener.overMaxInput();
			}
		}else if(inputCount>=showVerifyCodeCount){//达到显示验证码的次数 启动验证码输入
			showVerifyCode();
			deal_pwd_et.setText("");
			verify_code_et.setText("");
			if(null != listener){
				listener.betweenShowVerifyCodeAndMaxInput();
			}
		}
	}

	public Editable getText(){
		// Reading the password also stops listening for the reset broadcast. The flag is cleared
		// first so a later detach does not unregister again, and reRegisterOnAttach stays false,
		// so reattaching does not register the receiver back.
		if(isRegisterBroadCastReceiver){
			isRegisterBroadCastReceiver = false;
			if(mContext!=null && receiver!=null){
				mContext.unregisterReceiver(receiver);
			}
		}
		return deal_pwd_et.getText();
	}

	/**
	 * 离开窗口时是否需要在重新附着时再次注册广播
	 */
	private boolean reRegisterOnAttach = false;

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(reRegisterOnAttach){
			reRegisterOnAttach = false;
			registerBroadCast();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// A receiver still registered at detach is unregistered and remembered, so
		// onAttachedToWindow registers it again.
		if(isRegisterBroadCastReceiver){
			isRegisterBroadCastReceiver = false;
			reRegisterOnAttach = true;
			if(mContext!=null && receiver!=null){
				mContext.unregisterReceiver(receiver);
			}
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 验证码是否正确
	 * @return  true 右<br/>false 错
	 */
	public boolean isVerifyCodeRight(){
		// Passes without any check while the captcha row is hidden. Otherwise a failed check of
		// the trimmed input by CaptchaGenerator shows a toast, swaps in a new image and clears
		// both fields before returning false.
		if(verifyCodeImgShow){
			if(!CaptchaGenerator.getInstance().isCorrect(verify_code_et.getText().toString().trim())){
				ToastUtils.getInstant().show(mContext, mContext.getString(R.string.verify_code_error));
				verifyCodeImg.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
				deal_pwd_et.setText("");
				verify_code_et.setText("");
				return false;
			}
		}
		return true;
	}
	@Override
	public void onClick(View v) {
		// Tapping the captcha image draws a new one; the reset link opens FindTradPassActivity.
		switch(v.getId()){
			case R.id.verifyCodeImg://验证码改变
				verifyCodeImg.setImageBitmap(CaptchaGenerator.getInstance().createBitmap());
				break;
			case R.id.tvw_reset_pwd:
				mContext.startActivity(new Intent(mContext, FindTradPassActivity.class));
				break;
		}
	}
}
