/*
 * Stops each OkHttp request before it is sent when the context reports no connection, throwing
 * NoConnectivityException; otherwise the request goes on unchanged.
 */
package com.obreno.pims.basicauthentication.network.interceptor

import android.content.Context
import com.obreno.pims.basicauthentication.network.exception.NoConnectivityException
import com.obreno.pims.basicauthentication.utils.extensions.isConnected
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor to check whether there's internet connectivity.
 */
class ConnectivityInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // NoConnectivityException is an IOException, so the caller sees it as an ordinary call
        // failure.
        if (!context.isConnected())
            throw NoConnectivityException()
        return chain.proceed(chain.request())
    }
}
