package com.obreno.cd2.colon.resolver

import com.obreno.cd2.colon.common.models.ColonError
import com.obreno.cd2.colon.common.models.Coordinates
import kotlin.text.MatchResult

/**
 * Resolver abstract class declaration.
 */
abstract class Resolver internal constructor(var url: String) {

    /**
     * Every part of FLOAT_REGEX is optional, so it also matches an empty string, a lone sign or a
     * dot.
     */
    companion object {
        /**
         * Regex to match any floating point number.
         */
        const val FLOAT_REGEX = "[-+]?[0-9]*\\.?[0-9]*"
    }

    /**
     * Check if this resolver is able to resolve the url you've set.
     *
     * @return Boolean indicating whether or not this resolver can resolve the URL
     */
    abstract fun isResolvable(): Boolean

    /**
     * Determines the coordinates from url and returns them via callback.
     *
     * @param listener Collection of callback functions to be executed when resolution is
     * complete or error occur
     */
    abstract fun resolve(listener: ResolveListener)

    /**
     * Exactly one listener method is called; null coordinates are reported as CannotResolve.
     */
    internal fun resolveCoordinates(coordinates: Coordinates?, listener: ResolveListener) {
        when {
            coordinates != null -> listener.onSuccess(coordinates)
            else -> listener.onError(ColonError.CannotResolve)
        }
    }

    /**
     * Produces a Coordinates object containing latitude and longitude from a [reMatchResult]
     * input of matched regular expression produced by a map service.
     *
     * @param reMatchResult Match results object containing the latitude and longitude from
     * a regex parsing of a map service URL
     * @return Coordinates containing the latitude and longitude from the input reMatchResult
     */
    protected fun formatGPS(reMatchResult: MatchResult?): Coordinates? {
        // A null match means nothing was found, which lets callers fall back to another strategy.
        if (reMatchResult == null) return null

        // Group 1 must be latitude and group 2 longitude, so every pattern has to capture them in
        // that order.
        val latitude = reMatchResult.groupValues[1]
        val longitude = reMatchResult.groupValues[2]

        return Coordinates(latitude.toDoubleOrNull() ?: return null, longitude.toDoubleOrNull() ?: return null)
    }

    /**
     * Interface to create callback functions.
     */
    interface ResolveListener {

        /**
         * Listener called when the resolution has succeeded.
         */
        fun onSuccess(coordinates: Coordinates)

        /**
         * Listener called when the resolution has failed.
         */
        fun onError(error: ColonError)
    }
}
