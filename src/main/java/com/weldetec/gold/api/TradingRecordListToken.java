/*
 * Captures List<TradingRecordBean> as a runtime type so Gson can parse trading record arrays.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.TradingRecordBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class TradingRecordListToken extends TypeToken<List<TradingRecordBean>> {
}
