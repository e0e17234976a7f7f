/*
 * Captures List<GoodsBean> as a runtime type so Gson can parse goods arrays.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.GoodsBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsListToken extends TypeToken<List<GoodsBean>> {
}
