/*
 * Static builders for the app's custom dialogs: one-button alerts, two-button confirms, text and
 * trade-password prompts, and result dialogs for box-in, buy, sell, experience rules, fees, long
 * text and web pages. Each builder follows the same sequence: inflate a layout, show the dialog,
 * swap that layout into the window, then fill and wire widgets found through the window. Clicks go
 * to small listener classes that receive the caller's callback together with the dialog. The
 * shorter overloads pass null for any labels, input type or callback they leave out. Each builder
 * returns a dialog that is already showing.
 */
package com.weldetec.gold.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.APPConstant;
import com.weldetec.gold.callback.NavigationListener;
import com.weldetec.gold.widgets.TraderPWDEditText;

import java.util.List;

public class DialogUtils {

    /**
     * Shows only a message; the button keeps its layout label and its click listener is built with
     * a null callback.
     */
    public static AlertDialog alert(Context context, String message) {
        return alert(context, message, null, null);
    }

    public static AlertDialog alert(Context context, String message,
    ConfirmCallback confirm) {
        return alert(context, message, null, confirm);
    }

    public static AlertDialog alert(Context context, String message, String ok) {
        return alert(context, message, ok, null);
    }

    /**
     * The same steps appear in every builder. The inflated view goes to setView, the dialog is
     * shown, and only then is the window content replaced with the same layout. Widgets are looked
     * up with window.findViewById, so the ones that get text and listeners belong to the layout
     * set by setContentView, not to the view passed to setView. Calling setContentView before show
     * would let the dialog install its own content on top of it.
     */
    public static AlertDialog alert(Context context, String message, String ok,
    ConfirmCallback confirm) {
        View view = View.inflate(context, R.layout.alert_1_button_dialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(view);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alert_1_button_dialog);
        TextView messageTV = (TextView) window.findViewById(R.id.custom_dialog_message_id);
        messageTV.setText(message);
        TextView okButton = (TextView) window.findViewById(R.id.custom_dialog_ok_id);
        // A null or empty ok keeps the label from the layout. The same rule applies to every ok
        // and cancel argument here, and to the titles of the fee, large and web alerts.
        if (ok != null && !ok.isEmpty()) {
            okButton.setText(ok);
        }
        // The callback may be null, as the two shorter overloads pass; the listener object is
        // given the dialog alongside it.
        okButton.setOnClickListener(new SingleConfirmClickListener(confirm, alertDialog));

        // The back key or a touch outside closes the dialog without running the button listener.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    public static AlertDialog confirm(Context context, String message) {
        return confirm(context, message, null, null, null);
    }

    public static AlertDialog confirm(Context context, String message,
    DialogClickListener clickListener) {
        return confirm(context, message, null, null, clickListener);
    }

    /**
     * Two-button version. One DialogClickListener is shared by the ok button, the cancel button
     * and the dismiss listener, and each is wrapped in its own adapter together with the dialog.
     */
    public static AlertDialog confirm(Context context, String message, String ok,
    String cancel, DialogClickListener clickListener) {
        View view = View.inflate(context, R.layout.alert_2_button_dialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(view);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alert_2_button_dialog);
        TextView messageTV = (TextView) window.findViewById(R.id.custom_dialog_message_id);
        messageTV.setText(message);
        TextView okButton = (TextView) window.findViewById(R.id.custom_dialog_ok_id);
        if (ok != null && !ok.isEmpty()) {
            okButton.setText(ok);
        }
        okButton.setOnClickListener(new OkClickListener(clickListener, alertDialog));

        TextView cancelButton = (TextView) window.findViewById(R.id.custom_dialog_cancel_id);
        if (cancel != null && !cancel.isEmpty()) {
            cancelButton.setText(cancel);
        }
        cancelButton.setOnClickListener(new CancelClickListener(clickListener, alertDialog));

        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        // This listener runs on every dismissal: the back key, an outside touch, or a dismiss that
        // follows a button click.
        alertDialog.setOnDismissListener(new CancelDismissListener(clickListener));
        return alertDialog;
    }

