package com.obreno.cd2.colon.resolver

import com.obreno.cd2.colon.common.models.Coordinates
import kotlin.text.Regex

/**
 * Here Maps resolver implementation.
 */
class HereMaps(url: String) : Resolver(url) {

    companion object {
        private val RESOLVER_DOMAIN = Regex("https?://wego\\.here\\.com.*")

        private val RESOLVE_BY_URL =
            Regex("\\?map=($FLOAT_REGEX),($FLOAT_REGEX)")
    }

    /**
     * @see Resolver.isResolvable
     */
    override fun isResolvable(): Boolean {
        // containsMatchIn finds the pattern anywhere in the URL, so text may precede the scheme.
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
        // map= must be the first query parameter, right after "?"; e.g. "?map=52.5,13.4,15" gives
        // 52.5, 13.4.
        val regex = RESOLVE_BY_URL.find(url)
        return if (regex != null) formatGPS(regex) else null
    }
}
