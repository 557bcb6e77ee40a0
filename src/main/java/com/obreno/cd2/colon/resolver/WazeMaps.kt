package com.obreno.cd2.colon.resolver

import com.obreno.cd2.colon.common.models.Coordinates
import kotlin.text.Regex

/**
 * Waze Maps resolver implementation.
 */
class WazeMaps(url: String) : Resolver(url) {

    companion object {
        private val RESOLVER_DOMAIN = Regex("https?://(?:www\\.)?waze\\.com.*")

        /**
         * The dot after ll is unescaped, so any single character may separate ll from the
         * latitude.
         */
        private val RESOLVE_BY_URL_1 =
            Regex("\\?to=ll.($FLOAT_REGEX),($FLOAT_REGEX)")
        private val RESOLVE_BY_URL_2 =
            Regex("\\?latlng=($FLOAT_REGEX),($FLOAT_REGEX)")
    }

    /**
     * @see Resolver.isResolvable
     */
    override fun isResolvable(): Boolean {
        return RESOLVER_DOMAIN.containsMatchIn(url)
    }

    /**
     * @see Resolver.resolve
     * Using the resolveByUrl method
     */
    override fun resolve(listener: ResolveListener) {
        resolveCoordinates(resolveByUrl(), listener)
    }

    /**
     * Resolve coordinates using regex via the URL string.
     *
     * @return Coordinates object containing the latitude and longitude extracted
     * from the URL string
     */
    private fun resolveByUrl(): Coordinates? {
        val regex = when {
            // to=ll is tried before latlng, and either must be the first query parameter; e.g.
            // "?latlng=48.8,2.3" gives 48.8, 2.3.
            RESOLVE_BY_URL_1.find(url) != null -> RESOLVE_BY_URL_1.find(url)
            RESOLVE_BY_URL_2.find(url) != null -> RESOLVE_BY_URL_2.find(url)
            else -> null
        }
        return if (regex != null) formatGPS(regex) else null
    }
}
