/*
 * Adapts a list of experience-funds entries to rows that show the amount and the validity period.
 */
package com.weldetec.gold.ui.home.buy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.ExperienceBean;

import java.util.List;

public class ExperienceAdapter extends BaseAdapter {

	private List<ExperienceBean> experiences;
	private Context context;

	public ExperienceAdapter(Context context) {
		this.context = context;
	}

	public ExperienceAdapter(Context context, List<ExperienceBean> list) {
		this.context = context;
		this.experiences = list;

	}

	@Override
	public int getCount() {
		return experiences.size();
	}

	@Override
	public Object getItem(int position) {
		return experiences.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the entries' own ids.
		return experiences.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExperienceViewHolder viewHolder;
		// A new row is inflated and its two text views are cached in an ExperienceViewHolder set
		// as the tag. A recycled row reuses those cached views, so findViewById runs once per row
		// view.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_mold_experience_item,
					parent, false);
			viewHolder = new ExperienceViewHolder(this);
			viewHolder.amountText = (TextView) convertView.findViewById(R.id.exp_money_tv);
			viewHolder.periodText = (TextView) convertView.findViewById(R.id.periodText);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ExperienceViewHolder) convertView.getTag();
		}
		ExperienceBean ed = experiences.get(position);
		// An entry with id -1 shows only its amount and clears the period, which a recycled row
		// could otherwise still show from an earlier entry.
		if(ed.getId() != -1) {
			viewHolder.amountText.setText(ed.getAmount());
			viewHolder.periodText.setText(ed.getStartTime() + "~" + ed.getEndTime());
		} else {
			viewHolder.amountText.setText(ed.getAmount());
			viewHolder.periodText.setText("");
		}
		return convertView;

	}

}
