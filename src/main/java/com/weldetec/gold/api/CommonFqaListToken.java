/*
 * Captures List<CommonFqa> as a runtime type so Gson can parse FAQ arrays.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.CommonFqa;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CommonFqaListToken extends TypeToken<List<CommonFqa>> {
}
