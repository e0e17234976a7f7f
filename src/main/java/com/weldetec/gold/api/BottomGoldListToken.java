/*
 * Captures List<BottomGold> as a runtime type so Gson can parse these arrays.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.BottomGold;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BottomGoldListToken extends TypeToken<List<BottomGold>> {
}
