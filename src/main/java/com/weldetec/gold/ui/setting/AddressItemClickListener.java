/*
 * Item click handler for the address list, with two modes chosen by the activity's needSelected
 * flag. In pick mode it returns the clicked address to the caller and closes the list. Otherwise
 * it opens ChangeAddressActivity with the AddressInfo as an extra.
 */
package com.weldetec.gold.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldetec.gold.beans.AddressInfo;

/**
 * [收货地址item按钮的Listener]
 *
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {

    private final AddressManagerActivity activity;

    AddressItemClickListener(AddressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddressInfo addressInfo = activity.addressAdapter.getItem(position);
        // A null item from the adapter is ignored.
        if (addressInfo != null) {
            if (activity.needSelected) {
                //点击收货地址条目，将选中的收货地址信息传至上个页面并finish当前页面
                Intent intent = new Intent();
                intent.putExtra("name", addressInfo.getName());
                // The address is buildFullAddress's result joined directly to the street, with no
                // separator. Result code 1 is the same one used after saving a new address.
                intent.putExtra("address", activity.buildFullAddress(addressInfo)+addressInfo.getAddress());
                intent.putExtra("phone", addressInfo.getPhone());
                activity.setResult(1, intent);
                activity.finish();
            } else {
                Intent intent = new Intent(activity, ChangeAddressActivity.class);
                intent.putExtra("addressInfo", addressInfo);
                activity.startActivity(intent);
            }
        }
    }
}
