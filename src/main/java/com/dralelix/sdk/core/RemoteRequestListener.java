package com.dralelix.sdk.core;

import org.apache.http.HttpResponse;

/** Outcome of a {@link RemoteRequest}, called on the request's worker thread. */
interface RemoteRequestListener {
    void onResponseReceived(String url, HttpResponse responseObject);

    void onRequestFailed(String url, String error);
}
