/*
 * Supplies one row per GoodsFormat, showing its product size, using the view-holder pattern.
 * getView inflates item_gold_goods_format only when no recycled view is offered, stores a
 * ViewHolder in that view's tag, and on reuse rebinds only the size text.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.GoodsFormat;

import java.util.ArrayList;
import java.util.List;

public class GoodsFormatAdapter extends BaseAdapter {
	private Context context = null;
	private LayoutInflater layoutInflater = null;
	private List<GoodsFormat> goodsFormats = new ArrayList<GoodsFormat>();

	private void bindSize(int i, ViewHolder holder) {
		holder.sizeText.setText(goodsFormats.get(i).getProductSize());
	}

	private void bindViews(View convertView, ViewHolder holder) {
		holder.sizeText = (TextView) convertView.findViewById(R.id.content_DM_format_text);
	}

	public GoodsFormatAdapter(Context context, List<GoodsFormat> goodsFormats) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(this.context);
		// The given list replaces the empty default and is held by reference, not copied.
		this.goodsFormats = goodsFormats;
	}

	@Override
	public int getCount() {
		return goodsFormats.size();
	}

	@Override
	public Object getItem(int i) {
		return goodsFormats.get(i);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so items are told apart by position only.
		return 0L;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_gold_goods_format, parent, false);
			holder = new ViewHolder(this);
			bindViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder that was set as its tag when it was
			// inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		bindSize(i, holder);
		return convertView;
	}
}
