/*
 * List adapter for invite reward records. It keeps its own copy of the beans and inflates an
 * invite_list_item row only when none is recycled, caching its four text views in an
 * InviteListViewHolder. On every call it fills the friend name, reward time, reward type name and
 * amount from the bean at that position. updateAdapter adds a page or replaces everything, then
 * redraws.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.InviteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请奖励列表Adapter
 * */
public class InviteListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private List<InviteBean> records;

	public InviteListAdapter(Context context, List<InviteBean> records) {
		inflater = LayoutInflater.from(context);

		// Copying lets the caller change its list freely, and a null list gives an empty adapter.
		this.records = new ArrayList<InviteBean>(10);
		if (records != null) {
			this.records.addAll(records);
		}
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public InviteBean getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Unlike the position-based ids in the other adapters here, the id comes from the bean
		// itself, so it follows the record when rows shift.
		return records.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteListViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.invite_list_item, parent, false);
			holder = new InviteListViewHolder(this);
			holder.friendText = (TextView) convertView.findViewById(R.id.tvw_friend_value);
			holder.timeText = (TextView) convertView.findViewById(R.id.tvw_time_value);
			holder.typeText = (TextView) convertView.findViewById(R.id.tvw_type_value);
			holder.awardText = (TextView) convertView.findViewById(R.id.tvw_award_value);
			convertView.setTag(holder);
		} else {
			holder = (InviteListViewHolder) convertView.getTag();
		}
		InviteBean bean = getItem(position);
		holder.friendText.setText(bean.getUserName());
		holder.timeText.setText(bean.getRewardTime());
		holder.typeText.setText(bean.getRewardTypeName());
		holder.awardText.setText(bean.getRewardAmount());
		return convertView;
	}

	/**
	 * 追加数据并刷新Adapter，clearOld为true时先清空旧数据
	 * */
	public void updateAdapter(List<InviteBean> addRecords, boolean clearOld) {
		// A null page adds nothing and keeps the existing rows, even when clearOld is true.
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
