/*
 * Turns shared text, or an intent's EXTRA_TEXT, into an android Location. The last web URL in the
 * text goes to Colon.resolve. Its success becomes a Location and its failure becomes a
 * NavigationUtilsError. Input without a URL reports CannotResolve through the error callback
 * without calling Colon.
 */
package com.obreno.cd2.navigationutils

import android.content.Intent
import android.location.Location
import android.util.Patterns
import com.obreno.cd2.colon.Colon
import com.obreno.cd2.colon.common.models.ColonError
import com.obreno.cd2.colon.common.models.Coordinates
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

object NavigationUtils {

    fun getCoordinates(
        string: String,
        result: (Location) -> Unit,
        error: (NavigationUtilsError) -> Unit
    ) {
        PIMSLogger.v(">>> string: $string")

        extractLink(string)?.run {
            Colon.resolve(this, object: Colon.ColonListener {
                override fun onSuccess(coordinates: Coordinates) {
                    PIMSLogger.v(">>> coordinates: $coordinates")
                    // Only latitude and longitude are copied, and the provider is a fixed label.
                    val location = Location("navigation-utils").apply {
                        latitude = coordinates.latitude
                        longitude = coordinates.longitude
                    }
                    PIMSLogger.v("<<< location: $location")
                    result(location)
                }

                override fun onError(colonError: ColonError) {
                    PIMSLogger.v(">>> error: $colonError")
                    error(colonError.toNavigationUtilError())
                }
            })
        } ?: run {
            PIMSLogger.v("<<< No URL found")
            error(ColonError.CannotResolve.toNavigationUtilError())
        }
    }

    fun getCoordinates(
        intent: Intent,
        result: (Location) -> Unit,
        error: (NavigationUtilsError) -> Unit
    ) {
        if (intent.hasExtra(Intent.EXTRA_TEXT)) {
            // getStringExtra returns null when the extra holds a non-String value, so null and
            // blank text both report CannotResolve.
            intent.getStringExtra(Intent.EXTRA_TEXT).run {
                if (isNullOrBlank()) {
                    PIMSLogger.v("<<< No URL found")
                    error(ColonError.CannotResolve.toNavigationUtilError())
                } else {
                    getCoordinates(this, result, error)
                }
            }
        } else {
            // A missing EXTRA_TEXT gives the same error, but nothing is logged.
            error(ColonError.CannotResolve.toNavigationUtilError())
        }
    }

    private fun extractLink(text: String): String? =
        Patterns.WEB_URL.toRegex().findAll(text).let {
            if (it.count() > 0) it.last().value else null
        }
}
