/*
 * Applies an experience pick to the amount fragment, reached through the click listener: the id is
 * always stored, and a checked pick copies the shown amount into the amount field and recomputes
 * the weight.
 */
package com.weldetec.gold.ui.home.buy;

import com.weldetec.gold.utils.StringUtils;

class AmountExperienceSelectListener implements com.weldetec.gold.utils.ExperienceSelectListener {

	final AmountExpSpinnerClickListener clickListener;

	AmountExperienceSelectListener(AmountExpSpinnerClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void isUseExperience(boolean checked, int experienceId) {
		clickListener.fragment.experienceId = experienceId;
		if (checked) {
			// The flag and lastExperienceAmount must be set before the setText below, because it
			// fires AmountTextWatcher, which clears useExperience when the text differs from
			// lastExperienceAmount.
			clickListener.fragment.useExperience = true;
			clickListener.fragment.lastExperienceAmount = clickListener.fragment.experienceAmountView.getText().toString()
					.replace("元", "");
			clickListener.fragment.amountEdit
					.setText(clickListener.fragment.lastExperienceAmount);
			// An empty label parses as 0 instead of making Double.valueOf throw.
			double value = Double
					.valueOf(StringUtils.isEmptyOrNull(clickListener.fragment.lastExperienceAmount) ? "0"
							: clickListener.fragment.lastExperienceAmount);
			clickListener.fragment.updateWeight(value);
		} else {
			clickListener.fragment.useExperience = false;
		}
	}
}
