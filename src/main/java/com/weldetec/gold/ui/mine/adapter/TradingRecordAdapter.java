/*
 * Shows trading records through a BaseAdapter, one gold_account_details_item row per
 * TradingRecordBean. The constructor copies the given list into the adapter's own ArrayList, and
 * updateAdapter appends to or replaces that copy before notifying the view. getView inflates only
 * when no recycled view is passed in and caches five TextViews in a TradingRecordViewHolder kept
 * as the view's tag. bindRecord fills them and hides the price and its label for some record
 * types.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.TradingRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录Adapter
 * */
public class TradingRecordAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<TradingRecordBean> records;

	public TradingRecordAdapter(Context context, List<TradingRecordBean> records) {
		inflater = LayoutInflater.from(context);

		// records must not be null here, or addAll throws NullPointerException.
		this.records = new ArrayList<TradingRecordBean>(10);
		this.records.addAll(records);
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public TradingRecordBean getItem(int position) {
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
		TradingRecordViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gold_account_details_item, parent,
					false);
			holder = new TradingRecordViewHolder(this);
			findViews(convertView, holder);

			convertView.setTag(holder);
		} else {
			holder = (TradingRecordViewHolder) convertView.getTag();
		}
		bindRecord(position, holder);
		return convertView;
	}

	private void findViews(View view, TradingRecordViewHolder holder) {
		holder.typeText = (TextView) view.findViewById(R.id.gold_type);
		holder.timeText = (TextView) view.findViewById(R.id.gold_date);
		holder.priceText = (TextView) view.findViewById(R.id.now_price);
		holder.weightText = (TextView) view.findViewById(R.id.gold_gram);
		holder.priceLabel = (TextView) view.findViewById(R.id.text_goldcurrentprice);
	}

	private void bindRecord(int position, TradingRecordViewHolder holder) {
		holder.typeText.setText(getItem(position).getType());
		holder.timeText.setText(getItem(position).getCreateTime());
		// Types 存金, 提金, 换金, 换提 and 换存 hide the price and its label, and every other type shows
		// both and sets the deal price. Both branches set visibility because a recycled row keeps
		// the state left by its previous record.
		if ("存金".equals(getItem(position).getType()) || 
		    "提金".equals(getItem(position).getType()) || 
			"换金".equals(getItem(position).getType()) ||
			"换提".equals(getItem(position).getType()) || 
			"换存".equals(getItem(position).getType())) {
			holder.priceText.setVisibility(View.INVISIBLE);
			holder.priceLabel.setVisibility(View.INVISIBLE);
		} else {
			holder.priceLabel.setVisibility(View.VISIBLE);
			holder.priceText.setVisibility(View.VISIBLE);
			holder.priceText.setText(getItem(position).getDealPrice());
		}
		holder.weightText.setText(getItem(position).getDealWeight());
	}

	/**
	 * 追加数据并刷新Adapter，isRefreshed为true时先清空旧数据
	 * */
	public void updateAdapter(List<TradingRecordBean> addRecords,
			boolean isRefreshed) {
		// records is set in the constructor and never nulled, so only a null addRecords stops the
		// update, leaving the data unchanged.
		if (records != null) {

			if ((addRecords == null)) {
				return;
			}

			if (isRefreshed) {
				records.clear();
			}

			records.addAll(addRecords);
			notifyDataSetChanged();
		}
	}

}
