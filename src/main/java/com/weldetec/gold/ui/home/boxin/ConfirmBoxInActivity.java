/*
 * Confirm screen for putting live gold into a term product: it shows the product passed in the
 * intent, the user's available live gold, an estimated interest, and inputs for grams and a
 * six-digit trade password. Submission has two steps. submitBoxIn validates the input and requests
 * confirmation info; submitTurnIn sends that confirmation with the MD5 of the password.
 * submitTurnIn reads confirmInfo, which nothing in this class assigns, so it can only run after
 * another object has set that field. Package-level helpers (callbacks, listeners, a handler and a
 * timer task) receive the activity and read or write its package-visible fields. onResume reloads
 * the account, date and minimum grams and starts a 60-second timer; onDestroy undoes the receiver
 * and the timer.
 */
package com.weldetec.gold.ui.home.boxin;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.BottomGold;
import com.weldetec.gold.beans.BottomGoldConfirm;
import com.weldetec.gold.beans.BoxInGoldStepRateBean;
import com.weldetec.gold.beans.UserLoginInfo;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.StringUtils;
import com.weldetec.gold.utils.ToastUtils;
import com.weldetec.gold.widgets.GramEdittext;
import com.weldetec.gold.widgets.TraderPWDEditText;

import java.util.Timer;

public class ConfirmBoxInActivity extends BaseActivity {
    /**
     * Set to this in onCreate; validateInput uses it for one of its toasts.
     */
    Context context;
    ScrollView scrollView;
    /**
     * Read from the "bottomGold" extra in onCreate before bindBackButton, which dereferences it.
     */
    BottomGold bottomGold;
    BottomGoldConfirm confirmInfo;
    /**
     * bidPrice comes from the intent (default 0.0); maxGram comes from available live gold in
     * initAmountInfo; minGram starts at 0, so the minimum check passes any non-negative weight
     * until the field is changed.
     */
    double bidPrice, maxGram, minGram = 0.00;
    /**
     * Comes from the intent extra and defaults to 1 when absent; updateInterest divides by it.
     */
    private int yearRateDays;
    TextView availableGoldText, maturityDateText, startDateText;
    private TextView productNameText;
    private TextView dueDaysText;
    private TextView yearRateText;
    private TextView interestText;
    GramEdittext gramInput;
    TraderPWDEditText passwordInput;
    Button confirmButton;
    LinearLayout containerLayout;
    View loadingView;
    /**
     * Created once in onResume and cancelled and nulled in onDestroy; the null check keeps resumes
     * from stacking timers.
     */
    private Timer refreshTimer;
    @SuppressLint("HandlerLeak")
    Handler handler = new GoldPriceHandler(this);

    /**
     * Requests the SYS_PERSONAL_MIN_TERM constant; MinGramCallback receives this activity.
     */
    private void loadMinTerm() {
        String key = "SYS_PERSONAL_MIN_TERM";
        ApiClient.getInstance().findSystemConstant(key, new MinGramCallback(this));
    }

    private void loadServerDate() {
        ApiClient.getInstance().getNowDate(new ValueDateCallback(this));
    }

    /**
     * 获取用户资金账户信息
     */
    private void loadUserAccount() {
        ApiClient.getInstance().getUserAccountInfo(new AccountInfoCallback(this));
    }

    /**
     * An empty available-gold string still sets maxGram to 0.0; "12.5" gives maxGram 12.5 and caps
     * gramInput at 12.5.
     */
    private void initAmountInfo() {
        UserLoginInfo.AccountInfo accountInfo = GoldApplication.getInstance().getUserLoginInfo().getAccountInfo();
        if (accountInfo != null) {
            availableGoldText.setText(accountInfo.getAvailableLiveGold());
            String availableHoldGold = "0.00";
            if (!StringUtils.isEmptyOrNull(accountInfo.getAvailableLiveGold())) {
                availableHoldGold = accountInfo.getAvailableLiveGold();
            }
            maxGram = Double.valueOf(availableHoldGold);
            gramInput.setMax(maxGram);
        }
        // Registration happens outside the null check because onDestroy always unregisters, and
        // Android throws when asked to unregister a receiver that was never registered.
        registerPasswordReceiver();
    }

