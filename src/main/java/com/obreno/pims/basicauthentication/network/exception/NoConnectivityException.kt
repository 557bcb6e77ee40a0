package com.obreno.pims.basicauthentication.network.exception

import java.io.IOException

/**
 * Custom exception for no connectivity
 */
class NoConnectivityException : IOException() {
    /**
     * Extends IOException so an OkHttp interceptor can throw it as an ordinary network failure.
     */
    override val message: String
        get() = "No connectivity exception"
}
