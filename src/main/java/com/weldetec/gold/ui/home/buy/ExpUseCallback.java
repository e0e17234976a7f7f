/*
 * Applies a picked experience-funds entry to the weight fragment. It always stores the entry id;
 * when the entry is used, it turns the amount into a gram weight for the weight field.
 */
package com.weldetec.gold.ui.home.buy;

import com.weldetec.gold.utils.ExperienceSelectListener;
import com.weldetec.gold.utils.NumberFormatUtils;

class ExpUseCallback implements ExperienceSelectListener {
    final ExpSpinnerClickListener parentClickListener;

    ExpUseCallback(ExpSpinnerClickListener parentClickListener) {
        this.parentClickListener = parentClickListener;
    }

    @Override
    public void isUseExperience(boolean isUse, int id) {
        parentClickListener.fragment.experienceId = id; // 体验金使用
        if (isUse) {
            parentClickListener.fragment.useExperience = true;
            double parseDouble = Double.valueOf(parentClickListener
                    .fragment.experienceAmountView.getText().toString()
                    .replace("元", ""));
            Double price = Double.valueOf(parentClickListener.fragment.priceView
                    .getText()
                    .toString());
            // Grams are the experience amount with the yuan sign stripped, divided by the
            // displayed price; for example 100 at price 250 gives 0.4. That value is formatted
            // with formatStr3, stored in pendingOrderId and written into weightEdit.
            double totalGram = parseDouble / price;
            parentClickListener.fragment.pendingOrderId = NumberFormatUtils
                    .formatStr3(totalGram + "");
            parentClickListener.fragment.weightEdit.setText(parentClickListener.fragment.pendingOrderId);
        } else {
            parentClickListener.fragment.useExperience = false;
        }
    }
}
