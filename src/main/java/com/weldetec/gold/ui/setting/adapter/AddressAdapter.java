/*
 * Feeds a list view with shipping addresses, one row per AddressInfo showing recipient, formatted
 * address and phone. getView inflates a row once and keeps its text views in an AddressViewHolder
 * stored as the row's tag. bindItem then fills that row for each position. The adapter holds the
 * caller's list object itself, so addItem and refreshAdapter change that same list.
 */
package com.weldetec.gold.ui.setting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldetec.gold.R;
import com.weldetec.gold.beans.AddressInfo;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {

    private LayoutInflater                    inflater   = null;
    private List<AddressInfo>       addresses;

    public AddressAdapter(Context context, List<AddressInfo> addresses) {
        inflater = LayoutInflater.from(context);
        this.addresses = new ArrayList<>(10);
        // The ArrayList built on the line above is replaced at once; the caller's list is kept
        // without copying.
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public AddressInfo getItem(final int pos) {
        return addresses.get(pos);
    }

    @Override
    public long getItemId(final int pos) {
        // Row ids are the address ids, not positions.
        return addresses.get(pos).getId();
    }

    @Override
    public View getView(final int pos, final View view, final ViewGroup parent) {
        View v = view;
        AddressViewHolder holder = null;
        // A null view means there is no row to recycle; otherwise the holder from the tag is
        // reused and only the texts are rewritten.
        if (null == v) {
            v = inflater.inflate(R.layout.address_item, parent, false);
            holder = new AddressViewHolder(this);
            holder.addressText = (TextView) v.findViewById(R.id.tv_user_address);
            holder.nameText = (TextView) v.findViewById(R.id.tv_user_name);
            holder.phoneText = (TextView) v.findViewById(R.id.tv_user_number);
            setupHolder(v, holder);
            v.setTag(holder);
        } else {
            holder = (AddressViewHolder) v.getTag();
        }
        bindItem(pos, holder);
        return v;
    }

    private void setupHolder(final View view, final AddressViewHolder holder) {
    }

    private void bindItem(final int pos, final AddressViewHolder holder) {
        final AddressInfo info = addresses.get(pos);
        holder.nameText.setText("收货人：" + info.getName().toString());
        holder.addressText.setText("收货地址：" + formatAddress(info));
        holder.phoneText.setText(info.getPhone().toString());
    }

    /**
     * Joins province, getCity, getArea and then getAddress with no separators. getCity and getArea
     * are added only when getAddress is non-empty and does not already contain them. Example:
     * province "Zhejiang", getCity "Hangzhou", getArea "Xihu", getAddress "Xihu Road 1" gives
     * "ZhejiangHangzhouXihu Road 1"; the area is skipped because the address contains it. If
     * getAddress is empty, only the province is shown.
     */
    private String formatAddress(AddressInfo info){
        StringBuilder sb = new StringBuilder();
        String province = info.getProvinces();
        String city = info.getAddress();
        String district = info.getCity();
        String ProvinceDetail = info.getArea();
        if(!TextUtils.isEmpty(province)){
            sb.append(province);
        }
        if(!TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)){
            if(!city.contains(district)){
                sb.append(info.getCity());
            }
        }
        if(!TextUtils.isEmpty(city) && !TextUtils.isEmpty(ProvinceDetail)){
            if(!city.contains(ProvinceDetail)){
                sb.append(info.getArea());
            }
        }
        if(!TextUtils.isEmpty(city)){
            sb.append(city);
        }
        return sb.toString();
    }

    /**
     * Does not call notifyDataSetChanged, so the list view shows the item only after the next
     * notification, such as the one refreshAdapter sends.
     */
    public void addItem(AddressInfo item){
        addresses.add(item);
    }

    public void  refreshAdapter(List<AddressInfo> addresses){
        this.addresses.clear();
        this.addresses.addAll(addresses);
        notifyDataSetChanged();
    }

}
