/*
 * Captures List<OrderBean>, the same type OrderDetailToken holds, for whole order lists.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.OrderBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class OrderListToken extends TypeToken<List<OrderBean>> {
}
