/*
 * Lets the user enter a recharge amount and pay it through Alipay or a UnionPay web page. onCreate
 * binds the views, starts the account-info and platform-constant requests, and then attaches
 * listeners. The constants fill in the fee rate and the amount limits that validateAmount and
 * submitRecharge use. A recharge must pass validation before an order is posted. handlePayResponse
 * then either fetches an Alipay order string, which AlipayPayTask pays off the main thread, or
 * opens the payment page in a WebView. The requestType field is shared with
 * RechargeResponseCallback and decides which method receives each reply.
 */
package com.weldetec.gold.ui.mine.recharge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.api.BeanParser;
import com.weldetec.gold.beans.APPConstant;
import com.weldetec.gold.beans.UserLoginInfo.AccountInfo;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.FeeCalculator;
import com.weldetec.gold.utils.HttpRequestUtil;
import com.weldetec.gold.utils.KeyboardUtils;
import com.weldetec.gold.utils.Logger;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;
import com.weldetec.gold.utils.StringUtils;
import com.weldetec.gold.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 账户充值
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    private TextView balanceText;
    private EditText amountInput;
    private ImageView alipayIcon;
    private ImageView unionPayIcon;
    private Button rechargeButton;

    private String requestUrl;
    private boolean useAlipay = true;
    /**
     * The limits stay "0.00" until doAfterGetRechareFee sets them, so before that reply any amount
     * above zero fails the maximum check in validateAmount.
     */
    private String maxAmount = "0.00";
    private String minAmount = "0.00";
    /**
     * Null until the constant arrives; while it is empty, submitRecharge leaves fee at its last
     * value, 0 at first.
     */
    private String feeRate;
    private double fee = 0;
    /**
     * Comes from the "amount_less_value" extra. When it is positive, the account-info reply
     * pre-fills the input with this value minus the available balance.
     */
    private double lessAmount = 0;
    private RechargeResponseCallback responseCallback;
    /**
     * Set just before each request made through responseCallback. RechargeResponseCallback reads
     * it when a reply arrives, so a reply is routed by the latest request type, not by the request
     * it belongs to.
     */
    int requestType = -1;

    @SuppressLint("HandlerLeak")
    Handler payHandler = new PayResultHandler(this);

    /**
     * Builds the payment URL from singleResult's url, with its jsonDataString added as a query
     * parameter. For Alipay, the URL is fetched with requestType 4 so that the reply becomes the
     * order string; otherwise the URL is opened in a WebView. Any parse error is printed and the
     * recharge stops with no message to the user.
     */
    void handlePayResponse(String resultCode, String resultData) {
        try {
            JSONObject obj = new JSONObject(resultData);
            obj = obj.getJSONObject("singleResult");
            requestUrl = obj.getString("url") + "?jsonDataString="
                    + obj.getString("jsonDataString");
            if (useAlipay) {
                requestType = 4;
                HttpRequestUtil.getInstance().get(requestUrl, responseCallback);
            } else {
                loadPayPage(requestUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * UnionPayWebViewClient watches the URLs this page loads and hands the trade number on to
     * startPayByJAR.
     */
    private void loadPayPage(String url) {
        WebView webView = new WebView(this);
        webView.loadUrl(url);
        webView.setWebViewClient(new UnionPayWebViewClient(this));
    }

    /**
     * Checks run in this order: the amount is not empty, it parses as a double, the Alipay app is
     * installed (only when paying by Alipay), it is not above maxAmount, and it is not below
     * minAmount. The first failure shows a toast and returns false. For example, with limits "5"
     * and "5000", "3" fails the minimum check and "6000" fails the maximum check.
     */
    private boolean validateAmount(boolean useAlipay) {
        if (amountInput.getText().toString().trim().length() == 0) {
            ToastUtils.getInstant().show(RechargeActivity.this,
                    getString(R.string.input_recharge_amount));
            return false;
        }
        try {
            Double.parseDouble(amountInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.getInstant().show(RechargeActivity.this,
                    getString(R.string.input_recharge_amount));
            return false;
        }
        if (useAlipay
                && !KeyboardUtils.checkPackage(RechargeActivity.this,
                "com.eg.android.AlipayGphone")) {
            ToastUtils.getInstant().show(RechargeActivity.this,
                    getString(R.string.please_install_alipay));
            return false;
        }
        if (Double.parseDouble(maxAmount) < Double.parseDouble(amountInput
                .getText().toString().trim())) {
            ToastUtils
                    .getInstant()
                    .show(RechargeActivity.this,
                            "最大充值金额为"
                                    + maxAmount
                                    + (maxAmount.contains("元") ? "" : "元"));
            return false;
        }
        if (Double.parseDouble(minAmount) > Double.parseDouble(amountInput
                .getText().toString().trim())) {
            ToastUtils
                    .getInstant()
                    .show(RechargeActivity.this,
                            "最小充值金额为"
                                    + minAmount
                                    + (minAmount.contains("元") ? "" : "元"));
            return false;
        }
        return true;
    }

    String payOrderInfo;
    /**
     * Stores the order string in a field because AlipayPayTask reads it from there, then runs the
     * payment on a new thread because PayTask.pay blocks.
     */
    final void startAlipayPayment(String payOrderInfo) {
        RechargeActivity.this.payOrderInfo = payOrderInfo;
        AlipayPayTask payTask = new AlipayPayTask(this);
        new Thread(payTask).start();
    }

    /**
     * Sends two requests at once. The account-info request has its own AccountInfoCallback, so
     * only the constants request depends on requestType.
     */
    private void loadInitialData() {
        // 获取用户账户信息
        HttpRequestUtil.getInstance().post("https://platform.example/platform/user/v1/userAccountInfo",
                new AccountInfoCallback(this));
        // 获取平台充值费率，最大充值限额等信息
        responseCallback = new RechargeResponseCallback(this);
        // responseCallback is created above, so submitRecharge and handlePayResponse depend on
        // this method having run first. requestType is set before the post so that the reply
        // reaches doAfterGetRechareFee.
        requestType = 6;
        RequestParams params = new RequestParams();
        HttpRequestUtil.getInstance().post("https://platform.example/platform/system/constant/v1/findAppContantByKeys",
                params, responseCallback);
    }

    private void bindListeners() {
        rechargeButton.setOnClickListener(this);
        alipayIcon.setOnClickListener(this);
        unionPayIcon.setOnClickListener(this);
        amountInput.addTextChangedListener(new RechargeTextWatcher(this));
    }

    /**
     * Sends userId, amount, fee and payment type. The fee is recomputed from the amount only when
     * a fee rate is known, and requestType 2 routes the order reply to handlePayResponse.
     */
    private void submitRecharge() {
        RequestParams params = new RequestParams();
        params.put("userId", GoldApplication.getInstance().getUserLoginInfo()
                .getCurrUser().getUserId());
        params.put("amount", amountInput.getText().toString().trim());
        if (!StringUtils.isEmptyOrNull(feeRate)) {
            fee = FeeCalculator.getRechargeFee(
                    Double.parseDouble(amountInput.getText().toString().trim()),
                    feeRate);
        }
        // Appending "" gives the double's Java text, for example "0.0" when no fee rate has
        // arrived.
        params.put("fee", fee + "");
        params.put("rechargeType", useAlipay ? "ALIPAY" : "CHINAPAY");
        requestType = 2;
        HttpRequestUtil.getInstance().post("https://platform.example/platform/finance/recharge/online/v1/insert", params,
                responseCallback);
    }

    /**
     * Removes at most the last character per check. Text containing anything other than digits or
     * dots loses its last character, so "12a" becomes "12". More than two characters after the
     * first dot also trims one, so "1.234" becomes "1.23". After each change the cursor moves to
     * the end.
     */
    protected void filterAmountInput(String input) {
        if (input.length() > 0
                && !NumberFormatUtils.matches("^[0-9]{0}([0-9]|[.])+$", input)) {
            amountInput.setText(input.substring(0, input.length() - 1));
            Selection.setSelection(amountInput.getText(), amountInput.getText()
                    .toString().trim().length());
        }
        String[] s = input.split("\\.");
        // Splits on a literal dot, and s[1] is only the part between the first and second dot, so
        // "1.2.3" gives "2" and passes this check.
        if (s != null && s.length > 1 && s[1].length() > 2) {
            amountInput.setText(input.substring(0, input.length() - 1));
            Selection.setSelection(amountInput.getText(), amountInput.getText()
                    .toString().trim().length());
        }
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        ((TextView) findViewById(R.id.top_title_text))
                .setText(getString(R.string.account_recharge));

        rechargeButton = (Button) findViewById(R.id.btn_recharge);
        alipayIcon = (ImageView) findViewById(R.id.alipay_icon);
        unionPayIcon = (ImageView) findViewById(R.id.unionpay_icon);
        balanceText = (TextView) findViewById(R.id.account_balance);
        amountInput = (EditText) findViewById(R.id.recharge_amount_input);
        // 目前只能用网银充值
        useAlipay = false;
        alipayIcon.setVisibility(View.GONE);
        unionPayIcon.setBackgroundResource(R.drawable.radio_selected);
    }

    /**
     * Acts only on result code "000000". It reads the "singResult" string, parses it into
     * constants, and takes the fee rate, maximum and minimum by key. Keys that are not present
     * leave the earlier values, and a JSON error is only logged.
     */
    public void doAfterGetRechareFee(String resultCode, String resultData) {
        if ("000000".equals(resultCode)) {
            try {
                JSONObject object = new JSONObject(resultData);
                String constantsString = object.getString("singResult");
                List<APPConstant> constants = BeanParser.getInstance()
                        .analyAppConstant(constantsString);
                for (APPConstant appConstant : constants) {
                    if (appConstant.getKey().equals("FIN_RECHARGE_FEE")) {
                        feeRate = appConstant.getValue();
                    }
                    if (appConstant.getKey().equals(
                            "FIN_RECHARGE_MAX_AMOUNT")) {
                        maxAmount = appConstant.getValue();
                    }
                    if (appConstant.getKey().equals(
                            "FIN_RECHARGE_MIN_AMOUNT")) {
                        minAmount = appConstant.getValue();
                    }
                }
            } catch (JSONException e) {
                Logger.e(getClass().getSimpleName(), "JSONException");
            }
        }
    }

    // 获取账户信息
    public void doAfterGetUserAccountInfo(String resultCode, String resultData) {
        // On result code "000000", parses singleResult into an AccountInfo, stores it on the
        // logged-in user and shows the balance; otherwise it shows the cached balance if there is
        // one. For example, lessAmount 500 and an available amount of "120.5" pre-fill the input
        // with 379.5 after formatting by formatStr2.
        if ("000000".equals(resultCode)) {
            String accountInfo = "";
            try {
                JSONObject object = new JSONObject(resultData);
                accountInfo = object.getString("singleResult");
                AccountInfo info = BeanParser.getInstance().analyAccountInfo(
                        accountInfo);
                GoldApplication.getInstance().getUserLoginInfo()
                        .setAccountInfo(info);
                balanceText.setText(info.getAvailableAmount() + "元");
                if (lessAmount > 0) {
                    amountInput.setText(NumberFormatUtils
                            .formatStr2("" + (lessAmount - Double.parseDouble(info
                                    .getAvailableAmount()))));
                }
            } catch (JSONException e) {
                Logger.e(getClass().getSimpleName(), "JSONException");
            }
        } else {
            AccountInfo savedInfo = GoldApplication.getInstance()
                    .getUserLoginInfo().getAccountInfo();
            if (null != savedInfo
                    && !StringUtils.isEmptyOrNull(savedInfo.getAvailableAmount()))
                balanceText.setText(savedInfo.getAvailableAmount() + "元");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked. The outcome is read from the "pay_result"
        // extra and compared without regard to case; any value other than success, fail or cancel
        // is ignored.
        if (data != null) {
            Bundle bundle = data.getExtras();
            String status = bundle.getString("pay_result");
            if (status.equalsIgnoreCase("success")) {
                AppUtil.refreshAccountInfo();
                DialogUtils.alert(RechargeActivity.this, "充值成功",
                        new RechargeFinishListener(this));
            } else if (status.equalsIgnoreCase("fail")) {
                ToastUtils.getInstant().show(RechargeActivity.this, "支付失败！");
            } else if (status.equalsIgnoreCase("cancel")) {
                ToastUtils.getInstant().show(RechargeActivity.this, "用户取消了支付");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping a payment icon only flips useAlipay and the radio images; validateAmount and
        // submitRecharge use the choice later.
        switch (v.getId()) {
            case R.id.btn_recharge:
                if (validateAmount(useAlipay)) {
                    submitRecharge();
                }
                break;
            case R.id.alipay_icon:
                useAlipay = true;
                unionPayIcon
                        .setBackgroundResource(R.drawable.radio_unselected);
                alipayIcon.setBackgroundResource(R.drawable.payment_selected);
                break;
            case R.id.unionpay_icon:
                useAlipay = false;
                alipayIcon
                        .setBackgroundResource(R.drawable.payment_unselected);
                unionPayIcon.setBackgroundResource(R.drawable.radio_selected);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.layout_recharge, null);
        setContentView(contentView);
        // Read before loadInitialData so that the account-info reply can use it to pre-fill the
        // amount.
        lessAmount = getIntent().getDoubleExtra("amount_less_value", 0);
        // bindBackButton also binds the views, so it must run before loadInitialData and
        // bindListeners.
        bindBackButton();
        // 获取账户信息，充值费率等信息
        loadInitialData();
        bindListeners();
    }
}
