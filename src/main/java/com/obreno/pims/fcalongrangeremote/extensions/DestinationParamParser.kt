/*
 * Validates a nullable map of plugin parameters and turns it into a DestinationParams, returning
 * either the result or a PIMSError in an Either instead of throwing. parse takes coordinates and
 * an optional address directly from a nested location map. The suspending parseExtension instead
 * resolves an extensionInformation string into coordinates through NavigationUtils callbacks. Both
 * read routePreference and poiInfoProvider the same way, matching the strings case-insensitively
 * against each enum constant's value. The private checkStringParam and checkParam helpers do the
 * key lookups and decide between missing and invalid parameter errors, and the first failing check
 * ends parsing.
 */
package com.obreno.pims.fcalongrangeremote.extensions

import android.location.Location
import com.obreno.cd2.navigationutils.NavigationUtils
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcalongrangeremote.executors.PoiInfoProvider
import com.obreno.pims.fcalongrangeremote.executors.RoutePreference
import com.obreno.pims.fcalongrangeremote.models.DestinationAddress
import com.obreno.pims.fcalongrangeremote.models.DestinationLocation
import com.obreno.pims.fcalongrangeremote.models.DestinationParams
import kotlin.coroutines.suspendCoroutine
import kotlin.coroutines.resume

/**
 * A class responsible for parsing the plugin params and converting
 * them into business logic layer instances
 */
class DestinationParamParser {

    /**
     * Parse destination location parameters and return a [DestinationParams] instance
     */
    fun parse(parameters: Map<String, Any?>?): Either<DestinationParams, PIMSError> {

        // Declared without initial values: every Negative branch below returns, so the compiler
        // only lets construction proceed once all four have been assigned.
        val latitude: Double
        val longitude: Double
        val routePreference: RoutePreference
        val poiInfoProvider: PoiInfoProvider

        // check [location] args and get [latitude] and [longitude]
        when (val locationCheckResult = parameters.checkParam<Map<String, Any?>>("location")) {
            is Either.Negative -> return locationCheckResult
            is Either.Positive -> {
                // Destructures the positive result to get the location map whose latitude and
                // longitude are read next.
                val (location) = locationCheckResult

                // Because T is reified, the cast really checks for Double, so a latitude sent as
                // an integer or a string fails here with an invalid parameter error rather than
                // being converted.
                when (val latitudeCheckResult = location.checkParam<Double>("latitude")) {
                    is Either.Negative -> return latitudeCheckResult
                    is Either.Positive -> latitude = latitudeCheckResult.value
                }
                when (val longitudeCheckResult = location.checkParam<Double>("longitude")) {
                    is Either.Negative -> return longitudeCheckResult
                    is Either.Positive -> longitude = longitudeCheckResult.value
                }
            }
        }

        // check the route preference and get the corresponding instance of [RoutePreference]
        when (val routePreferenceCheckResult = parameters.checkStringParam("routePreference")) {
            is Either.Negative -> return routePreferenceCheckResult
            is Either.Positive -> {
                val routePreferenceName = routePreferenceCheckResult.value
                val preference = try {
                    // Matches against the enum's value, not its name, ignoring case, so input that
                    // differs from a constant's value only in letter case still selects that
                    // constant; no match yields null.
                    RoutePreference.values().firstOrNull { routePreferenceName.equals(it.value, ignoreCase = true) }
                } catch (e: IllegalArgumentException) {
                    null
                }
                if (preference != null) {
                    routePreference = preference
                } else {
                    // An unknown preference string is reported through the factory with code 2102
                    // and an invalid params message, while a missing or blank one was already
                    // turned into a missing parameter error by checkStringParam.
                    return Either.Negative(PIMSErrorFactory.create(2102,
                        ErrorMessage.invalidParams("routePreference")))
                }
            }
        }

        // check the destination info provider and get the corresponding instance of [PoiInfoProvider]
        when (val dipCheckResult = parameters.checkStringParam("poiInfoProvider")) {
            is Either.Negative -> return dipCheckResult
            is Either.Positive -> {
                val dipName = dipCheckResult.value
                val provider = try {
                    // Same case-insensitive match against each provider's value; the first
                    // matching constant wins.
                    PoiInfoProvider.values().firstOrNull { dipName.equals(it.value, ignoreCase = true) }
                } catch (e: IllegalArgumentException) {
                    null
                }
                if (provider != null) {
                    poiInfoProvider = provider
                } else {
                    return Either.Negative(PIMSErrorFactory.create(2102,
                        ErrorMessage.invalidParams("poiInfoProvider")))
                }
            }
        }

        // All required values are validated at this point; only the address remains optional and
        // never causes a failure.
        val routeParam = DestinationParams(
            routePreference = routePreference.value,
            poiInfoProvider = poiInfoProvider.value,
            location = DestinationLocation(
                latitude = latitude,
                longitude = longitude,
                address = ((parameters?.get("location") as? Map<String, Any?>)?.get("address") as? Map<String, Any?>)?.let {
                    // Built only when location holds a map under address; every field is a
                    // nullable String, so absent or non-string entries become null instead of
                    // errors.
                    DestinationAddress(
                        countryName = it["countryName"] as? String,
                        countryCode = it["countryCode"] as? String,
                        provinceName = it["provinceName"] as? String,
                        provinceCode = it["provinceCode"] as? String,
                        cityName = it["cityName"] as? String,
                        cityCode = it["cityCode"] as? String,
                        districtCountyName = it["districtCountyName"] as? String,
                        districtCountyCode = it["districtCountyCode"] as? String,
                        houseNumber = it["houseNumber"] as? String,
                        streetName = it["streetName"] as? String,
                        secondUnitDesignator = it["secondUnitDesignator"] as? String,
                        streetCode = it["streetCode"] as? String,
                        postalNumber = it["postalNumber"] as? String
                    )
                }
            )
        )
        // return success
        return Either.Positive(
            routeParam
        )
    }

