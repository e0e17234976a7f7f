/*
 * List adapter for trial-fund grants that all share one state. The constructor copies the beans
 * and resolves a single state label that every row shows. getView inflates a row only when none is
 * recycled, keeps its three text views in an ExperienceListViewHolder through setTag, and refills
 * them from the bean on every call. updateAdapter appends a page or replaces everything, then asks
 * the list to redraw.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.ExperienceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 体验金列表Adapter，type为0~3：未使用、已使用、已结算、已过期
 * */
public class ExperienceListAdapter extends BaseAdapter {
	/**
	 * Indexed by type, so type must be 0 to 3; any other value makes the constructor throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int[] STATE_NAMES = new int[] { R.string.experience_state_unuse,
			R.string.experience_state_used, R.string.experience_state_settle, R.string.experience_state_expire };

	private LayoutInflater inflater = null;
	private List<ExperienceBean> records;
	private String stateName;

	public ExperienceListAdapter(Context context, List<ExperienceBean> records, int type) {
		inflater = LayoutInflater.from(context);
		stateName = context.getString(STATE_NAMES[type]);

		// A private copy: later changes to the caller's list reach the adapter only through
		// updateAdapter. A null list gives an empty adapter.
		this.records = new ArrayList<ExperienceBean>(10);
		if (records != null) {
			this.records.addAll(records);
		}
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public ExperienceBean getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids move whenever rows are cleared or inserted ahead.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExperienceListViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.experience_list_item, parent, false);
			holder = new ExperienceListViewHolder(this);
			holder.amountText = (TextView) convertView.findViewById(R.id.exp_money_tv);
			holder.periodText = (TextView) convertView.findViewById(R.id.exp_date_tv);
			holder.stateText = (TextView) convertView.findViewById(R.id.exp_state_tv);
			convertView.setTag(holder);
		} else {
			holder = (ExperienceListViewHolder) convertView.getTag();
		}
		ExperienceBean bean = getItem(position);
		holder.amountText.setText(bean.getAmount());
		holder.periodText.setText(bean.getStartTime() + "~" + bean.getEndTime());
		holder.stateText.setText(stateName);
		return convertView;
	}

	/**
	 * 追加数据并刷新Adapter，clearOld为true时先清空旧数据
	 * */
	public void updateAdapter(List<ExperienceBean> addRecords, boolean clearOld) {
		// A null page changes nothing, even when clearOld is true, and no redraw happens.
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
