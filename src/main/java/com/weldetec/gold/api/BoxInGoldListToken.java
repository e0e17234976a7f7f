/*
 * Captures List<BoxInGoldBean> as a runtime type so Gson can parse these arrays.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.BoxInGoldBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BoxInGoldListToken extends TypeToken<List<BoxInGoldBean>> {
}
