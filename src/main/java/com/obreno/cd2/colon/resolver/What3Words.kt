/*
 * Turns a what3words link into coordinates. isResolvable accepts URLs whose path holds three words
 * joined by a separator, and resolve looks those words up with a blocking call to the what3words
 * conversion API. It passes the result, or null on any failure, to resolveCoordinates.
 */
package com.obreno.cd2.colon.resolver

import com.obreno.cd2.colon.common.HttpClient
import com.obreno.cd2.colon.common.models.Coordinates
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import okhttp3.Request
import org.json.JSONObject

internal class What3Words(url: String) : Resolver(url) {
    companion object {
        private const val API_ENDPOINT = "https://api.what3words.com/v3/convert-to-coordinates?key=YOUR_API_KEY&words="
        private const val REGEX_SEPARATOR = "[・.。]"
        /**
         * A word is one or more characters other than digits, whitespace or the listed
         * punctuation, so dots and slashes end a word.
         */
        private const val REGEX_WORD = "[^0-9`~!@#$%^&*()+\\-_=\\[{\\}\\\\|'<,.>?\\/\\\";:£§º©®\\s]{1,}"
        private const val REGEX_WORDS =
            "$REGEX_WORD$REGEX_SEPARATOR$REGEX_WORD$REGEX_SEPARATOR$REGEX_WORD"
        private val RESOLVER_DOMAIN =
            "https?://(?:www\\.)?what3words\\.com/($REGEX_WORDS)".toRegex()
        private val RESOLVER_WORDS = REGEX_WORDS.toRegex()
    }

    override fun isResolvable(): Boolean {
        return RESOLVER_DOMAIN.containsMatchIn(url)
    }

    override fun resolve(listener: ResolveListener) {
        resolveCoordinates(resolveByApi(), listener)
    }

    private fun resolveByApi(): Coordinates? {
        return try {
            val words = RESOLVER_WORDS.find(url)?.groups?.get(0)?.value ?: return null
            val request = Request.Builder()
                .url(API_ENDPOINT + words)
                .build()
            val response = HttpClient.instance.newCall(request).execute()
            val data = response.body?.string() ?: return null
            var coordinates: Coordinates? = null
            // A non-success status leaves coordinates null, while missing coordinates, lat or lng
            // keys throw into the catch, which logs and returns null.
            if (response.isSuccessful) {
                val jsonData = JSONObject(data).getJSONObject("coordinates")
                val latitude = jsonData.getDouble("lat")
                val longitude = jsonData.getDouble("lng")
                coordinates = Coordinates(latitude, longitude)
            }
            coordinates
        } catch (e: Exception) {
            PIMSLogger.e(e)
            null
        }
    }
}
