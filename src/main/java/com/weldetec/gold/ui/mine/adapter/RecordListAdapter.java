/*
 * List adapter for gold-deposit records, each row carrying a turn-out button. getView inflates
 * box_gold_record_item only when no row is recycled and caches six views in a
 * RecordListViewHolder. On every call it fills the period, day count, weight, yearly rate and
 * pending income, and stamps the button with the record id. The adapter is the single click
 * listener for all buttons, so onClick reads that id back and opens GoldTurnoutActivity with it.
 * updateAdapter appends a page or replaces everything.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.BoxInGoldBean;
import com.weldetec.gold.ui.mine.assets.GoldTurnoutActivity;
import com.weldetec.gold.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 存金记录Adapter，每行的转出按钮打开GoldTurnoutActivity
 * */
public class RecordListAdapter extends BaseAdapter implements View.OnClickListener {
	private Context context;
	private LayoutInflater inflater = null;
	private List<BoxInGoldBean> records;

	public RecordListAdapter(Context context, List<BoxInGoldBean> records) {
		this.context = context;
		inflater = LayoutInflater.from(context);

		// A private copy, so a null list gives an empty adapter.
		this.records = new ArrayList<BoxInGoldBean>(10);
		if (records != null) {
			this.records.addAll(records);
		}
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public BoxInGoldBean getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordListViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.box_gold_record_item, parent, false);
			holder = new RecordListViewHolder(this);
			holder.timeText = (TextView) convertView.findViewById(R.id.tvw_time);
			holder.daysText = (TextView) convertView.findViewById(R.id.tvw_timecount);
			holder.weightText = (TextView) convertView.findViewById(R.id.tvw_gram_value);
			holder.rateText = (TextView) convertView.findViewById(R.id.tvw_rate_value);
			holder.incomeText = (TextView) convertView.findViewById(R.id.tvw_income_value);
			holder.turnOutButton = (TextView) convertView.findViewById(R.id.turn_out);
			// Set once per new row; recycled rows keep this listener and only get a fresh tag
			// below.
			holder.turnOutButton.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (RecordListViewHolder) convertView.getTag();
		}
		BoxInGoldBean bean = getItem(position);
		holder.timeText.setText(bean.getStartTime() + "~" + bean.getEndTime());
		holder.daysText.setText(bean.getInComeDay());
		holder.weightText.setText(bean.getWeight());
		// The rate arrives as a fraction string: "0.035" times 100 is about 3.5, which formatStr2
		// formats before the % is appended. A non-numeric value throws NumberFormatException.
		holder.rateText.setText(NumberFormatUtils.formatStr2(Double.parseDouble(bean.getOutYearRate()) * 100 + "") + "%");
		holder.incomeText.setText(bean.getWaitAmount());
		// Must be set on every bind, or a recycled row's button would open the record it showed
		// before.
		holder.turnOutButton.setTag(bean.getId());
		return convertView;
	}

	/**
	 * 转出：按存金记录的id打开转出确认
	 * */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, GoldTurnoutActivity.class);
		// Passed under the key "id" for GoldTurnoutActivity to read.
		intent.putExtra("id", (String) v.getTag());
		context.startActivity(intent);
	}

	/**
	 * 追加数据并刷新Adapter，clearOld为true时先清空旧数据
	 * */
	public void updateAdapter(List<BoxInGoldBean> addRecords, boolean clearOld) {
		// A null page changes nothing, even when clearOld is true.
		if (addRecords == null) {
			return;
		}
		if (clearOld) {
			records.clear();
		}
		records.addAll(addRecords);
		notifyDataSetChanged();
	}

}
