package com.dralelix.sdk.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lenient readers of JSON fields: a missing or wrongly typed field gives the documented default
 * instead of an exception.
 */
public final class JSONUtils {

    private JSONUtils() {}

    public static String getStringFromJSONNullIfNotPresent(JSONObject json, String key) {
        if (json == null || key == null || !json.has(key) || json.isNull(key)) return null;
        return json.optString(key, null);
    }

    public static String getStringFromJSONEmptyIfNotPresent(JSONObject json, String key) {
        String value = getStringFromJSONNullIfNotPresent(json, key);
        return value == null ? "" : value;
    }

    /** The array under key, or null when absent or no array. */
    public static JSONArray obtainJSONArrayFromJSONObject(JSONObject json, String key) {
        if (json == null || key == null) return null;
        return json.optJSONArray(key);
    }
}
