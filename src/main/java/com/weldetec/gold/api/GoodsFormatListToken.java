/*
 * Captures List<GoodsFormat> as a runtime type so Gson can parse goods format arrays.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.GoodsFormat;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsFormatListToken extends TypeToken<List<GoodsFormat>> {
}
