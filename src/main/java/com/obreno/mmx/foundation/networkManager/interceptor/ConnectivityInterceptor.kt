package com.obreno.mmx.foundation.networkManager.interceptor

import android.content.Context
import com.obreno.mmx.foundation.extensions.connectivityStatus
import com.obreno.mmx.foundation.networkManager.ConnectivityStatus
import com.obreno.mmx.foundation.networkManager.exception.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request before it is sent when the device is not connected. An Unknown status lets the
 * request through, so the transport decides.
 */
class ConnectivityInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (context.connectivityStatus == ConnectivityStatus.NotConnected) {
            throw NoConnectivityException()
        }
        return chain.proceed(chain.request())
    }
}
