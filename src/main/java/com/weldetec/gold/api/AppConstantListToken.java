/*
 * Captures List<APPConstant> as a runtime type so Gson can parse app constant arrays.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.APPConstant;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AppConstantListToken extends TypeToken<List<APPConstant>> {
}
