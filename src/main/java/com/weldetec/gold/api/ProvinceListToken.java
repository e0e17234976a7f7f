/*
 * Captures List<ProvinceInfo> as a runtime type so Gson can parse province and city arrays.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.ProvinceInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProvinceListToken extends TypeToken<List<ProvinceInfo>> {
}
