/*
 * Supplies the four share-target cells, each an icon plus a label, for the share popup grid. Grid
 * positions 0 to 3 are the same positions that SharePopupItemClickListener and SharePopupWindow
 * map to copy and share actions.
 */
package com.weldetec.gold.ui.mine.invite.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetec.gold.R;

public class ShareGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	/**
	 * Icons and names are parallel arrays indexed by position, and getCount follows shareNames.
	 * Adding a target means adding to both arrays in the same order, and to the position handling
	 * in the share classes.
	 */
	private int[] shareIcons = new int[] { R.drawable.icon_sina_weibo,
			R.drawable.icon_wechat, R.drawable.icon_wechat_moments,
			R.drawable.icon_share_copy_link };

	private static String[] shareNames = new String[] {
			"新浪微博", "微信好友",
			"朋友圈", "复制链接", };

	public ShareGridAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return shareNames.length;
	}

	@Override
	public Object getItem(int position) {
		// No item objects or ids are exposed, because clicks are handled by position alone.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_share_grid_view, parent, false);
		}
		ImageView iconView = (ImageView) convertView.findViewById(R.id.share_icon);
		TextView textView = (TextView) convertView.findViewById(R.id.share_text);
		iconView.setImageResource(shareIcons[position]);
		textView.setText(shareNames[position]);
		return convertView;
	}


}
