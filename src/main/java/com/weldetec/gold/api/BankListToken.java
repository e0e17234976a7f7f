/*
 * Captures List<BankBean> as a runtime type so Gson can parse bank arrays.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.BankBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BankListToken extends TypeToken<List<BankBean>> {
}
