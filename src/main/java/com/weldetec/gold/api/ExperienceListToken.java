/*
 * Captures List<ExperienceBean> as a runtime type so Gson can parse these arrays.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.ExperienceBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ExperienceListToken extends TypeToken<List<ExperienceBean>> {
}
