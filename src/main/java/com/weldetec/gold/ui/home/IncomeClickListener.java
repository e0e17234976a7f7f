/*
 * Opens IncomeDetailActivity when the income card is tapped, using the fragment's stored activity
 * as the context.
 */
package com.weldetec.gold.ui.home;

import android.content.Intent;
import android.view.View;

import com.weldetec.gold.ui.home.income.IncomeDetailActivity;

class IncomeClickListener implements View.OnClickListener {

    final IncomeFragment incomeFragment;

    IncomeClickListener(IncomeFragment incomeFragment) {
        this.incomeFragment = incomeFragment;
    }

    @Override
    public void onClick(View v) {
        // activity is assigned in onActivityCreated before this listener is attached, so it is set
        // whenever a click can arrive.
        Intent intent = new Intent(incomeFragment.activity, IncomeDetailActivity.class);
        incomeFragment.activity.startActivity(intent);
    }
}
