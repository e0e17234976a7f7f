/*
 * Captures List<AssetsRecordBean> as a runtime type so Gson can parse asset record arrays.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.AssetsRecordBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AssetsRecordListToken extends TypeToken<List<AssetsRecordBean>> {
}
