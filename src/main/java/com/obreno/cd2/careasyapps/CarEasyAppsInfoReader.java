/*
 * Loads the bundled raw JSON resource R.raw.info into a CarEasyAppsInfo holder, copying the
 * version, revision, build and date fields when each is present.
 */
package com.obreno.cd2.careasyapps;

import android.content.Context;

import com.obreno.cd2.careasyapps.R;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class CarEasyAppsInfoReader {
    private static final String VERSION_FIELD = "version";
    private static final String REVISION_FIELD = "revision";
    private static final String BUILD_FIELD = "build";
    private static final String DATE_FIELD = "date";

    private final Context appContext;

    public CarEasyAppsInfoReader(Context applicationContext) {
        appContext = applicationContext;
    }

    public CarEasyAppsInfo readDataFromFile() {
        // Never returns null; a read or parse failure yields an info object with no fields set.
        return readInfoJsonFromFile(R.raw.info);
    }

    private String readFileFromRawResourcesAsString(int fileResourceId) throws IOException {
        byte[] bytesFile;
        try (InputStream inputStream = appContext.getResources().openRawResource(fileResourceId)) {
            // The buffer is sized from available() and filled by a single read call, and the
            // number of bytes read is logged. The stream is closed by try-with-resources before
            // decoding.
            bytesFile = new byte[inputStream.available()];
            int nBytesRead = inputStream.read(bytesFile);
            PIMSLogger.INSTANCE.v(
                    String.format("readFileFromRawResourcesAsString: %d Bytes read", nBytesRead));
        }
        // The bytes are decoded as UTF-8 to form the JSON text.
        return new String(bytesFile, StandardCharsets.UTF_8);
    }

    private CarEasyAppsInfo readInfoJsonFromFile(int fileResourceId) {
        CarEasyAppsInfo carEasyAppsInfo = new CarEasyAppsInfo();
        try {
            JSONObject jsonObject = new JSONObject(readFileFromRawResourcesAsString(fileResourceId));
            // Each field is optional, and an absent key leaves the matching setter uncalled.
            if (jsonObject.has(VERSION_FIELD)) {
                carEasyAppsInfo.setVersion((String) jsonObject.get(VERSION_FIELD));
            }
            if (jsonObject.has(REVISION_FIELD)) {
                carEasyAppsInfo.setRevision((String) jsonObject.get(REVISION_FIELD));
            }
            if (jsonObject.has(BUILD_FIELD)) {
                carEasyAppsInfo.setBuild((String) jsonObject.get(BUILD_FIELD));
            }
            if (jsonObject.has(DATE_FIELD)) {
                carEasyAppsInfo.setDate((String) jsonObject.get(DATE_FIELD));
            }
            return carEasyAppsInfo;
        } catch (JSONException | IOException e) {
            // Errors are only logged, and the still-empty holder is returned below.
            PIMSLogger.INSTANCE.v(e, "readInfoJsonFromFile: ");
        }
        return carEasyAppsInfo;
    }
}
