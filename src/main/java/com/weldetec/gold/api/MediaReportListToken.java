/*
 * Captures List<MediaReport> as a runtime type so Gson can parse report arrays.
 */
package com.weldetec.gold.api;

import com.weldetec.gold.beans.MediaReport;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MediaReportListToken extends TypeToken<List<MediaReport>> {
}
