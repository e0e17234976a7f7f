/*
 * Opens OrderDetailActivity for a tapped order, passing its id and a detail type chosen from the
 * order type, take type and status. Only SAVE, TAKE and CHANGE orders open the detail screen; any
 * other order type leaves type at -1 and nothing starts.
 */
package com.weldetec.gold.ui.mine.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldetec.gold.beans.OrderBean;

/**
 *      订单列表点击,打开订单详情
 */

class OrderListItemClickListener implements AdapterView.OnItemClickListener {

    final OrderListFragment2 owner;

    OrderListItemClickListener(OrderListFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderBean item = (OrderBean) parent.getAdapter().getItem(position);
        if (null != item) {
            Intent intent = new Intent(owner.getActivity(), OrderDetailActivity.class);
            intent.putExtra("orderId",
                    owner.adapter.getItem(position).getId());
            int type = -1;
            if ("SAVE".equals(owner.adapter.getItem(position).getOrderType())){
                type = 49;
                intent.putExtra("order_type", type);
            }else if ("TAKE".equals(owner.adapter.getItem(position).getOrderType())){
                // A TAKE order gets 50 when its take type is POST or its status is
                // PERSONAL_RECEIVE, and 51 otherwise.
                if ("POST".equals(owner.adapter.getItem(position).getTakeType())
                        || "PERSONAL_RECEIVE".equals(owner.adapter.getItem(position).getStatus())) {
                    type = 50;
                } else {
                    type = 51;
                }
                intent.putExtra("order_type", type);
            }else if ("CHANGE".equals(owner.adapter.getItem(position).getOrderType())) {
                type = 52;
                intent.putExtra("order_type", type);
            }
            // -1 marks an unmatched order type. For example, a BUY order keeps -1, so the tap does
            // nothing.
            if (type != -1){
                owner.startActivity(intent);
            }
        }

    }
}
