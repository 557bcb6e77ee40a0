/*
 * OkHttp interceptor that checks connectivity before each request and logs a network debug line
 * when the device is offline. It forwards the request either way, so it never blocks or fails a
 * call itself.
 */
package com.base.framework.network

import android.content.Context

import com.peldeto.bouser.mym.util.Connectivity
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(private val mContext: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!Connectivity.isOnline(mContext))
            MyMLogger.d(LogCategory.NETWORK, "NetworkConnectionInterceptor : No network connection")
        val builder = request.newBuilder()
        val requestWithHeader = builder.build()
        return chain.proceed(requestWithHeader)
    }

}
