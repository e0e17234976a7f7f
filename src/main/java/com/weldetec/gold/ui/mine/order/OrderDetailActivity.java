/*
 * Shows one order in one of four layouts, chosen by the "order_type" extra (49, 50, 51 or 52); any
 * other type closes the screen at once. onCreate sets that layout, bindBackButton binds only the
 * views it holds, and loadOrderDetail asks ApiClient for the order named by the "orderId" extra,
 * with an OrderDetailCallback. fillData writes orderBean's fields into those views, branching on
 * the same type, so the views bound and the fields filled must stay in step.
 */
package com.weldetec.gold.ui.mine.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.R;
import com.weldetec.gold.api.ApiClient;
import com.weldetec.gold.beans.OrderBean;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.NumberFormatUtils;
import com.weldetec.gold.utils.RequestParams;

/**
 * Order detail
 */
public class OrderDetailActivity extends BaseActivity {
    private TextView storeNameText;
    private TextView storeTimeText;
    private TextView storeTelText;
    private TextView storeAddrText;
    private TextView orderNoText;
    private TextView createTimeText;
    private TextView productNameText;
    private TextView productSizeText;
    private TextView productCountText;
    private TextView totalPriceText;
    private TextView detailText1;
    private TextView detailText2;
    private TextView detailText3;
    private TextView detailText4;
    private TextView detailText5;
    private TextView statusText;

    /**
     * -1 is used when the extra is missing, and it falls to onCreate's default branch, which
     * finishes the activity.
     */
    private int orderType = -1;
    private int layoutRes = -1;

    OrderBean orderBean;
    private String orderId;

    @Override
    protected void bindBackButton() {
        super.bindBackButton();

        // Each layout holds a different set of views, so only the matching ones are bound; the
        // others stay null and fillData must leave them alone.
        setTitle(R.string.order_detail);

        // order types 49, 51 and 52 show store info, the others product info
        if (51 == orderType || 49 == orderType || 52 == orderType) {
            storeNameText = (TextView) findViewById(R.id.tv_store_name);
            storeTimeText = (TextView) findViewById(R.id.tv_store_time);
            storeTelText = (TextView) findViewById(R.id.tv_store_tel);
            storeAddrText = (TextView) findViewById(R.id.tv_addr);
        } else {
            productNameText = (TextView) findViewById(R.id.tv_product_name);
            productSizeText = (TextView) findViewById(R.id.tv_size);
            productCountText = (TextView) findViewById(R.id.tv_count);
            totalPriceText = (TextView) findViewById(R.id.tv_total_price);
        }
        orderNoText = (TextView) findViewById(R.id.tv_order_no);
        createTimeText = (TextView) findViewById(R.id.tv_order_time);
        detailText1 = (TextView) findViewById(R.id.tv_order_detail_text1);
        detailText2 = (TextView) findViewById(R.id.tv_order_detail_text2);

        // Types 50, 51 and 52 have detail rows 3 and 4, types 50 and 52 also have row 5, and type
        // 49 has only rows 1 and 2.
        if (50 == orderType || 52 == orderType || 51 == orderType) {
            detailText3 = (TextView) findViewById(R.id.tv_order_detail_text3);
            detailText4 = (TextView) findViewById(R.id.tv_order_detail_text4);
        }
        if (50 == orderType || 52 == orderType) {
            detailText5 = (TextView) findViewById(R.id.tv_order_detail_text5);
        }

        statusText = (TextView) findViewById(R.id.tv_status);
    }