    public static AlertDialog prompt(Context context, String title, String hintMessage,
    EditTextDialogListener clickListener) {
        return prompt(context, title, hintMessage, null, null, null, clickListener);
    }

    public static AlertDialog prompt(Context context, String title, String hintMessage,
    Integer inputType, EditTextDialogListener clickListener) {
        return prompt(context, title, hintMessage, null, null, inputType, clickListener);
    }

    public static AlertDialog prompt(Context context, String title, String hintMessage, String ok,
    String cancel, EditTextDialogListener clickListener) {
        return prompt(context, title, hintMessage, ok, cancel, null, clickListener);
    }

    /**
     * The title argument goes into the view with the message id, and hintMessage goes into the
     * hint view. inputType is boxed so that null selects the default below. The ok listener holds
     * the EditText itself rather than its text, so it sees the content as it is at click time.
     */
    public static AlertDialog prompt(Context context, String title, String hintMessage, String ok,
    String cancel, Integer inputType, EditTextDialogListener clickListener) {
        View view = View.inflate(context, R.layout.alert_prompt_dialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(view);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alert_prompt_dialog);
        TextView titleTV = (TextView) window.findViewById(R.id.custom_dialog_message_id);
        titleTV.setText(title);
        TextView hintTV = (TextView) window.findViewById(R.id.custom_dialog_hint_message_id);
        hintTV.setText(hintMessage);
        EditText inputET = (EditText) window.findViewById(R.id.custom_dialog_input_message_id);
        if (inputType != null) {
            inputET.setInputType(inputType);
        } else {
            // A non-null inputType replaces this whole combination, not only the class. For
            // example, passing InputType.TYPE_CLASS_NUMBER drops the visible-password variation
            // too.
            inputET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        TextView okButton = (TextView) window.findViewById(R.id.custom_dialog_ok_id);
        if (ok != null && !ok.isEmpty()) {
            okButton.setText(ok);
        }
        okButton.setOnClickListener(new InputDialogOkListener(clickListener, inputET, alertDialog));

        TextView cancelButton = (TextView) window.findViewById(R.id.custom_dialog_cancel_id);
        if (cancel != null && !cancel.isEmpty()) {
            cancelButton.setText(cancel);
        }
        cancelButton.setOnClickListener(new DialogCancelListener(clickListener, alertDialog));

        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    /**
     * Works like prompt, but the ok listener receives the TraderPWDEditText widget, and no hint or
     * input type is set here.
     */
    public static AlertDialog promptWithTradePwd(Context context, String title, String ok,
    String cancel, PasswordDialogListener clickListener) {
        View view = View.inflate(context, R.layout.alert_password_dialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(view);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alert_password_dialog);
        TextView titleTV = (TextView) window.findViewById(R.id.custom_dialog_message_id);
        titleTV.setText(title);
        TraderPWDEditText pwdET = (TraderPWDEditText) window.findViewById(R.id.trader_password_et);
        TextView okButton = (TextView) window.findViewById(R.id.custom_dialog_ok_id);
        if (ok != null && !ok.isEmpty()) {
            okButton.setText(ok);
        }
        okButton.setOnClickListener(new PasswordDialogOkListener(clickListener, pwdET, alertDialog));

        TextView cancelButton = (TextView) window.findViewById(R.id.custom_dialog_cancel_id);
        if (cancel != null && !cancel.isEmpty()) {
            cancelButton.setText(cancel);
        }
        cancelButton.setOnClickListener(new PasswordDialogCancelListener(clickListener, alertDialog));

        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    /**
     * amount goes through NumberFormatUtils.formatStr3 and toNo through formatStr2 before each is
     * placed in its format string. fromNo and fromName are shown as given, and one listener drives
     * both buttons.
     */
    public static AlertDialog showBoxInSuccessAlert(Context context, String amount, String fromNo,
    String fromName, String toNo, DialogClickListener listener) {
        View view = View.inflate(context, R.layout.alert_box_in_success_dialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(view);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alert_box_in_success_dialog);

        TextView hintTV = (TextView) window.findViewById(R.id.hint_tv);
        TextView fromNoTV = (TextView) window.findViewById(R.id.from_no_tv);
        TextView fromNameTV = (TextView) window.findViewById(R.id.from_name_tv);
        TextView weightTV = (TextView) window.findViewById(R.id.weight_tv);
        TextView okTV = (TextView) window.findViewById(R.id.ok_tv);
        TextView cancelTV = (TextView) window.findViewById(R.id.cancel_tv);

        hintTV.setText(String.format(context.getString(R.string.alert_box_in_success_hint),
        NumberFormatUtils.formatStr3(amount)));
        fromNoTV.setText(fromNo);
        fromNameTV.setText(fromName);
        weightTV.setText(String.format(context.getString(R.string.alert_box_in_success_gold_amount),
        NumberFormatUtils.formatStr2(toNo)));

        okTV.setOnClickListener(new ConfirmOkListener(listener, alertDialog));
        cancelTV.setOnClickListener(new ConfirmCancelListener(listener, alertDialog));

        // The back key and outside touches leave this dialog open, so the user closes it through
        // its two buttons.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    /**
     * The four value strings are shown unformatted. isCard chooses the title and tip pair, and
     * hasXJBox decides the term-gold button only on the balance path.
     */
    public static AlertDialog showBuySuccessAlert(Context context, boolean isCard, String boxNo,
    String goldWeight, String price, String payAmount, int hasXJBox, NavigationListener listener) {
        View view = View.inflate(context, R.layout.alert_buy_success_dialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(view);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alert_buy_success_dialog);

        TextView titleTV = (TextView) window.findViewById(R.id.custom_dialog_title_id);
        TextView boxNoTV = (TextView) window.findViewById(R.id.box_no_tv);
        TextView hintTV = (TextView) window.findViewById(R.id.buy_hint_tv);
        TextView goldWeightTV = (TextView) window.findViewById(R.id.gold_weight_tv);
        TextView goldPriceTV = (TextView) window.findViewById(R.id.gold_price_tv);
        TextView goldAmountTV = (TextView) window.findViewById(R.id.gold_amount_tv);
        TextView termGoldTV = (TextView) window.findViewById(R.id.ok_tv);
        TextView backHomeTV = (TextView) window.findViewById(R.id.cancel_tv);

        boxNoTV.setText(boxNo);
        goldWeightTV.setText(goldWeight);
        goldPriceTV.setText(price);
        goldAmountTV.setText(payAmount);

        // Card payment: the term-gold button is GONE and gets no click listener.
        if (isCard) {
            titleTV.setText(context.getString(R.string.buy_success_dialog_bank_card_title));
            hintTV.setText(R.string.buy_success_dialog_bank_card_tip);
            termGoldTV.setVisibility(View.GONE);
        } else {
            titleTV.setText(context.getString(R.string.buy_success_dialog_balance_title));
            hintTV.setText(R.string.buy_success_dialog_balance_tip);
            // Balance payment: a hasXJBox of 0 or less shows and wires the button. For example, 0
            // shows it, while 2 makes it INVISIBLE, which unlike GONE keeps its space in the
            // layout.
            if (hasXJBox <= 0) {
                termGoldTV.setVisibility(View.VISIBLE);
                termGoldTV.setOnClickListener(new TermGoldClickListener(listener, alertDialog));
            } else {
                termGoldTV.setVisibility(View.INVISIBLE);
            }
        }

        // The back-home button is wired on both paths; since the dialog cannot be cancelled, it is
        // the user's only way out on the card path.
        backHomeTV.setOnClickListener(new BackHomeOkListener(listener, alertDialog));

        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    /**
     * Each of the five numbers starts as "0" and stays so when the list is null or a key is
     * missing, so both texts still render.
     */
    public static AlertDialog showExpRuleAlert(Context context, List<APPConstant> ruleConstantList) {
        View view = View.inflate(context, R.layout.alert_exp_rule_dialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(view);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alert_exp_rule_dialog);

        TextView buyGoldDescriptionTv = (TextView) window.findViewById(R.id.buy_gold_tv);
        TextView grabGoldDescriptionTv = (TextView) window.findViewById(R.id.grab_gold_tv);
        String buyGoldRegisterReward = "0", buyGoldStart = "0", buyGoldStep = "0";
        String grabGoldLessThan100Reward = "0", grabGoldGreaterThan100Reward = "0";
        if (ruleConstantList != null) {
            APPConstant buyGoldRuleConstant = null, grabGoldRuleConstant = null;
            // Keys are compared exactly, and among duplicates the last matching entry wins. A
            // constant whose key is null throws NullPointerException here.
            for (APPConstant constant : ruleConstantList) {
                if (constant.getKey().equals("EXP_REGISTER_GIVE")) {
                    buyGoldRuleConstant = constant;
                }
                if (constant.getKey().equals("EXP_BUY_GOLD_GIVE")) {
                    grabGoldRuleConstant = constant;
                }
            }

            if (buyGoldRuleConstant != null) {
                // x、y、z
                String[] buyGoldRuleStr = buyGoldRuleConstant.getValue().split(",");
                // The value must have at least three comma-separated parts or this indexing
                // throws. For example, "10,3,1" gives register reward 10, start 3 and step 1.
                buyGoldRegisterReward = buyGoldRuleStr[0];
                buyGoldStart = buyGoldRuleStr[1];
                buyGoldStep = buyGoldRuleStr[2];
            }

            if (grabGoldRuleConstant != null) {
                // a、m|x
                String[] grabGoldRuleStr = grabGoldRuleConstant.getValue().split("\\|");

                // split takes a regex, which is why the bar is escaped above. Only the part after
                // the first bar is used, and it must have two comma-separated parts. For example,
                // "5|20,10" gives 20 as the greater-than-100 reward and 10 as the less-than-100
                // reward; the 5 is ignored.
                String[] grabGoldGreaterThan100Str = grabGoldRuleStr[1].split(",");
                grabGoldGreaterThan100Reward = grabGoldGreaterThan100Str[0];
                grabGoldLessThan100Reward = grabGoldGreaterThan100Str[1];
            }
        }

        // Each number is wrapped in bold, black, enlarged HTML, which Html.fromHtml turns into
        // styled text below. The first text takes the register reward and both grab rewards; the
        // second takes the start and step.
        String d1Tip = context.getString(R.string.exp_title__d_tip, "<B><font color='#000000'><big>" + buyGoldRegisterReward + "</big></font></B>",
        "<B><font color='#000000'><big>" + grabGoldGreaterThan100Reward + "</big></font></B>",
        "<B><font color='#000000'><big>" + grabGoldLessThan100Reward + "</big></font></B>");

        String d2Tip = context.getString(R.string.exp_title__d_tip_day, "<B><font color='#000000'><big>" + buyGoldStart + "</big></font></B>",
        "<B><font color='#000000'><big>" + buyGoldStep + "</big></font></B>");

        buyGoldDescriptionTv.setText(Html.fromHtml(d1Tip));
        grabGoldDescriptionTv.setText(Html.fromHtml(d2Tip));

        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    /**
     * message is rendered as HTML. The fee line is shown only for a non-empty closePositionsFee,
     * which must parse as a double, or the call throws NumberFormatException.
     */
    public static AlertDialog showFeeAlert(Context context, String message, String title,
    String closePositionsFee) {
        View view = View.inflate(context, R.layout.alert_1_button_dialog_with_title, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(view);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alert_1_button_dialog_with_title);
        TextView titleTV = (TextView) window.findViewById(R.id.custom_dialog_title_id);
        TextView feeRateTV = (TextView) window.findViewById(R.id.fee_rate_tv);
        if (title != null && !title.isEmpty()) {
            titleTV.setText(title);
        }
        if (!StringUtils.isEmpty(closePositionsFee)) {
            double closePositions = Double.parseDouble(closePositionsFee);
            // Values of 10000 or more are divided by 10000, so "25000" becomes 2.5, while "500"
            // stays 500.0.
            if (closePositions >= 10000) {
                closePositions = closePositions / 10000;
            }
            closePositionsFee = closePositions + "";
            // A ".0" is dropped only when it ends the string. For example, 3.0 becomes "3" and
            // 500.0 becomes "500", while 3.05 keeps its text because its tail ".05" is not exactly
            // ".0".
            if (closePositionsFee.contains(".0") && closePositionsFee.substring(closePositionsFee.indexOf(".0"), closePositionsFee.length()).equals(".0")) {
                closePositionsFee = closePositionsFee.substring(0, closePositionsFee.indexOf(".0"));
            }
            feeRateTV.setText(context.getResources().getString(R.string.standard_fee_rate, closePositionsFee));
        } else {
            feeRateTV.setVisibility(View.GONE);
        }
        TextView messageTV = (TextView) window.findViewById(R.id.custom_dialog_message_id);
        messageTV.setText(Html.fromHtml(message));

        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    /**
     * Shows an HTML message whose scroll area gets a fixed height when the text runs tall.
     */
    public static AlertDialog showLargeAlert(Context context, String message, String title) {
        View view = View.inflate(context, R.layout.alert_large_dialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(view);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alert_large_dialog);
        TextView titleTV = (TextView) window.findViewById(R.id.custom_dialog_title_id);
        if (title != null && !title.isEmpty()) {
            titleTV.setText(title);
        }
        TextView messageTV = (TextView) window.findViewById(R.id.custom_dialog_message_id);
        messageTV.setText(Html.fromHtml(message));

        ScrollView scrollView = (ScrollView) window.findViewById(R.id.content_scroll_view);
        // The width is at most the screen's, so the text wraps; the height is UNSPECIFIED, so the
        // text reports its full height.
        messageTV.measure(View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels,
        View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0,
        View.MeasureSpec.UNSPECIFIED));
        int messageHeightTV = messageTV.getMeasuredHeight();
        // The measured pixel height is converted with px2dip and compared with 300. Only above
        // that does the scroll view get full width and a fixed height of dip2px(300); shorter text
        // keeps the layout's own parameters.
        if (DisplayUtils.px2dip(context, messageHeightTV) > 300) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout
            .LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(context, 300.0F));
            scrollView.setLayoutParams(layoutParams);
        }

        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    /**
     * goldWeight fills both its own field and the hint string. The only wired control is
     * back_home_tv, found straight from the window, and the dialog cannot be cancelled.
     */
    public static AlertDialog showSellSuccessAlert(Context context, String boxNo, String goldWeight,
    String goldPrice, String goldAmount, NavigationListener listener) {
        View view = View.inflate(context, R.layout.alert_sell_success_dialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(view);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alert_sell_success_dialog);

        TextView boxNoTV = (TextView) window.findViewById(R.id.sell_box_no_tv);
        TextView goldWeightTV = (TextView) window.findViewById(R.id.gold_weight_tv);
        TextView goldPriceTV = (TextView) window.findViewById(R.id.gold_price_tv);
        TextView goldAmountTV = (TextView) window.findViewById(R.id.sell_amount_tv);
        TextView hintTV = (TextView) window.findViewById(R.id.sell_hint_tv);

        boxNoTV.setText(boxNo);
        goldWeightTV.setText(goldWeight);
        goldPriceTV.setText(goldPrice);
        goldAmountTV.setText(goldAmount);
        hintTV.setText(context.getString(R.string.sell_success_dialog_hint, goldWeight));

        window.findViewById(R.id.back_home_tv).setOnClickListener(new BackHomeDialogOkListener
        (listener, alertDialog));

        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    /**
     * In this layout the view under custom_dialog_message_id is a WebView. url is loaded as given,
     * after the dialog is already visible.
     */
    public static AlertDialog showWebAlert(Context context, String url, String title) {
        View view = View.inflate(context, R.layout.alert_web_dialog, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setView(view);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alert_web_dialog);
        TextView titleTV = (TextView) window.findViewById(R.id.custom_dialog_title_id);
        if (title != null && !title.isEmpty()) {
            titleTV.setText(title);
        }
        WebView webView = (WebView) window.findViewById(R.id.custom_dialog_message_id);
        webView.loadUrl(url);

        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

}
