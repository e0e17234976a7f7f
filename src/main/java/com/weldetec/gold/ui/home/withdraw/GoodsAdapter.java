/*
 * List adapter that shows gold goods as rows with a radio button, picture, name and size, and
 * keeps a single selection as an index. A click on a row's radio button or its container lands in
 * onClick, which stores the clicked position and redraws, so each row's radio is re-checked from
 * that index. updateAdapter swaps the contents in place and preselects the first entry, and
 * getSelectedGood reads the current choice back.
 */
package com.weldetec.gold.ui.home.withdraw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.GoodsBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater = null;
    private List<GoodsBean> goods = new ArrayList<>();
    /**
     * A value of -1 means nothing is chosen yet; getItem returns null for it, so getSelectedGood
     * is null until a click or updateAdapter.
     */
    private int selectedIndex = -1;

    public GoodsAdapter(Context c, List<GoodsBean> goods) {
        inflater = LayoutInflater.from(c);
        this.context = c;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public GoodsBean getItem(int position) {
        // Returns null only for a negative position or an empty list; with an empty list even
        // index 0 yields null.
        return position < 0 || goods.size() == 0 ? null : goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Goods ids are numeric strings parsed to long; for example, "42" gives 42.
        return Long.parseLong(goods.get(position).getId());
    }

    public GoodsBean getSelectedGood() {
        return getItem(selectedIndex);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder viewHolder;
        // A recycled row keeps its GoodsViewHolder in the view tag, so findViewById runs only for
        // newly inflated rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_goods, parent, false);
            viewHolder = new GoodsViewHolder(this);
            findViews(convertView, viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoodsViewHolder) convertView.getTag();
        }
        bindView(position, viewHolder);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag is the row position set in bindView.
        selectedIndex = (int) v.getTag();
        notifyDataSetChanged();
    }

    public void updateAdapter(List<GoodsBean> goods) {
        if (this.goods != null && goods != null) {
            this.goods.clear();
            this.goods.addAll(goods);
            // Selection resets to the first entry; for an empty list getSelectedGood still returns
            // null.
            selectedIndex = 0;
            notifyDataSetChanged();
        }
    }

    private void bindView(int position, GoodsViewHolder viewHolder) {
        // Tags and listeners are reset on every bind because a recycled row would otherwise report
        // its old position.
        viewHolder.radio.setTag(position);
        viewHolder.container.setTag(position);
        viewHolder.radio.setOnClickListener(this);
        viewHolder.container.setOnClickListener(this);
        viewHolder.radio.setChecked(selectedIndex == position);
        String photoUrl = "https://www.bullionshop.example/platform/ReadPic/pic/url?url=" + getItem(position).getPicUrl();
        DisplayImageOptions iamgeOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.common_empty_photo).showImageOnFail(R.drawable.common_empty_photo).showImageForEmptyUri(R.drawable.common_empty_photo).cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().displayImage(photoUrl, viewHolder.image, iamgeOptions);
        viewHolder.nameText.setText(getItem(position).getProductName());
        // productSize is a string parsed to double before formatting; for example, "5" is passed
        // as 5.0.
        viewHolder.sizeText.setText(String.format(context.getString(R.string.goods_list), Double.parseDouble(getItem(position).getProductSize())));

    }

    private void findViews(View root, GoodsViewHolder viewHolder) {
        viewHolder.radio = (RadioButton) root.findViewById(R.id.rb_choose);
        viewHolder.image = (ImageView) root.findViewById(R.id.iv_pic);
        viewHolder.nameText = (TextView) root.findViewById(R.id.tv_name);
        viewHolder.sizeText = (TextView) root.findViewById(R.id.tv_size);
        viewHolder.container = (LinearLayout) root.findViewById(R.id.ll_container);
    }

}
