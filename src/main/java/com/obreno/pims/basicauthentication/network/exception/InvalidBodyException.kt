package com.obreno.pims.basicauthentication.network.exception

import java.io.IOException

/**
 * Exception for a null response body
 */
class InvalidBodyException : IOException() {
    /**
     * Fixed message, because callers get no detail on which call returned the missing body.
     */
    override val message: String
        get() = "Body is null"
}
