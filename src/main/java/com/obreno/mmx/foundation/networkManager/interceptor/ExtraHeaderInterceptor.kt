/*
 * Adds the OS name, Android release version, device manufacturer and model to every request as
 * pims- headers, then passes the request on down the chain.
 */
package com.obreno.mmx.foundation.networkManager.interceptor

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

class ExtraHeaderInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .addHeader("pims-os-name","Android")
            .addHeader("pims-os-version", Build.VERSION.RELEASE)
            .addHeader("pims-device-manufacturer", Build.MANUFACTURER)
            .addHeader("pims-device-model", Build.MODEL)
            .build()
        return chain.proceed(request)
    }
}
