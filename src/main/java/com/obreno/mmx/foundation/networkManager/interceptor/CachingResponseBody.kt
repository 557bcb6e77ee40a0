package com.obreno.mmx.foundation.networkManager.interceptor

import okhttp3.ResponseBody

/**
 * Caches the parsed string so that it can be read more than once.
 */
class CachingResponseBody(
    private val responseBody: ResponseBody
) {
    private var cachedString: String? = null
    fun string(): String {
        if (cachedString == null) {
            // The body is read once as UTF-8 and closed; later calls return the cached text.
            cachedString = responseBody.source().buffer().use {
                it.readString(Charsets.UTF_8)
            }
        }
        return cachedString!!
    }
}
