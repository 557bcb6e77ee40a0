/*
 * Builds the Ktor HTTP client on an OkHttp engine. Every request passes through a fixed chain of
 * interceptors, and HttpTimeout caps how long each one may take. Each create call makes a new
 * engine and a new client.
 */
package com.obreno.mmx.foundation.networkManager.api

import android.content.Context
import com.obreno.mmx.foundation.extensions.applicationName
import com.obreno.mmx.foundation.extensions.applicationVersion
import com.obreno.mmx.foundation.networkManager.interceptor.AWSInterceptor
import com.obreno.mmx.foundation.networkManager.interceptor.CVSInterceptor
import com.obreno.mmx.foundation.networkManager.interceptor.ConnectivityInterceptor
import com.obreno.mmx.foundation.networkManager.interceptor.ExtraHeaderInterceptor
import com.obreno.mmx.foundation.userSession.IUserSessionManager
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.features.HttpTimeout

class KtorBuilder {
    companion object {
        /**
         * 60 × 1000 = 60,000 ms, so each of the three limits is one minute.
         */
        private const val DEFAULT_TIMEOUT = 60L * 1000

        fun create(context: Context, sessionManager: IUserSessionManager): HttpClient {
            val engine = OkHttp.create {
                // OkHttp runs these in the order they were added. The connectivity check comes
                // first, and the logger, added last, sees the request as the others left it.
                addInterceptor(ConnectivityInterceptor(context))
                addInterceptor(CVSInterceptor(sessionManager))
                addInterceptor(
                    AWSInterceptor(
                        sessionManager,
                        applicationName = context.applicationName(),
                        applicationVersion = context.applicationVersion()
                    )
                )
                addInterceptor(ExtraHeaderInterceptor())
                addInterceptor(LoggerInterceptor.interceptor)
            }
            return HttpClient(engine) {
                // When a limit expires, the call throws a timeout exception that
                // extractNetworkResponse maps to NetworkError.
                install(HttpTimeout) {
                    requestTimeoutMillis = DEFAULT_TIMEOUT
                    connectTimeoutMillis = DEFAULT_TIMEOUT
                    socketTimeoutMillis = DEFAULT_TIMEOUT
                }
            }
        }
    }
}
