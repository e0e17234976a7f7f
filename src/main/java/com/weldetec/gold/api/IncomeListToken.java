/*
 * Captures List<Income> as a runtime type so Gson can parse income arrays.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.Income;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class IncomeListToken extends TypeToken<List<Income>> {
}