    /**
     * passwordResetReceiver is set by its field initializer, which runs before onCreate, so it is
     * never null here.
     */
    private void registerPasswordReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.weldetec.gold.ui.setting.find_trade_pwd_success");
        registerReceiver(passwordResetReceiver, intentFilter);
    }

    private void bindListeners() {
        gramInput.setTextWatcher(new WeightInputWatcher(this));
        scrollView.setOnTouchListener(new ScrollTouchListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        passwordInput.setOnTraderPasswordListener(new TradePasswordListener(this));
    }

    /**
     * The button is disabled before the request so a second tap cannot send it twice. The unit "克"
     * is stripped from the weight, so "2.5克" is sent as "2.5".
     */
    final void submitBoxIn() {
        if (validateInput()) {
            confirmButton.setEnabled(false);
            confirmButton.setClickable(false);
            RequestParams params = new RequestParams();
            params.put("termId", bottomGold.getId());
            params.put("weight", gramInput.getText().toString().replace("克", ""));
            params.put("bidPrice", bidPrice);
            params.put("yearRate", bottomGold.getYearRate());
            params.put("outYearRate", bottomGold.getPreOutRate());
            params.put("dueTime", bottomGold.getDueTime());
            params.put("minDay", bottomGold.getMinDay());
            params.put("valueDate", bottomGold.getValueDate());
            params.put("termName", bottomGold.getName());
            ApiClient.getInstance().getBoxinConfirmInfoIn(new ConfirmInfoCallback(this), params);
        }
    }

    /**
     * The trade password is sent only as its MD5 hash. Every other value comes from confirmInfo,
     * which must be non-null.
     */
    final void submitTurnIn() {
        RequestParams params = new RequestParams();
        params.put("termId", confirmInfo.getTermId());
        params.put("dealPwd", AppUtil.getMD5(passwordInput.getText().toString()));
        params.put("startDate", confirmInfo.getStartDate());
        params.put("weight", confirmInfo.getWeight());
        params.put("amount", confirmInfo.getAmount());
        params.put("waitAmount", confirmInfo.getWaitAmount());
        params.put("yearRate", confirmInfo.getYearRate());
        params.put("outYearRate", confirmInfo.getOutYearRate());
        params.put("dueTime", confirmInfo.getDueTime());
        params.put("minDay", confirmInfo.getMinDay());
        params.put("valueDate", confirmInfo.getValueDate());
        params.put("termName", confirmInfo.getTermName());
        ApiClient.getInstance().turnInTermGold(new ConfirmBuyCallback(this), params);
    }

    /**
     * 验证用户输入
     */
    private boolean validateInput() {
        String weightStr = gramInput.getText().toString().trim().toString();
        weightStr = weightStr.replace("克", "");
        if (StringUtils.isEmptyOrNull(weightStr)) {
            weightStr = "0";
        }
        double weight = Double.valueOf(weightStr);

        // With minGram 1.0, an input of "0.5克" gives 0.5 < 1.0, so the toast shows and false is
        // returned.
        if (weight < minGram) {
            ToastUtils.getInstant().show(this, "您输入的转入克数小于个人最小转入克数！");
            return false;
        } else if ("".equals(passwordInput.getText().toString())) {
            ToastUtils.getInstant().show(context, getString(R.string.trade_password_empty));
            return false;
        } else if (passwordInput.getText().toString().trim().length() != 6) {
            ToastUtils.getInstant().show(this, getString(R.string.trade_password_hint));
            return false;
        } else if (!passwordInput.isVerifyCodeRight()) {
            ToastUtils.getInstant().show(this, "验证码不正确");
            return false;
        }
        return true;
    }

    /**
     * The interest is yearRate × bidPrice × weight × dueDays ÷ yearRateDays. With 300 × 2 × 90 =
     * 54000, a rate of 0.04 and 360 days, the result is 6.0. An empty dueTime or rate gives 0.
     */
    protected void updateInterest(double weight) {
        String rate;
        if ("Y".equals(bottomGold.getStepRateFlag())) {
            // For step rates, the first step's rate is used, so the rate list must hold at least
            // one entry.
            rate = ((BoxInGoldStepRateBean) bottomGold.getRateList().get(0)).getYearRate();
        } else {
            rate = bottomGold.getYearRate();
        }
        int dueDays = Integer.valueOf(StringUtils.isEmptyOrNull(bottomGold.getDueTime()) ? "0" : bottomGold
                .getDueTime());
        double amount = bidPrice * weight * dueDays;
        double yearRate = Double.valueOf(StringUtils.isEmptyOrNull(rate) ? "0" : rate);
        double interest = yearRate * amount / yearRateDays;
        interestText.setText(NumberFormatUtils.formatStr2("" + interest));
    }

    private BroadcastReceiver passwordResetReceiver = new TradePwdSuccessReceiver(this);

    /**
     * Sets visibility first, then plays the animation loaded from the given resource id.
     */
    protected void animateView(int visibility, int id, View view) {
        view.setVisibility(visibility);
        view.startAnimation(AnimationUtils.loadAnimation(this, id));
    }

    /**
     * Besides the back button, this binds every view and fills in the product name, the term in
     * days and the yearly rate. It needs bottomGold to be set already.
     */
    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        ((TextView) findViewById(R.id.title_text)).setText(R.string.title_boxin_confirm);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        availableGoldText = (TextView) findViewById(R.id.text_gold_accumulation_available);
        productNameText = (TextView) findViewById(R.id.text_product_name);
        dueDaysText = (TextView) findViewById(R.id.text_due_day);
        yearRateText = (TextView) findViewById(R.id.text_year_rate);
        maturityDateText = (TextView) findViewById(R.id.text_maturity_date);
        startDateText = (TextView) findViewById(R.id.text_interest_start_date);
        interestText = (TextView) findViewById(R.id.text_interest);
        gramInput = (GramEdittext) findViewById(R.id.gram_input);
        passwordInput = (TraderPWDEditText) findViewById(R.id.edit_password_input);
        confirmButton = (Button) findViewById(R.id.button_confirm);
        containerLayout = (LinearLayout) findViewById(R.id.container);
        loadingView = findViewById(R.id.container_loading);
        productNameText.setText(bottomGold.getName());
        dueDaysText.setText(bottomGold.getDueTime() + "天");
        String rate;
        if ("Y".equals(bottomGold.getStepRateFlag())) {
            rate = ((BoxInGoldStepRateBean) bottomGold.getRateList().get(0)).getYearRate();
        } else {
            rate = bottomGold.getYearRate();
        }
        if (StringUtils.isEmptyOrNull(rate)) {
            rate = "0.00";
        }
        double yearRate = Double.valueOf(rate);
        // The stored rate is a fraction shown as a percent: "0.045" becomes 4.5, formatted with
        // formatStr2 and followed by "%".
        yearRateText.setText(NumberFormatUtils.formatStr2("" + (yearRate * 100)) + "%");
    }

    /**
     * Sends the app-state broadcast with value 0; energyBreakPointStart sends a chosen point and
     * description under the same action.
     */
    public void energyBreakPointEnd() {
        Intent intent = new Intent("com.quicinc.Trepn.UpdateAppState");
        intent.putExtra("com.quicinc.Trepn.UpdateAppState.Value", 0);
        sendBroadcast(intent);
    }

    public void energyBreakPointStart(int point, String value) {
        Intent intent = new Intent("com.quicinc.Trepn.UpdateAppState");
        intent.putExtra("com.quicinc.Trepn.UpdateAppState.Value", point);
        intent.putExtra("com.quicinc.Trepn.UpdateAppState.Value.Desc", value);
        sendBroadcast(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.activity_layout_boxin_confirm, null);
        setContentView(contentView);
        context = this;
        // The extras are read before bindBackButton, which shows bottomGold, and before any
        // interest calculation, which uses bidPrice and yearRateDays.
        bidPrice = getIntent().getDoubleExtra("bidPrice", 0.0);
        bottomGold = (BottomGold) getIntent().getSerializableExtra("bottomGold");
        yearRateDays = getIntent().getIntExtra("yearRateDays", 1);
        bindBackButton();
        bindListeners();
        // This must follow bindBackButton because it writes to availableGoldText and gramInput. It
        // also registers the receiver that onDestroy removes.
        initAmountInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initAmountInfo during onCreate.
        unregisterReceiver(passwordResetReceiver);
        if (refreshTimer != null) {
            // Cancelling stops PriceRefreshTask from running after the activity is gone.
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserAccount();
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            // Runs at once, then every 60000 ms (60 s), for as long as the timer lives.
            refreshTimer.schedule(new PriceRefreshTask(this), 0l, 60000);
        }
        loadServerDate();
        loadMinTerm();
    }

}
