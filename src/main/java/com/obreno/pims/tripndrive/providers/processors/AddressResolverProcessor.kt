/*
 * Fills in address fields of a trip's start and end positions by reverse geocoding their
 * coordinates with the platform Geocoder in the default locale. Both public entry points create a
 * Geocoder and hand each trip to the private trip-level resolver. That resolver sends each
 * endpoint that needs an address and has valid coordinates to a position-level resolver, which
 * runs the blocking lookup on the IO dispatcher. The batch entry point keeps a per-call map of
 * resolved positions, so repeated coordinates are copied instead of looked up again.
 */
package com.obreno.pims.tripndrive.providers.processors

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DispatcherProvider
import com.obreno.pims.tripndrive.data.entities.TDPosition
import com.obreno.pims.tripndrive.data.entities.TDTrip
import com.obreno.pims.tripndrive.data.entities.TripWithAlerts
import com.obreno.pims.tripndrive.utils.extensions.haveValidLatLng
import com.obreno.pims.tripndrive.utils.extensions.isNeedAddress
import com.obreno.pims.tripndrive.utils.extensions.or
import com.obreno.pims.tripndrive.utils.extensions.orInt
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.withContext

class AddressResolverProcessor(private val context: Context, private val dispatchers: DispatcherProvider) {
    /**
     * Returns null only when no endpoint qualifies for lookup. Otherwise it returns a copy with
     * each qualifying endpoint passed through the geocoder, even if the lookup found nothing.
     */
    suspend fun revolveAddress(trip: TDTrip): TDTrip? {
        PIMSLogger.v("trip: $trip")
        val geocoder = Geocoder(context, Locale.getDefault())
        return resolveAddress(trip, geocoder)
    }

    suspend fun revolveSomeAddress(trips: List<TripWithAlerts>): List<TDTrip> {
        PIMSLogger.v("trips: ${trips.map { it.trip?.id }.joinToString()}")
        val geocoder = Geocoder(context, Locale.getDefault())
        // Positions already resolved in this run, keyed by "latitude, longitude"
        val tmpRequests: HashMap<String, TDPosition> = HashMap()
        val processedTrips: MutableList<TDTrip> = mutableListOf()

        for (item in trips) {
            // Entries without a trip are skipped, so the returned list can be shorter than the
            // input.
            val trip = item.trip ?: continue
            var hasSecond = false
            // Keys match only on the exact text of both coordinates, so 48.1 and 48.10 would miss
            // the cache.
            val startKey = "${trip.start?.latitude}, ${trip.start?.longitude}"
            val endKey = "${trip.end?.latitude}, ${trip.end?.longitude}"
            if (tmpRequests.containsKey(startKey)) {
                val position = tmpRequests[startKey]
                // This assigns to the trip object held by the input entry, so the caller's data is
                // changed in place.
                trip.start = trip.start!!.copy(
                    country = position!!.country,
                    postalCode = position.postalCode,
                    city = position.city,
                    street = position.street,
                    streetNumber = position.streetNumber)
                // Marks a cache hit on either endpoint, which sends the trip through the branch
                // below.
                hasSecond = true
            }

            if (tmpRequests.containsKey(endKey)) {
                val position = tmpRequests[endKey]
                trip.end = trip.end!!.copy(
                    country = position!!.country,
                    postalCode = position.postalCode,
                    city = position.city,
                    street = position.street,
                    streetNumber = position.streetNumber)
                hasSecond = true
            }

            // A cache hit on either endpoint adds the trip after geocoding only the endpoint that
            // still needs an address, if any.
            if (hasSecond) {
                // Results from this branch are never added to the cache, so a new lookup for the
                // other endpoint is repeated for later trips with the same coordinates.
                processedTrips += resolveAddress(trip, geocoder) ?: trip
                continue
            }

            // A trip with no endpoint to resolve is dropped from the output.
            val resolvedAddresses = resolveAddress(trip, geocoder) ?: continue
            // Only fully resolved positions with valid coordinates are cached. Partial results get
            // looked up again for later trips.
            if (resolvedAddresses.start.haveValidLatLng() && !resolvedAddresses.start.isNeedAddress()) {
                tmpRequests[startKey] = resolvedAddresses.start!!
            }

            if (resolvedAddresses.end.haveValidLatLng() && !resolvedAddresses.end.isNeedAddress()) {
                tmpRequests[endKey] = resolvedAddresses.end!!
            }

            processedTrips += resolvedAddresses

        }
        PIMSLogger.d("end of process")
        return processedTrips
    }

    private suspend fun resolveAddress(
        trip: TDTrip,
        geocoder: Geocoder
    ): TDTrip? {
        var processedTrip: TDTrip? = null
        // Start and end are resolved independently, each with its own geocoder call.
        if (trip.start.isNeedAddress() && trip.start.haveValidLatLng()) {
            val resultPosition = trip.start?.let { resolvePosition(it, geocoder) }
            if (resultPosition != null) {
                processedTrip = trip.copy(start = resultPosition)
            }
        }
        if (trip.end.isNeedAddress() && trip.end.haveValidLatLng()) {
            val resultPosition = trip.end?.let { resolvePosition(it, geocoder) } ?: return processedTrip
            // The end result is copied onto the start-updated trip when there is one, so both
            // resolutions survive.
            processedTrip = if (processedTrip == null) {
                trip.copy(end = resultPosition)
            } else {
                processedTrip.copy(end = resultPosition)
            }
        }
        return processedTrip
    }

    private suspend fun resolvePosition(position: TDPosition, geocoder: Geocoder): TDPosition {
        // The geocoder call blocks, so it runs on the IO dispatcher. At most one address is
        // requested, and only the first is used.
        val result = withContext(dispatchers.io()) {
            resolveAddress(position, geocoder)?.getOrNull(0)
        }
        if (result != null) {
            PIMSLogger.d("position: $position, address: $result")
            // Existing fields are combined with the geocoder's country, postal code, locality,
            // thoroughfare and feature name through the or and orInt helpers.
            return position.copy(
                country = position.country.or(result.countryName),
                postalCode = position.postalCode.or(result.postalCode),
                city = position.city.or(result.locality),
                street = position.street.or(result.thoroughfare),
                streetNumber = position.streetNumber.orInt(result.featureName)
            )
        } else {
            return position
        }
    }

    private fun resolveAddress(position: TDPosition, geocoder: Geocoder): List<Address>? {
        val result: List<Address>?
        try {
            // The non-null assertions rely on callers having checked haveValidLatLng. An
            // IOException is logged and turned into null, while other exceptions propagate.
            result = geocoder.getFromLocation(position.latitude!!, position.longitude!!, 1)
        } catch (e: IOException) {
            PIMSLogger.e(e, "Failed to get Address for position: $position")
            return null
        }
        return result
    }
}
