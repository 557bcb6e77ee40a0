/*
 * A single shared OkHttp logger that writes full request and response lines, headers and bodies to
 * PIMSLogger. Each line is passed through hideSensitive first.
 */
package com.obreno.mmx.foundation.networkManager.api

import com.obreno.mmx.foundation.extensions.hideSensitive
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import okhttp3.logging.HttpLoggingInterceptor

object LoggerInterceptor {
    val interceptor = HttpLoggingInterceptor {
        PIMSLogger.d(it.hideSensitive())

    }.apply {
        level = HttpLoggingInterceptor.Level.BODY
    }
}