    /**
     * Variant of parse for a destination given as extensionInformation instead of coordinates; it
     * suspends the caller until the coordinate lookup reports back, and the resulting location
     * carries no address.
     */
    suspend fun parseExtension(parameters: Map<String, Any?>?): Either<DestinationParams, PIMSError> {

        // Extension information is checked first, so its absence is reported even when
        // routePreference or poiInfoProvider are also wrong.
        val extensionInformation: String
        val routePreference: RoutePreference
        val poiInfoProvider: PoiInfoProvider

        // check the extension information
        when (val urlCheckResult = parameters.checkStringParam("extensionInformation")) {
            is Either.Negative -> return urlCheckResult
            is Either.Positive -> extensionInformation = urlCheckResult.value
        }

        // check the route preference and get the corresponding instance of [RoutePreference]
        when (val routePreferenceCheckResult = parameters.checkStringParam("routePreference")) {
            is Either.Negative -> return routePreferenceCheckResult
            is Either.Positive -> {
                val routePreferenceName = routePreferenceCheckResult.value
                val preference = try {
                    RoutePreference.values().firstOrNull { routePreferenceName.equals(it.value, ignoreCase = true) }
                } catch (e: IllegalArgumentException) {
                    null
                }
                if (preference != null) {
                    routePreference = preference
                } else {
                    return Either.Negative(PIMSErrorFactory.create(2102,
                        ErrorMessage.invalidParams("routePreference")))
                }
            }
        }

        // check the destination info provider and get the corresponding instance of [PoiInfoProvider]
        when (val dipCheckResult = parameters.checkStringParam("poiInfoProvider")) {
            is Either.Negative -> return dipCheckResult
            is Either.Positive -> {
                val dipName = dipCheckResult.value
                val provider = try {
                    PoiInfoProvider.values().firstOrNull { dipName.equals(it.value, ignoreCase = true) }
                } catch (e: IllegalArgumentException) {
                    null
                }
                if (provider != null) {
                    poiInfoProvider = provider
                } else {
                    return Either.Negative(PIMSErrorFactory.create(2102,
                        ErrorMessage.invalidParams("poiInfoProvider")))
                }
            }
        }

        // suspendCoroutine bridges the callback-based NavigationUtils.getCoordinates: the success
        // callback resumes with parameters built from the returned Location, and the error
        // callback logs its message and resumes with a failure; the coroutine stays suspended
        // until one of them runs.
        return suspendCoroutine { continuation ->
            NavigationUtils.getCoordinates(extensionInformation, { location: Location ->
                continuation.resume(
                    Either.Positive(
                        DestinationParams(
                            routePreference.value, poiInfoProvider.value, DestinationLocation(
                                latitude = location.latitude,
                                longitude = location.longitude
                            )
                        )
                    )
                )
            },
                { errorResult ->
                    PIMSLogger.e(errorResult.message)
                    // The lookup's own error is only logged; the caller receives an invalid
                    // extensionInformation parameter error instead.
                    continuation.resume(Either.Negative(PIMSFoundationError.invalidParameter("extensionInformation")))
                })
        }
    }

    /**
     * Reads a mandatory, non-blank string parameter; a missing, empty or blank value is a missing
     * parameter error, a non-string value is an invalid parameter error.
     */
    private fun Map<String, Any?>?.checkStringParam(name: String): Either<String, PIMSError> =
        try {
            // A null or empty map or an absent key counts as a missing parameter; errors are
            // thrown and caught below so that each check can exit in a single expression.
            if (this == null || isEmpty() || !containsKey(name)) throw name.toMissingParamError()
            // A key that is present with a null or non-string value is invalid, not missing:
            // {"routePreference": 5} gives an invalid parameter error.
            val value = this[name] as? String ?: throw name.toInvalidParamError()
            // Empty or whitespace-only text such as "  " is treated like an absent key.
            if (value.isBlank()) throw name.toMissingParamError()
            Either.Positive(value)
        } catch (e: PIMSError) {
            Either.Negative(e)
        }

    private inline fun <reified T> Map<String, Any?>?.checkParam(name: String): Either<T, PIMSError> {
        // value is null for a null map, an absent key, a null entry or an entry of another type
        // than T.
        val value = if (this == null) null else this[name] as? T
        return if (value == null) {
            // Separates the cases: a non-null entry of the wrong type is invalid, while an absent
            // key or a null entry is missing, so {"latitude": "1.5"} is invalid and {"latitude":
            // null} is missing.
            val errorMessage = this?.get(name)?.let {
                PIMSFoundationError.invalidParameter(name)
            } ?: PIMSFoundationError.missingParameter(name)
            Either.Negative(errorMessage)
        } else {
            Either.Positive(value)
        }
    }
}
