/*
 * Handles a choice in the experience-gold drop-down list. It shows the chosen amount, or the
 * not-used label, in tvSelect and reports the choice to the ExperienceSelectListener. It also
 * stores the item id as the view's tag and closes the popup. TradeUtils.showExpSpinner builds it
 * with the popup it must close.
 */
package com.weldetec.gold.utils;

import android.content.Context;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.ExperienceBean;

/**
 * 体验金下拉列表点击事件
 */
final class ExperienceItemClickListener implements AdapterView.OnItemClickListener {
	
	/**
	 * 文本显示窗口
	 */
	final TextView tvSelect;
	/**
	 * 体验金选择监听
	 */
	final ExperienceSelectListener listener;
	/**
	 * 上下文对象
	 */
	final Context context;
	/**
	 * 下拉弹出窗口
	 */
	final PopupWindow popupWindow;
	
	ExperienceItemClickListener(TextView tvSelect, ExperienceSelectListener listener, Context context, PopupWindow popupWindow) {
		this.tvSelect = tvSelect;
		this.listener = listener;
		this.context = context;
		this.popupWindow = popupWindow;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Adapter adapter = parent.getAdapter();
		// Adapter items must be ExperienceBean; a null item leaves the text, the tag and the popup
		// unchanged.
		ExperienceBean lMoneyData = (ExperienceBean) adapter.getItem(position);
		if (lMoneyData != null) {
			// 有体验金
			if (lMoneyData.getId() != -1) {
				tvSelect.setText(lMoneyData.getAmount() + "元");
				listener.isUseExperience(true, lMoneyData.getId());
			} else {
				tvSelect.setText(context.getString(R.string.unuse_experience_gold));
				listener.isUseExperience(false, lMoneyData.getId());
			}
			// 将选中的体验金的id放入选择窗口的tag中
			tvSelect.setTag(lMoneyData.getId());
			popupWindow.dismiss();
		}
	}

}