    /**
     * Does nothing while orderBean is null; otherwise it fills only the views bound for orderType.
     */
    final void fillData() {

        if (orderBean != null) {

            if (49 != orderType && 51 != orderType && 52 != orderType) {

                productNameText.setText(orderBean.getProductName());
                // Size and count are parsed as numbers, so a null or non-numeric value throws
                // while filling. The total is size times count, e.g. size "2.5" and count "3" pass
                // 7.5 to the total price format.
                productSizeText.setText(String.format(getString(R.string.order_item_size), Double.parseDouble(orderBean.getProductSize())));
                productCountText.setText(String.format(getString(R.string.order_item_count), Integer.parseInt(orderBean.getProductCount())));
                totalPriceText.setText(String.format(getString(R.string.order_item_total_price), Double.parseDouble(orderBean.getProductSize()) * Double.parseDouble(orderBean.getProductCount())));

            } else {

                storeNameText.setText(orderBean.getShopFullName());
                storeTimeText.setText(orderBean.getBusinessTime());
                storeTelText.setText(orderBean.getTel());

                String shopAddr = orderBean.getAddr();
                // The store address is cut before its first "(", e.g. "A(B,C)" shows as "A"; an
                // address without "(" is shown whole.
                if (shopAddr != null && shopAddr.contains("("))
                    shopAddr = shopAddr.substring(0, shopAddr.indexOf("("));
                storeAddrText.setText(shopAddr);

            }

            orderNoText.setText(orderBean.getOrderNo());
            createTimeText.setText(orderBean.getCreateTime());

            String detailInfo1 = "";
            String detailInfo2 = "";
            String detailInfo3 = "";
            String detailInfo4 = "";
            String detailInfo5 = "";

            // Each type fills exactly the detail rows that bindBackButton bound for it, and an
            // unknown type fills none of them.
            switch (orderType) {

                case 49:

                    detailInfo1 = orderBean.getBookWeight();
                    detailInfo2 = String.format(getString(R.string.weight_value_2), NumberFormatUtils.formatStr3(orderBean.getShopCheckWeight()));

                    detailText1.setText(detailInfo1);
                    detailText2.setText(detailInfo2);

                    break;
                case 51:

                    detailInfo1 = String.format(getString(R.string.weight_value_2), NumberFormatUtils.formatStr3(orderBean.getBookWeight()));
                    detailInfo2 = String.format(getString(R.string.weight_value_2), NumberFormatUtils.formatStr3(orderBean.getTakeWeight()));
                    detailInfo3 = String.format(getString(R.string.weight_value_5), NumberFormatUtils.formatStr2(orderBean.getFee()));
                    detailInfo4 = orderBean.getDesc();

                    detailText1.setText(detailInfo1);
                    detailText2.setText(detailInfo2);
                    detailText3.setText(detailInfo3);
                    detailText4.setText(detailInfo4);

                    break;
                case 52:

                    detailInfo1 = orderBean.getBookWeight();
                    detailInfo2 = String.format(getString(R.string.weight_value_2), NumberFormatUtils.formatStr3(orderBean.getShopCheckWeight()));
                    detailInfo3 = String.format(getString(R.string.weight_value_2), NumberFormatUtils.formatStr3(orderBean.getShopChangeWeight()));
                    detailInfo4 = String.format(getString(R.string.weight_value_5), NumberFormatUtils.formatStr2(orderBean.getFee()));
                    detailInfo5 = orderBean.getDesc();

                    detailText1.setText(detailInfo1);
                    detailText2.setText(detailInfo2);
                    detailText3.setText(detailInfo3);
                    detailText4.setText(detailInfo4);
                    detailText5.setText(detailInfo5);

                    break;
                case 50:

                    String orderDetailAddr = orderBean.getAddr();
                    String expressName = "";
                    String expressTel = "";
                    String expressAddr = "";

                    // address is "<address>(<receiver>,<tel>)"
                    int openIdx = orderDetailAddr == null ? -1 : orderDetailAddr.indexOf("(");
                    // The comma is searched for only after "(", and ")" only after the comma. If
                    // any of the three is missing, name, phone and address all stay empty.
                    int commaIdx = openIdx < 0 ? -1 : orderDetailAddr.indexOf(",", openIdx);
                    int closeIdx = commaIdx < 0 ? -1 : orderDetailAddr.indexOf(")", commaIdx);
                    if (closeIdx >= 0) {
                        // Each part is cut at the delimiters with its label text and full-width
                        // colons removed, e.g. "A(B,C)" gives name "B", phone "C" and address "A".
                        expressName = orderDetailAddr.substring(openIdx + 1, commaIdx).replace("收货人", "").replace("：", "");
                        expressTel = orderDetailAddr.substring(commaIdx + 1, closeIdx);
                        expressAddr = orderDetailAddr.substring(0, openIdx).replace("收货地址", "").replace("：", "");
                    }

                    detailInfo1 = expressName;
                    detailInfo2 = expressTel;
                    detailInfo3 = expressAddr;
                    detailInfo4 = String.format(getString(R.string.weight_value_5), NumberFormatUtils.formatStr2(orderBean.getFee()));
                    detailInfo5 = String.format(getString(R.string.weight_value_5), NumberFormatUtils.formatStr2(orderBean.getPostFee()));

                    detailText1.setText(detailInfo1);
                    detailText2.setText(detailInfo2);
                    detailText3.setText(detailInfo3);
                    detailText4.setText(detailInfo4);
                    detailText5.setText(detailInfo5);
                    break;
                default:
                    break;
            }

            // The status line is set for every loaded order, from the bean's own type, take type,
            // status and end flag rather than the intent's type.
            AppUtil.setStatus(getApplicationContext(), statusText, orderBean.getOrderType(), orderBean.getTakeType(), orderBean.getStatus(), orderBean.getIsEnd());
        }
    }

    /**
     * The request carries the intent's order id, and the response goes to an OrderDetailCallback
     * built with this activity.
     */
    protected void loadOrderDetail() {
        RequestParams params = new RequestParams();
        params.put("id", orderId);
        ApiClient.getInstance().getOrderDetail(new OrderDetailCallback(this), params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderType = getIntent().getIntExtra("order_type", -1);
        orderId = getIntent().getStringExtra("orderId");

        // Each supported type has its own layout; unknown types call finish and return before any
        // layout, view lookup or request.
        switch (orderType) {
            case 49:
                layoutRes = R.layout.activity_order_detail_hdkk;
                break;
            case 51:
                layoutRes = R.layout.activity_order_detail_rtw;
                break;
            case 52:
                layoutRes = R.layout.activity_order_detail_rtwh;
                break;
            case 50:
                layoutRes = R.layout.activity_order_detail_qktk;
                break;
            default:
                finish();
                return;
        }

        contentView = View.inflate(this, layoutRes, null);
        setContentView(contentView);
        bindBackButton();

        // Loading starts only after the views are bound, so they exist before any response
        // arrives.
        loadOrderDetail();
    }

}
