/*
 * Classifies OkHttp responses as authorization failures and rebuilds a response around a
 * replacement body string, keeping the original content type.
 */
package com.obreno.mmx.foundation.extensions

import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The status message is compared case-insensitively.
 */
internal fun Response.isTokenUnauthorized(): Boolean =
    code == 401 && message.equals("Unauthorized", true)

/**
 * The caller passes the body text, because this check reads a string rather than the response body
 * itself.
 */
internal fun Response.isForbidden(responseBodyString: String): Boolean =
    code == 403 && responseBodyString.contains("security token included in the request is expired")

internal fun Response.injectBody(body: String): Response = newBuilder()
    .body(body.toResponseBody((this.body?.contentType())))
    .build()
