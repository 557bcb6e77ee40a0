package com.base.framework.network

import android.content.Context
import com.peldeto.mym.R
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/** Content type of every back-office call. */
const val HEADER_CONTENTTYPE = "Content-Type"
const val HEADER_VAL_CONTENTTYPE = "application/json;charset=UTF-8"
const val HEADER_SOURCE_AGENT = "Source-Agent"
const val HEADER_VAL_SOURCE_AGENT = "App-Android"
const val HEADER_VERSION = "Version"

/**
 * Headers of the v1 API: the app and its version. The content type is left to each call, some of
 * which send forms.
 */
class HeaderInterceptorApiV1(private val boParameters: BoNetworkParameters) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header(HEADER_SOURCE_AGENT, HEADER_VAL_SOURCE_AGENT)
            .header(HEADER_VERSION, boParameters.appVersion)
            .build()
    )
}

/**
 * Headers of the v2 API: JSON content, the app and its version.
 */
class HeaderInterceptorApiV2(private val boParameters: BoNetworkParameters) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header(HEADER_CONTENTTYPE, HEADER_VAL_CONTENTTYPE)
            .header(HEADER_SOURCE_AGENT, HEADER_VAL_SOURCE_AGENT)
            .header(HEADER_VERSION, boParameters.appVersion)
            .build()
    )
}

/**
 * Logs the calls with their bodies when the log_enabled setting is on, nothing otherwise.
 */
fun loggingInterceptor(context: Context): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
    level = if (context.resources.getBoolean(R.bool.log_enabled)) HttpLoggingInterceptor.Level.BODY
    else HttpLoggingInterceptor.Level.NONE
}

/**
 * Connect, read and write timeouts of the back-office calls: the read timeout of the settings.
 */
fun OkHttpClient.Builder.setupTimeout(boParameters: BoNetworkParameters): OkHttpClient.Builder {
    val seconds = boParameters.readTimeout
    return connectTimeout(seconds, TimeUnit.SECONDS)
        .readTimeout(seconds, TimeUnit.SECONDS)
        .writeTimeout(seconds, TimeUnit.SECONDS)
}
