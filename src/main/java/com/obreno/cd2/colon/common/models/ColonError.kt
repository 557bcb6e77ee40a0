package com.obreno.cd2.colon.common.models

/**
 * Colon error class declaration.
 */
sealed class ColonError(val code: Int, val message: String) {

    /**
     * Error emitted when the URL submitted is malformed.
     */
    object MalformedUrl : ColonError(31400, "Malformed URL")

    /**
     * Error emitted when the URL doesn't match any resolver.
     */
    object ResolverNotFound : ColonError(31404, "URL doesn't match any resolver")

    /**
     * Error emitted when not connectivity is detected.
     */
    object NoConnectivity : ColonError(31450, "No internet available")

    /**
     * Error emitted when location is not found in URL.
     */
    object CannotResolve : ColonError(31500, "Location not found in URL")
}

/**
 * Extension function to convert error to a message with the code.
 */
internal fun ColonError.toMessage() = "[$code] $message"
