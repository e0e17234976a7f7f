/*
 * Captures List<ShopInfo> as a runtime type so Gson can parse shop arrays.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.ShopInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShopListToken extends TypeToken<List<ShopInfo>> {
}
