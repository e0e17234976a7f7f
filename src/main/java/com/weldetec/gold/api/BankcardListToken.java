/*
 * Captures List<Bankcard> as a runtime type so Gson can parse bank card arrays.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.Bankcard;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BankcardListToken extends TypeToken<List<Bankcard>> {
}
