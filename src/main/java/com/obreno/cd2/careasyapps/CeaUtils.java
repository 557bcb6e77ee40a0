/*
 * Static helpers that read values from JSON replies: a numeric result code, a software version,
 * and an identifier nested inside a Base64-encoded JSON payload. bytesToHex formats byte arrays
 * for logging. Parsing failures are logged and turned into -1 or null rather than thrown.
 */
package com.obreno.cd2.careasyapps;

import android.util.Base64;

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CeaUtils {

    private static final String ERROR_MESSAGE_DATA = "Error getting data from json";

    CeaUtils() {
    }

    /**
     * A numeric "Error" overrides a numeric "resultCode", e.g. {"resultCode":0,"Error":5} gives 5.
     * If neither is a number, the result is -1.
     */
    public static int getErrorCode(JSONObject obj) {
        int resultCode = -1;
        Object resultCodeTemp = null;
        try {
            resultCodeTemp = obj.get("resultCode");
        } catch (JSONException e) {
            PIMSLogger.INSTANCE.v(e, ERROR_MESSAGE_DATA);
        }

        if (resultCodeTemp instanceof Number) {
            resultCode = ((Number) resultCodeTemp).intValue();
        }

        try {
            resultCodeTemp = obj.get("Error");
        } catch (JSONException e) {
            PIMSLogger.INSTANCE.v(e, ERROR_MESSAGE_DATA);
        }

        if (resultCodeTemp instanceof Number) {
            resultCode = ((Number) resultCodeTemp).intValue();
        }

        return resultCode;
    }

    /**
     * Uses the value of the last key the map iterates over, parses it as JSON, decodes its
     * "CarData" from Base64 and reads "uin". The result is null when the decoded text lacks "uin"
     * or any JSON step fails. An empty map leaves "" to parse, which also yields null.
     */
    public static String getAndDecodeUin(Map carDataJson) {
        String result = "";
        Set<String> keys = carDataJson.keySet();

        for (String key : keys) {
            result = carDataJson.get(key).toString();
        }

        try {
            JSONObject obj = new JSONObject(result);
            result = obj.get("CarData").toString();
            result = decodeCarDataFromBase64(result);
            if (result.indexOf("uin") >= 0) {
                obj = new JSONObject(result);
                result = obj.get("uin").toString();
            } else {
                result = null;
            }
        } catch (JSONException e) {
            result = null;
            PIMSLogger.INSTANCE.v(e, ERROR_MESSAGE_DATA);
        }
        return result;
    }

    /**
     * If Base64 decoding throws, the input is returned unchanged, so the caller then parses the
     * raw text.
     */
    private static String decodeCarDataFromBase64(String carDataBase64) {
        String decodedString = carDataBase64;
        try {
            byte[] decodedData = Base64.decode(carDataBase64, Base64.DEFAULT);
            decodedString = new String(decodedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            PIMSLogger.INSTANCE.v(e, "Error decoding uin");
        }

        return decodedString;
    }

    /**
     * Returns null for a null object or when reading "version" fails.
     */
    public static String parseSoftwareReleaseVersion(JSONObject obj) {
        if (obj != null) {
            try {
                return obj.getString("version");
            } catch (Exception e) {
                PIMSLogger.INSTANCE.v(e, ERROR_MESSAGE_DATA);
            }
        }
        return null;
    }

    private static final byte[] HEX_ARRAY = "0123456789ABCDEF".getBytes(StandardCharsets.UTF_8);

    /**
     * The mask turns signed bytes into 0..255 so the nibble lookups stay in range, e.g. (byte)
     * 0xAB is -85, masked to 171, giving "AB". An empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        byte[] hexChars = new byte[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars, StandardCharsets.UTF_8);
    }
}
