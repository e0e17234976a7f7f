/*
 * Captures List<OrderBean> for order-detail parsing, which keeps only the first element.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.OrderBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class OrderDetailToken extends TypeToken<List<OrderBean>> {
}
