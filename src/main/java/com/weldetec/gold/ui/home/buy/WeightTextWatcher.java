/*
 * Recomputes the payable amount on each edit of the gram field. It multiplies the typed weight by
 * the price shown in fragment.priceView and writes the result into fragment.amountView. When
 * experience funds are on, it shows the experience amount instead, and it turns that mode off once
 * the weight no longer equals fragment.pendingOrderId.
 */
package com.weldetec.gold.ui.home.buy;

import android.text.Editable;

import com.weldetec.gold.R;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.widgets.GramEdittext;

class WeightTextWatcher implements GramEdittext.WeightTextWatcher {
    final BuyByWeightFragment fragment;

    WeightTextWatcher(BuyByWeightFragment buyByWeightFragment) {
        this.fragment = buyByWeightFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field text carries a 克 suffix, which is stripped before parsing. Empty text or a
        // lone "." counts as 0, so clearing the field or starting a decimal gives an amount of 0
        // rather than a parse error.
        String mWeight = s.toString().replace("克", "");
        if (mWeight.isEmpty() || ".".equals(mWeight)) {
            mWeight = "0";
        }
        double mWeightValue = Double.valueOf(mWeight);
        // The price is read from the visible price label on each keystroke, so the label must
        // always hold plain numeric text.
        double currentPrice = Double.valueOf(fragment.priceView.getText().toString());

        // For example, price 300.5 and input "2克" give 601.0, which formatStr2 formats for
        // display.
        double amount = currentPrice * mWeightValue;

        if (fragment.useExperience) {
            // 更新现金兑金金额
            String expCash = fragment.experienceAmountView.getText().toString().replace("元", "");
            // In experience mode the amount shown is the experience amount with its 元 suffix
            // removed, not price times weight.
            fragment.amountView.setText(expCash);
        } else {
            fragment.amountView.setText(NumberFormatUtils.formatStr2("" + amount));
        }
        // 如果重量发生改变重置体验金按钮的状态为未使用
        if (fragment.useExperience && !mWeight.equals(fragment.pendingOrderId)) {
            // After leaving experience mode, the amount set just above is replaced with the
            // computed amount, and the experience label is reset.
            fragment.useExperience = false;
            // 恢复为原来的实际支付金额
            String actualAmount = NumberFormatUtils.formatStr2("" + amount);
            fragment.amountView.setText(actualAmount);
            // 重置 现金兑金金额
            fragment.experienceAmountView.setText(fragment.getActivity().getString(R.string.not_use_experience));
        }
    }
}
