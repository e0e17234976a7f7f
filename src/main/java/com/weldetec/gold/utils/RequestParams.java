/*
 * Builds a JSON request body holding the imei, opSource and version fields plus caller fields.
 * toString serializes it and encrypts the text with AesUtils when the system config's getZ() value
 * trims to "true". Every constructor and clear first rebuild params through initCommonParams, so a
 * caller key with the same name replaces a common one.
 */
package com.weldetec.gold.utils;

import com.weldetec.gold.GoldApplication;
import com.weldetec.gold.beans.SysConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams {

	private static final String TAG = RequestParams.class.getCanonicalName();
	private JSONObject params;

	public RequestParams() {
		initCommonParams();
	}

	public RequestParams(Object... keysAndValues) {
		initCommonParams();

		int len = keysAndValues.length;
		if (len % 2 != 0)
			throw new IllegalArgumentException("Supplied arguments must be even");
		for (int i = 0; i < len; i += 2) {
			String key = String.valueOf(keysAndValues[i]);
			// String.valueOf turns a null value into the text "null", so the pair is still sent,
			// unlike a direct put with null.
			String val = String.valueOf(keysAndValues[i + 1]);
			put(key, val);
		}
	}

	public RequestParams(String key, String value) {
		initCommonParams();
		put(key, value);
	}

	public RequestParams(Map<String, Object> source) {
		initCommonParams();

		for (Map.Entry<String, Object> entry : source.entrySet()) {
			put(entry.getKey(), entry.getValue());
		}
	}

	private void initCommonParams() {
		params = new JSONObject();
		try {
			String imei = GoldApplication.getInstance().getImei();
			// A missing or empty IMEI falls back to a fixed sixteen-digit value, so
			// initCommonParams always puts an imei.
			if ((imei == null) || (imei.isEmpty())) imei = "0000000000000000";
			params.put("imei", imei);
			params.put("opSource", "AD");
			params.put("version", GoldApplication.getInstance().getVersion());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void clear() {
		this.params = null;
		initCommonParams();
	}

	/**
	 * Null keys or values are skipped silently; an existing key is overwritten.
	 */
	public void put(String key, Object value) {
		if (key != null && value != null) {
			try {
				this.params.put(key, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void remove(String key) {
		this.params.remove(key);
	}

	@Override
	public String toString() {
		String result = this.params.toString();
		// The plain JSON is logged before any encryption.
		Logger.d(TAG, result);
		boolean flag = false;
		SysConfig config = GoldApplication.getInstance().getSysConfig();
		if (config != null && config.getZ().trim().equals("true")) {
			flag = true;
		}
		if (flag) {
			result = AesUtils.encrypt(result, "YOUR_16_CHAR_KEY");
		}
		return result;
	}
}
