package com.obreno.mmx.foundation.networkManager.exception

import java.io.IOException

/**
 * Thrown by ConnectivityInterceptor when the device has no network. An IOException, so OkHttp and
 * Ktor pass it to the caller like any transport failure.
 */
class NoConnectivityException : IOException() {
    override val message: String
        get() = "No connectivity exception"
}
