/*
 * Opens OrderDetailActivity for a tapped order with its id and a fixed detail type of 50. This is
 * the type OrderListItemClickListener picks for a TAKE order with status PERSONAL_RECEIVE.
 */
package com.weldetec.gold.ui.mine.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldetec.gold.beans.OrderBean;

/**
 * 点击打开订单详情
 */
class TakeOrderItemClickListener implements AdapterView.OnItemClickListener {

    final TakeOrderFragment owner;

    TakeOrderItemClickListener(TakeOrderFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderBean item = (OrderBean) parent.getAdapter().getItem(position);
        // A tap whose item is null opens nothing.
        if (null != item) {
            Intent intent = new Intent(owner.getActivity(), OrderDetailActivity.class);
            intent.putExtra("orderId",
                    owner.adapter.getItem(position).getId());
            intent.putExtra("order_type", 50);
            owner.startActivity(intent);
        }

    }
}
