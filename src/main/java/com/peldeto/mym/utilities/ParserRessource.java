/*
 * Reads a raw resource as UTF-8 text and deserializes it with Gson into the requested class,
 * returning null when the resource is missing, unreadable or empty. load gets the text from
 * loadJSONFromRawResources, which opens the stream and delegates to readFile to read and close it.
 */
package com.peldeto.mym.utilities;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.RawRes;

import com.google.gson.Gson;
import com.peldeto.logger.MyMLogger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ParserRessource {
    private static final String TAG = ParserRessource.class.getSimpleName();

    public <T> T load(Context context, @RawRes int resourceId, Class<T> typeClass) {
        String jsonAsString = loadJSONFromRawResources(context, resourceId);
        Log.d(TAG, "jsonAsString = " + jsonAsString);
        // An empty resource reads as an empty string, so it yields null without calling Gson.
        if (jsonAsString != null && !jsonAsString.isEmpty()) {
            Gson gson = new Gson();
            return gson.fromJson(jsonAsString, typeClass);
        } else {
            return null;
        }
    }

    private String loadJSONFromRawResources(Context context, @RawRes int resourceId) {
        try {
            InputStream is = context.getResources().openRawResource(resourceId);
            String result = readFile(is);
            Log.d(TAG, "Result = " + result);
            return result;
        } catch (Resources.NotFoundException e) {
            MyMLogger.INSTANCE.e(e, "File Not found : " + e.getMessage());
            return null;
        }
    }

    private String readFile(InputStream is) {
        byte[] buffer;
        int size;
        try {
            // The buffer is sized from available() and filled by a single read. For a zero-length
            // resource the size is 0, read returns 0, and the error is logged.
            size = is.available();
            buffer = new byte[size];
            if (is.read(buffer) <= 0) {
                MyMLogger.INSTANCE.e("Could not read file");
            }
            is.close();
        } catch (IOException e) {
            MyMLogger.INSTANCE.e(e, "An error occured =>");
            return null;
        }
        return new String(buffer, StandardCharsets.UTF_8);
    }
}
