package com.dralelix.sdk.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Credentials of the SDK's requests to its server. */
enum AuthHelper {
    MAIN_INSTANCE;

    /** The Authorization header value: basic authentication with the SDK's account. */
    String getAuthString() {
        String credentials = Defs.NET_SERVER_USERNAME + ":" + Defs.NET_SERVER_PASSWORD;
        return "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
