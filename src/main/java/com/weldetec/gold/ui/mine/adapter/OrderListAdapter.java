/*
 * Backs an order list view. It keeps its own list of the orders, inflates row views and caches
 * their children in an OrderViewHolder, and fills each row first by order type and then by status.
 * A row's action button carries its order as the tag and sends clicks to onClick. onClick opens a
 * confirm or trade-password dialog, and the dialog's listener sends the request. Those listeners
 * and callbacks read context and refreshListener from this adapter. The cancel and confirm
 * callbacks call refreshListener.refresh() directly, so setOnRefreshListener must be called before
 * such a request can succeed.
 */
package com.weldetec.gold.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetec.gold.BaseActivity;
import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.R;
import com.weldetec.gold.beans.OrderBean;
import com.weldetec.gold.utils.AppManager;
import com.weldetec.gold.utils.AppUtil;
import com.weldetec.gold.utils.DialogUtils;
import com.weldetec.gold.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Package-private so the order callbacks can ask for a reload after a successful request; it
     * is set only through setOnRefreshListener.
     */
    OrderRefreshListener refreshListener;
    /**
     * Package-private so the dialog listeners and callbacks can show toasts with it; bindOrder
     * also uses it to read strings and colors.
     */
    Context context;
    private LayoutInflater inflater = null;
    /**
     * The adapter's own list: the constructor and updateAdapter copy items into it, so adding to
     * or removing from the caller's list has no effect until updateAdapter is called.
     */
    private List<OrderBean> orders;

    public OrderListAdapter(Context context, List<OrderBean> orderList) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        // Starts empty when orderList is null, so getCount returns 0 instead of failing.
        orders = new ArrayList<OrderBean>(10);
        if (orderList != null) {
            orders.addAll(orderList);
        }
    }

    /**
     * 绑定item关联的view的值<br/>
     *
     * @param position  View在view组中的位置
     * @param viewCache view的缓存
     */
    private void bindItem(int position, OrderViewHolder viewCache) {
        OrderBean bean = getItem(position);

        // Concatenating with an empty string turns a null order number into the text "null"
        // instead of throwing.
        viewCache.codeText.setText("" + bean.getOrderNo());

        bindOrder(bean, viewCache);
    }

    /**
     * 设置View缓存类OrderViewHolder <br/>
     * 根据inflater中view构造view缓存，<br/>
     * 当inflater中view被添加到view组中时，在view组的项重用中{@link #getView(int, View, ViewGroup) getView}方法<br/>
     * 中即可根据在view组的项重用中的view，直接得到该view中内容，避免<br/>
     * 对在view组的项重用中的view<br/>
     * 重新构造<br/>
     * 页面中显示的东西改变时，应对viewCache中，引用的view的值进行重新关联<br/>
     * {@link #bindItem(int, OrderViewHolder)}
     * bindItem : 对viewCache中，引用的view的值重新关联<br/>
     * {@link #getView(int, View, ViewGroup) getView} : 构造整个View缓存<br/>
     *
     * @param itemView
     * @param orderViewHolder
     */
    private void findViews(View itemView, OrderViewHolder orderViewHolder) {

        // These lookups run once per inflated row; getView keeps the filled holder as the row's
        // tag and reuses it when the row is recycled.
        orderViewHolder.priceText = (TextView) itemView.findViewById(R.id.price_text);
        orderViewHolder.statusText = (TextView) itemView.findViewById(R.id.status_text);
        orderViewHolder.codeText = (TextView) itemView.findViewById(R.id.code_text);
        orderViewHolder.nameText = (TextView) itemView.findViewById(R.id.name_text);
        orderViewHolder.weightText = (TextView) itemView.findViewById(R.id.weight_text);
        orderViewHolder.iconView = (ImageView) itemView.findViewById(R.id.shop_icon);
        orderViewHolder.amountText = (TextView) itemView.findViewById(R.id.amount_text);
        orderViewHolder.dateText = (TextView) itemView.findViewById(R.id.date_text);
        orderViewHolder.feeText = (TextView) itemView.findViewById(R.id.fee_text);
        orderViewHolder.totalText = (TextView) itemView.findViewById(R.id.total_text);
        orderViewHolder.actionButton = (Button) itemView.findViewById(R.id.action_btn);
    }

    /**
     * 绑定item关联的单个的值<br/>
     *
     * @param bean          订单
     * @param orderViewHolder 缓存
     */
    private void bindOrder(OrderBean bean, OrderViewHolder orderViewHolder) {

        // Rows are recycled, so each branch sets visibility and text explicitly. An order type
        // that matches no branch leaves these views as the previous order in the row left them.
        if ("BUY".equals(bean.getOrderType())) {
            orderViewHolder.actionButton.setVisibility(View.GONE);
            orderViewHolder.priceText.setText("黄金黄金");
            orderViewHolder.feeText.setText("X " + String.format(bean.getWeight()));
            orderViewHolder.dateText.setVisibility(View.GONE);
            // Double.parseDouble throws on an empty or non-numeric deal price and on null, so BUY
            // and SALE orders need a numeric price.
            orderViewHolder.amountText.setText(String.format(context.getString(R.string.order_price), Double.parseDouble(bean.getDealPrice())));
            orderViewHolder.amountText.setTextColor(context.getResources().getColor(R.color.order_sell));
            orderViewHolder.weightText.setText(String.format(context.getString(R.string.weight), NumberFormatUtils.formatStr2(bean.getAmount())));
            orderViewHolder.weightText.setBackgroundResource(R.color.order_weight_buy);
            orderViewHolder.iconView.setVisibility(View.GONE);
            orderViewHolder.weightText.setVisibility(View.VISIBLE);
            orderViewHolder.statusText.setText(context.getString(R.string.buy_success));
            orderViewHolder.totalText.setVisibility(View.GONE);
        } else if ("SALE".equals(bean.getOrderType())) {
            orderViewHolder.actionButton.setVisibility(View.GONE);
            orderViewHolder.priceText.setText("黄金黄金");
            orderViewHolder.feeText.setText("X " + bean.getWeight());
            // In SALE rows dateText shows the formatted fee, not a date, and is made visible; BUY
            // rows hide it.
            orderViewHolder.dateText.setText(String.format(context.getString(R.string.order_fee), Double.parseDouble(bean.getFee())));
            orderViewHolder.dateText.setVisibility(View.VISIBLE);
            orderViewHolder.amountText.setText(String.format(context.getString(R.string.order_price), Double.parseDouble(bean.getDealPrice())));
            orderViewHolder.amountText.setTextColor(context.getResources().getColor(R.color.order_sell));
            orderViewHolder.weightText.setText(String.format(context.getString(R.string.weight), NumberFormatUtils.formatStr2(bean.getAmount())));
            orderViewHolder.weightText.setBackgroundResource(R.color.order_weight_buy);
            orderViewHolder.iconView.setVisibility(View.GONE);
            orderViewHolder.weightText.setVisibility(View.VISIBLE);
            orderViewHolder.statusText.setText(context.getString(R.string.sell_success));
            orderViewHolder.totalText.setVisibility(View.GONE);
        } else if ("SAVE".equals(bean.getOrderType())) {

            orderViewHolder.actionButton.setVisibility(View.VISIBLE);
            orderViewHolder.priceText.setText(bean.getShopFullName());
            orderViewHolder.feeText.setText(String.format(context.getString(R.string.order_book_time), bean.getBookTime()));
            orderViewHolder.dateText.setVisibility(View.GONE);
            orderViewHolder.amountText.setText(String.format(context.getString(R.string.order_desc_take_weight), bean.getBookCode()));
            orderViewHolder.amountText.setTextColor(context.getResources().getColor(R.color.order_buy));
            orderViewHolder.weightText.setVisibility(View.GONE);
            orderViewHolder.iconView.setVisibility(View.VISIBLE);
            orderViewHolder.statusText.setText(context.getString(R.string.amount_book));
            orderViewHolder.totalText.setVisibility(View.GONE);
        } else if ("TAKE".equals(bean.getOrderType())) {
            // A TAKE order shows product details when its status is PERSONAL_RECEIVE or its take
            // type is POST; otherwise it shows the shop booking, as SAVE and CHANGE rows do.
            if ("PERSONAL_RECEIVE".equals(bean.getStatus()) || "POST".equals(bean.getTakeType())) {
                orderViewHolder.priceText.setText(bean.getProductName());
                // An empty count is mapped to "0" before parsing, but null is not mapped and makes
                // Integer.parseInt throw.
                orderViewHolder.feeText.setText(String.format(context.getString(R.string.order_fee_count), Integer.parseInt("".equals(bean.getProductCount()) ? "0" : bean.getProductCount())));
                orderViewHolder.dateText.setVisibility(View.GONE);
                orderViewHolder.amountText.setText(String.format(context.getString(R.string.order_desc_take_weight_big), Double.parseDouble("".equals(bean.getProductSize()) ? "0" : bean.getProductSize())));
                orderViewHolder.amountText.setTextColor(context.getResources().getColor(R.color.order_buy));
                orderViewHolder.weightText.setVisibility(View.GONE);
                orderViewHolder.iconView.setVisibility(View.VISIBLE);
                orderViewHolder.statusText.setText(context.getString(R.string.book_withdraw));
                orderViewHolder.actionButton.setVisibility(View.VISIBLE);
                orderViewHolder.totalText.setVisibility(View.VISIBLE);
                // The total is count times size, with empty strings read as 0. For example, count
                // "3" and size "10.5" give 31.5 to the format string, and an empty count gives
                // 0.0.
                orderViewHolder.totalText.setText(String.format(context.getString(R.string.total_withdraw_desc), (double) Integer.parseInt("".equals(bean.getProductCount()) ? "0" : bean.getProductCount()) * Double.parseDouble("".equals(bean.getProductSize()) ? "0" : bean.getProductSize())));
            } else {
                orderViewHolder.actionButton.setVisibility(View.VISIBLE);
                orderViewHolder.priceText.setText(bean.getShopFullName());
                orderViewHolder.feeText.setText(String.format(context.getString(R.string.order_book_time), bean.getBookTime()));
                orderViewHolder.dateText.setVisibility(View.GONE);
                orderViewHolder.amountText.setText(String.format(context.getString(R.string.order_desc_take_weight), bean.getBookCode()));
                orderViewHolder.amountText.setTextColor(context.getResources().getColor(R.color.order_buy));
                orderViewHolder.weightText.setVisibility(View.GONE);
                orderViewHolder.iconView.setVisibility(View.VISIBLE);
                orderViewHolder.statusText.setText(context.getString(R.string.book_withdraw));
                orderViewHolder.totalText.setVisibility(View.GONE);
            }
        } else if ("CHANGE".equals(bean.getOrderType())) {
            orderViewHolder.actionButton.setVisibility(View.VISIBLE);
            orderViewHolder.priceText.setText(bean.getShopFullName());
            orderViewHolder.feeText.setText(String.format(context.getString(R.string.order_book_time), bean.getBookTime()));
            orderViewHolder.dateText.setVisibility(View.GONE);
            orderViewHolder.amountText.setText(String.format(context.getString(R.string.order_desc_take_weight), bean.getBookCode()));
            orderViewHolder.amountText.setTextColor(context.getResources().getColor(R.color.order_buy));
            orderViewHolder.weightText.setVisibility(View.GONE);
            orderViewHolder.iconView.setVisibility(View.VISIBLE);
            orderViewHolder.statusText.setText(context.getString(R.string.book_exchange));
            orderViewHolder.totalText.setVisibility(View.GONE);
        }
        // The status label is filled by AppUtil from type, take type, status and end flag, after
        // the type branches have run.
        AppUtil.setStatus(context, orderViewHolder.nameText, bean.getOrderType(), bean.getTakeType(), bean.getStatus(), bean.getIsEnd());
        // Status decides the action button last and overrides the visibility set by the type
        // branch. For example, a SAVE row with status SUCCESS ends with the button hidden. Only
        // BOOK, PERSONAL_CONFIRM and PERSONAL_RECEIVE attach the order as the tag and this adapter
        // as the click listener.
        if ("SUCCESS".equals(bean.getStatus())) {
            orderViewHolder.actionButton.setVisibility(View.GONE);
        } else if ("BOOK".equals(bean.getStatus())) {
            orderViewHolder.actionButton.setVisibility(View.VISIBLE);
            orderViewHolder.actionButton.setTag(bean);
            orderViewHolder.actionButton.setText(context.getText(R.string.cancel));
            orderViewHolder.actionButton.setOnClickListener(this);
        } else if ("CANCEL".equals(bean.getStatus())) {
            orderViewHolder.actionButton.setVisibility(View.GONE);
        } else if ("PERSONAL_CONFIRM".equals(bean.getStatus())) {
            orderViewHolder.actionButton.setVisibility(View.VISIBLE);
            orderViewHolder.actionButton.setTag(bean);
            orderViewHolder.actionButton.setOnClickListener(this);
            orderViewHolder.actionButton.setText(context.getText(R.string.confirm));
        } else if ("PERSONAL_RECEIVE".equals(bean.getStatus())) {
            orderViewHolder.actionButton.setVisibility(View.VISIBLE);
            orderViewHolder.actionButton.setTag(bean);
            orderViewHolder.actionButton.setOnClickListener(this);
            orderViewHolder.actionButton.setText(context.getText(R.string.receive_take));
        } else {
            orderViewHolder.actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public OrderBean getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An empty id maps to 0; a null or non-numeric id makes Long.parseLong throw.
        return "".equals(orders.get(position).getId()) ? 0 : Long.parseLong(orders.get(position).getId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        OrderViewHolder orderViewHolder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored as the tag. A recycled row gets its holder back from that tag.
        if (null == view) {

            // Passing parent with attachToRoot false applies the list's layout params without
            // adding the row, because the list view adds returned rows itself.
            view = inflater.inflate(R.layout.order_list_item, parent, false);

			/* 构造view缓存 */
            orderViewHolder = new OrderViewHolder(this);
            findViews(view, orderViewHolder);
            view.setTag(orderViewHolder);
        } else {
            orderViewHolder = (OrderViewHolder) view.getTag();
        }
        // A position outside the list skips binding, and the row is returned with whatever it
        // showed before.
        if (position > -1 && position < getCount()) {
            bindItem(position, orderViewHolder);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicks go ahead only when the current activity's checkClick returns true for this button
        // id. The current activity must be a BaseActivity, or the cast throws ClassCastException.
        if (((BaseActivity)AppManager.getAppManager().currentActivity()).checkClick(v.getId())) {
            // bindOrder sets the tag to the row's order at the same time it sets this adapter as
            // the listener.
            OrderBean bean = (OrderBean) v.getTag();
            if ("BOOK".equals(bean.getStatus())) {
                DialogUtils.confirm(context, context.getString(R.string.confirm_cancel_order), new CancelOrderListener(this, bean)).show();
            } else if ("PERSONAL_CONFIRM".equals(bean.getStatus())) {
                if ("SAVE".equals(bean.getOrderType())) {
                    // Disabled before the dialog opens. ConfirmOrderListener enables it again on
                    // cancel, and ConfirmOrderCallback does so on connection failure.
                    v.setEnabled(false);
                    DialogUtils.confirm(context,
                            String.format(context.getString(R.string.sure_book), Double.parseDouble(bean.getShopCheckWeight())),
                            new ConfirmOrderListener(this, bean, v)).show();
                } else if ("TAKE".equals(bean.getOrderType())) {
                    // Compares the available balance with the order fee, both parsed as doubles.
                    // For example, a balance of 50.0 and a fee of 30.0 open the trade-password
                    // prompt, while a balance of 20.0 shows a recharge dialog and leaves the
                    // button enabled.
                    if (Double.parseDouble(GoldApplication.getInstance().getUserLoginInfo().getAccountInfo().getAvailableAmount()) >= Double.parseDouble(bean.getFee())) {
                        v.setEnabled(false);
                        DialogUtils.promptWithTradePwd(context,
                                String.format(context.getString(R.string.prompt_withdraw),
                                        Double.parseDouble(bean.getTakeWeight()),
                                        Double.parseDouble(bean.getFee())),
                                null, null, new WithdrawDialogListener(this, v, bean));
                    } else {
                        // The recharge message shows the withdraw count and fee, and its listener
                        // receives only this adapter.
                        DialogUtils.confirm(context,
                                String.format(context.getString(R.string.recharge_money), bean.getWithdrawCount(), Double.parseDouble(bean.getFee())),
                                new RechargeDialogListener(this)).show();
                    }
                } else if ("CHANGE".equals(bean.getOrderType())) {
                    // Same balance-against-fee check as for TAKE. The prompt shows the checked
                    // weight, the change weight and the fee.
                    if (Double.parseDouble(GoldApplication.getInstance().getUserLoginInfo().getAccountInfo().getAvailableAmount()) >= Double.parseDouble(bean.getFee())) {
                        v.setEnabled(false);
                        DialogUtils.promptWithTradePwd(context,
                                String.format(context.getString(R.string.prompt_exchange),
                                        Double.parseDouble(bean.getShopCheckWeight()),
                                        Double.parseDouble(bean.getShopChangeWeight()),
                                        Double.parseDouble(bean.getFee())),
                                null, null, new ExchangeDialogListener(this, v, bean));
                    } else {
                        // The recharge message for CHANGE shows the save count, the withdraw count
                        // and the fee.
                        DialogUtils.confirm(context,
                                String.format(context.getString(R.string.recharge_big), bean.getSaveCount(), bean.getWithdrawCount(), Double.parseDouble(bean.getFee())),
                                new RechargeConfirmListener(this)).show();
                    }
                }

            } else if ("PERSONAL_RECEIVE".equals(bean.getStatus())) {
                // Product size and count must be numeric here. As in bindOrder, empty values
                // are mapped to 0.
                v.setEnabled(false);
                // The last format argument is size times count, the same total as the TAKE row.
                // For example, size 5 and count 2 give 10.0.
                DialogUtils.promptWithTradePwd(context,
                        String.format(context.getString(R.string.prompt_receive),
                                bean.getProductName(),
                                Double.parseDouble("".equals(bean.getProductSize()) ? "0" : bean.getProductSize()),
                                Integer.parseInt("".equals(bean.getProductCount()) ? "0" : bean.getProductCount()),
                                Double.parseDouble("".equals(bean.getProductSize()) ? "0" : bean.getProductSize()) * Integer.parseInt("".equals(bean.getProductCount()) ? "0" : bean.getProductCount())),
                        context.getString(R.string.receive_take), null, new ReceiveDialogListener(this, v, bean));
            }
        }
    }

    /**
     * Must be set before any cancel or confirm request succeeds, because those callbacks call
     * refresh on this field.
     */
    public void setOnRefreshListener(OrderRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * With update true the current rows are replaced by items; with false the items are appended.
     * A null items list leaves the data and the view unchanged.
     */
    public void updateAdapter(List<OrderBean> items, boolean update) {
        if (null != orders && items != null) {
            if (update) {
                orders.clear();
            }
            orders.addAll(items);
            // Makes the list call getView again for the rows it shows, so they pick up the new
            // data.
            this.notifyDataSetChanged();
        }
    }
}
