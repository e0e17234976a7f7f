/*
 * Shows asset records through a BaseAdapter, one gold_account_amount_details_item row per
 * AssetsRecordBean. The constructor copies the given list into the adapter's own ArrayList, so
 * later additions or removals on the caller's list are not seen until updateAdapter is called.
 * getView inflates a row only when no recycled view is passed in and caches its three TextViews in
 * an AssetsRecordViewHolder stored as the view's tag. bindRecord then fills those views from the
 * bean at that position.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.AssetsRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金记录Adapter
 * */
public class AssetsRecordAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<AssetsRecordBean> records;

	public AssetsRecordAdapter(Context context, List<AssetsRecordBean> records) {
		inflater = LayoutInflater.from(context);

		// A null list gives an empty adapter, so getCount returns 0 instead of throwing.
		if (null == records) {
			this.records = new ArrayList<AssetsRecordBean>();
		} else {
			this.records = new ArrayList<AssetsRecordBean>(10);
			this.records.addAll(records);
		}
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public AssetsRecordBean getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The bean's id must be a decimal string in long range, or Long.parseLong throws
		// NumberFormatException.
		return Long.parseLong(records.get(position).getId());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AssetsRecordViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gold_account_amount_details_item, parent,
					false);
			holder = new AssetsRecordViewHolder(this);
			findViews(convertView, holder);

			convertView.setTag(holder);
		} else {
			holder = (AssetsRecordViewHolder) convertView.getTag();
		}
		bindRecord(position, holder);
		return convertView;
	}

	private void findViews(View view, AssetsRecordViewHolder holder) {
		holder.typeText = (TextView) view.findViewById(R.id.gold_type);
		holder.timeText = (TextView) view.findViewById(R.id.gold_date);
		holder.amountText = (TextView) view.findViewById(R.id.money_tv);
	}

	private void bindRecord(int position, AssetsRecordViewHolder holder) {
		holder.typeText.setText(getItem(position).getType());
		holder.timeText.setText(getItem(position).getCreateTime());
		holder.amountText.setText(getItem(position).getDealAmount());
	}

	/**
	 * 追加数据并刷新Adapter，clearOld为true时先清空旧数据
	 * */
	public void updateAdapter(List<AssetsRecordBean> addRecords, boolean clearOld) {
		// Both constructor branches assign records and nothing sets it to null, so only a null
		// addRecords stops the update, leaving the data and the view unchanged.
		if (records != null) {

			if ((addRecords == null)) {
				return;
			}

			if (clearOld) {
				records.clear();
			}

			records.addAll(addRecords);
			notifyDataSetChanged();
		}
	}

}
