/*
 * Turns a Google Maps link into coordinates for a ResolveListener. The URL's query is tried first;
 * only when that gives nothing is the page fetched over the shared HttpClient and its body
 * searched. Either way the result goes through formatGPS, and resolveCoordinates reports it as
 * success or CannotResolve.
 */
package com.obreno.cd2.colon.resolver

import android.net.Uri
import com.obreno.cd2.colon.common.HttpClient
import com.obreno.cd2.colon.common.models.Coordinates
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import okhttp3.Request
import kotlin.text.Regex

/**
 * Google Maps resolver implementation.
 */
internal class GoogleMaps(url: String) : Resolver(url) {

    companion object {
        /**
         * Regex alternation of domain suffixes with escaped dots, put between "google\." and
         * "/maps" in RESOLVER_DOMAIN.
         */
        private const val GOOGLE_DOMAINS = "ad|ae|as|at|ba|be|bf|bg|bi|bj|bs|bt|by|ca|cat|cd|cf|" +
                "cg|ch|ci|cl|cm|cn|co\\.ao|co\\.bw|co\\.ck|co\\.cr|co\\.id|co\\.il|co\\.in|co\\.jp" +
                "|co\\.ke|co\\.kr|co\\.ls|co\\.ma|co\\.mz|co\\.nz|co\\.th|co\\.tz|co\\.ug|co\\.uk" +
                "|co\\.ve|co\\.vi|co\\.za|co\\.zm|co\\.zw|com|com\\.ag|com\\.ai|com\\.ar|com\\.au" +
                "|com\\.bd|com\\.bh|com\\.bn|com\\.bo|com\\.br|com\\.bz|com\\.co|com\\.cu|com" +
                "\\.do|com\\.ec|com\\.eg|com\\.et|com\\.fj|com\\.gh|com\\.gi|com\\.gt|com\\." +
                "hk|com\\.jm|com\\.kh|com\\.kw|com\\.lb|com\\.ly|com\\.mm|com\\.mt|com\\.mx|" +
                "com\\.my|com\\.na|com\\.ng|com\\.ni|com\\.np|com\\.om|com\\.pa|com\\.pe|com" +
                "\\.pg|com\\.ph|com\\.pr|com\\.py|com\\.qa|com\\.sa|com\\.sb|com\\.sg|com\\." +
                "sl|com\\.sv|com\\.tr|com\\.tw|com\\.ua|com\\.uy|com\\.vc|cv|cz|de|dj|dk|dm" +
                "|dz|ee|es|fi|fm|fr|ga|ge|gg|gl|gm|gp|gr|gy|hn|hr|ht|hu|ie|im|iq|is|it|je" +
                "|jo|kg|ki|kz|la|li|lk|lt|lu|lv|mg|mk|ml|mn|ms|mu|mv|mw|ne|nl|no|nr|nu|pl" +
                "|pn|pt|ro|rs|ru|rw|sc|se|sh|si|sk|sm|sn|so|st|td|tg|tk|tl|tn|to|tt|vg|vu|" +
                "ws"
        private val RESOLVER_DOMAIN =
            Regex("https?://(?:www\\.)?google\\.(?:$GOOGLE_DOMAINS)/maps.*")

        /**
         * Anchored, so a query such as "Paris" gives no match, while "48.85,2.35" captures 48.85
         * and 2.35.
         */
        private val RESOLVE_COORDINATES = Regex("^($FLOAT_REGEX),($FLOAT_REGEX)$")
        private val RESOLVE_BY_BODY =
            Regex("\\[null,null,($FLOAT_REGEX),($FLOAT_REGEX)]")
        /**
         * %2C and %7C are URL-encoded comma and pipe. With the repeated group,
         * "markers=1%2C2%7C3%2C4" captures the last pair, 3 and 4.
         */
        private val RESOLVE_BY_BODY_STATIC_MARKERS =
            Regex("markers=(?:($FLOAT_REGEX)%2C($FLOAT_REGEX)(?:%7C)?)+")
    }

    /**
     * @see Resolver.isResolvable
     */
    override fun isResolvable(): Boolean {
        return RESOLVER_DOMAIN.matches(url)
    }

    /**
     * @see Resolver.resolve
     * Using the resolveByUrl and resolveByBody methods
     */
    override fun resolve(listener: ResolveListener) {
        // resolveByUrl is always faster than resolveByBody
        val resolveByUrl = resolveByUrl()
        // The network fallback runs only when resolveByUrl returns null.
        resolveCoordinates(resolveByUrl ?: resolveByBody(), listener)
    }

    /**
     * Resolve coordinates using regex via the URL string.
     *
     * @return Coordinates object containing the latitude and longitude extracted
     * from the URL string
     */
    private fun resolveByUrl(): Coordinates? {
        val regex = when {
            // When q is present but holds no coordinates, daddr is not checked.
            Uri.parse(url).getQueryParameter("q") != null -> {
                Uri.parse(url).getQueryParameter("q")?.let { RESOLVE_COORDINATES.find(it) }
            }
            Uri.parse(url).getQueryParameter("daddr") != null -> {
                Uri.parse(url).getQueryParameter("daddr")?.let { RESOLVE_COORDINATES.find(it) }
            }
            else -> null
        }
        return formatGPS(regex)
    }

    /**
     * Resolve coordinates using regex on the HTML body of URL.
     *
     * @return Coordinates object containing the latitude and longitude
     * extracted from the body of the URL
     */
    private fun resolveByBody(): Coordinates? {
        try {
            val client = HttpClient.instance
            val request = Request.Builder()
                .url(url)
                .build()
            // execute() blocks the calling thread until the response arrives. An empty body gives
            // null.
            val body = client.newCall(request).execute().body?.string() ?: return null
            when {
                body.contains("markers=") -> {
                    val coordinatesMatcher: MatchResult? =
                        RESOLVE_BY_BODY_STATIC_MARKERS.find(body)

                    if (coordinatesMatcher != null) {
                        // When markers= is present but does not match, the search falls through to
                        // the generic pattern below.
                        return formatGPS(coordinatesMatcher)
                    }
                }
            }

            // Directions links list the origin first in the body.
            val shouldReturnDestination = url.contains("/dir/") or url.contains("daddr=")
            val sequence = RESOLVE_BY_BODY.findAll(body).map { formatGPS(it) }
            val coordinates = if (shouldReturnDestination) {
                // Drops every match equal to the first (origin) and keeps the last one left, which
                // is taken as the destination.
                sequence.filterNot { it == sequence.first() }.lastOrNull()
            } else {
                sequence.firstOrNull()
            }
            return coordinates
        } catch (e: Exception) {
            PIMSLogger.e(e)
            // Any network or parsing exception becomes null, which resolveCoordinates reports as
            // CannotResolve.
            return null
        }
    }
}
