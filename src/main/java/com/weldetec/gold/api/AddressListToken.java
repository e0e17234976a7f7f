/*
 * Captures List<AddressInfo> as a runtime type so Gson can parse address arrays.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.AddressInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AddressListToken extends TypeToken<List<AddressInfo>> {
}
