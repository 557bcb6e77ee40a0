/*
 * Builds, merges and serializes trip entities for the trip log. Each prepare function turns one
 * source shape (TripBO with its CarInfoBO positions, OldTrip or NewTrip) into a TDTrip.
 * createMerged folds an ordered run of TDTrips into one MERGED trip, and the toMap functions
 * flatten TripWithAlerts into plain maps with a Gson round trip. updateTrip compares the last
 * stored trip with an incoming one and, when they look consecutive, either rewrites the incoming
 * trip's start in memory or rewrites the stored trip's end and saves it through DatabaseProvider.
 */
package com.obreno.pims.tripndrive.utils.extensions

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.tripndrive.data.entities.TDPosition
import com.obreno.pims.tripndrive.data.entities.TDTrip
import com.obreno.pims.tripndrive.data.entities.TDTripSource
import com.obreno.pims.tripndrive.data.entities.TripWithAlerts
import com.obreno.pims.tripndrive.data.smartapps.bo.CarInfoBO
import com.obreno.pims.tripndrive.data.smartapps.bo.TripBO
import com.obreno.pims.tripndrive.models.NewTrip
import com.obreno.pims.tripndrive.models.OldTrip
import com.obreno.pims.tripndrive.providers.DatabaseProvider
import com.obreno.pims.tripndrive.providers.results.TNDResult
import com.obreno.pims.tripndrive.utils.gson.CustomDeserializer
import java.util.Date
import kotlin.math.abs

/**
 * Falls back to value only when the receiver is null or blank and value parses as a Long;
 * otherwise the receiver is returned even if blank, e.g. "".orInt("12") gives "12" but
 * "".orInt("abc") gives "".
 */
internal fun String?.orInt(value: String?) = if (isNullOrBlank() && value.isNumber()) value else this

/**
 * Uses Long parsing as the test, so "42" is true while "1.5", " 7" and "" are false.
 */
internal fun String?.isNumber() = try {
    if (isNullOrBlank()) false
    else {
        this!!.toLong()
        true
    }
} catch (e: NumberFormatException) {
    false
}

/**
 * Unlike orInt, the fallback is returned whatever its content, including null.
 */
internal fun String?.or(value: String?) = if (isNullOrBlank()) value else this

/**
 * Bounds are inclusive, so exactly -90 or 90 passes and null fails.
 */
internal fun Double?.haveValidLatitude(): Boolean {
    if (this == null) return false
    if (this < -90 || this > 90) return false
    return true
}

/**
 * Same check as latitude with inclusive bounds of -180 and 180.
 */
internal fun Double?.haveValidLongitude(): Boolean {
    if (this == null) return false
    if (this < -180 || this > 180) return false
    return true
}

/**
 * A null position gives null coordinates, which fail both checks, so the result is false.
 */
internal fun TDPosition?.haveValidLatLng() = this?.longitude.haveValidLongitude() && this?.latitude.haveValidLatitude()

/**
 * True when any of country, postal code or city is missing or blank; a null position also counts
 * as needing an address.
 */
internal fun TDPosition?.isNeedAddress() = this?.country.isNullOrBlank() || this?.postalCode.isNullOrBlank() || this?.city.isNullOrBlank()

/**
 * The list must be non-empty and in trip order: first() supplies the start, last() supplies the
 * end, destination and vehicle state, and an empty list throws NoSuchElementException.
 */
internal fun List<TDTrip>.createMerged(): TDTrip {
    val startTrip = first()
    val endTrip = last()
    val start = startTrip.start?.copy()
    val end = endTrip.end?.copy()
    val destination = endTrip.destination?.copy()
    // Missing distances, travel times and consumptions count as zero rather than stopping the sum.
    val distance = sumOf { it.distance?.toDouble() ?: 0.0 }
    val travelTime = sumOf { it.travelTime ?: 0.toLong() }
    val fuelConsumption = sumOf { it.fuelConsumption?.toDouble() ?: 0.0 }.toFloat()
    // The category is kept only when every trip shares it; a single differing value, or a mix of
    // null and set values, gives null.
    val category = if (all { it.category == first().category }) first().category else null
    // Prices are merged only when every trip has both a distance and a price, e.g. distances 10
    // and 30 with prices 1.0 and 2.0 give (10*1.0 + 30*2.0) / 40 = 1.75.
    val priceFuel = if (all { it.distance != null && it.priceFuel != null }) {
        map { it.distance!! to it.priceFuel!! }
            .getPriceFuelMean()
    } else null
    val priceElectric = if (all { it.distance != null && it.priceElectric != null }) {
        map { it.distance!! to it.priceElectric!! }
            .getPriceFuelMean()
    } else null
    // The merged trip has no trip number and takes maintenance, fuel and other-energy state from
    // the last trip, since those describe the vehicle after the final leg.
    return TDTrip(
        vin = endTrip.vin,
        user = endTrip.user,
        tripNumber = null,
        start = start,
        end = end,
        destination = destination,
        travelTime = travelTime,
        distance = distance.toFloat(),
        distanceToNextMaintenance = endTrip.distanceToNextMaintenance,
        daysUntilNextMaintenance = endTrip.daysUntilNextMaintenance,
        maintenancePassed = endTrip.maintenancePassed,
        fuelConsumption = fuelConsumption,
        fuelLevel = endTrip.fuelLevel,
        fuelAutonomy = endTrip.fuelAutonomy,
        otherEnergyType = endTrip.otherEnergyType,
        otherEnergyLevel = endTrip.otherEnergyLevel,
        otherEnergyAutonomy = endTrip.otherEnergyAutonomy,
        otherEnergyConsumption = endTrip.otherEnergyConsumption,
        otherEnergyDistance = endTrip.otherEnergyDistance,
        category = category,
        priceFuel = priceFuel,
        priceElectric = priceElectric,
        source = TDTripSource.MERGED
    )
}

// Mean price weighted by the distance of each trip; a plain mean of the prices when the total distance is zero
private fun List<Pair<Float, Float>>.getPriceFuelMean() =
    sumOf { it.first.toDouble() }.let { total ->
        if (total == 0.0) map { it.second.toDouble() }.average().toFloat()
        else (sumOf { (distance, price) -> (distance * price).toDouble() } / total).toFloat()
    }

/**
 * Serializes the entities to JSON and reads them back as generic maps, so numbers come back as
 * Double, which is why alert codes are read as Double and converted. Each result is the entry's
 * trip map, carrying the alert codes, with the merge bookkeeping keys removed.
 */
internal fun List<TripWithAlerts>.toMap(): List<Map<String, Any>> {
    // serializeNulls keeps null fields as keys, and dates are written as text with a literal 'Z'
    // suffix.
    val gson = GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create()
    val data: List<MutableMap<String, Any>> =
            gson.fromJson(gson.toJson(this), object : TypeToken<List<MutableMap<String, Any>>>() {}.type)

    return data.map { entry ->
        val trip = entry["trip"] as MutableMap<String, Any>
        // Missing alert or merged-trip lists are treated as empty.
        val alerts = entry["alerts"] as List<Map<String, Double>>? ?: listOf()
        val mergeTrips = entry["mergedTrips"] as List<Map<String, Double>>? ?: listOf()
        // Every alert must carry a code, because of the non-null assertion.
        trip["alerts"] = alerts.map { it["code"]!!.toInt() }
        trip.remove("mergedId")
        trip.remove("mergedTrips")
        // Compares the serialized form of the source with the string "Merged", so this depends on
        // how TDTripSource is written to JSON.
        if (trip["source"] == "Merged") {
            // The ids come from the deserialized maps, not from the entity, so they have the types
            // Gson produced.
            trip["mergedIds"] = mergeTrips.map { it["id"] }
        }
        return@map trip
    }
}

/**
 * Unlike the list version, deserialization goes through CustomDeserializer, and alert codes and
 * merged ids are read from the entity itself rather than from the round-tripped maps.
 */
internal fun TripWithAlerts.toMap(): Map<String, Any> {
    val gson = GsonBuilder()
            .registerTypeAdapter(object : TypeToken<MutableMap<String, Any>>() {}.type, CustomDeserializer())
            .serializeNulls().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create()
    val data: MutableMap<String, Any> = gson.fromJson(gson.toJson(this), object : TypeToken<MutableMap<String, Any>>() {}.type)

    // A missing trip becomes an empty map, so the flattening below adds no keys.
    val trip = data["trip"] as? MutableMap<String, Any> ?: mutableMapOf()
    data.remove("trip")
    // Copies the trip fields to the top level; trip keys override entry keys with the same name,
    // which is why alerts is rewritten only after this step.
    data += trip
    // Reads the receiver's alerts before the map key of the same name is removed.
    val alerts = alerts
    data.remove("alerts")
    data["alerts"] = alerts.map { it.code }
    data.remove("mergedId")
    data.remove("mergedTrips")
    if (this.trip?.source == TDTripSource.MERGED) {
        data["mergedIds"] = mergedTrips.map { it.id }
    }
    return data
}

/**
 * An unparsable or missing GPS quality becomes 0 and missing address parts become empty strings,
 * so isNeedAddress sees them as blank.
 */
internal fun CarInfoBO.toTDPosition() = TDPosition(
    date = dateInfo,
    mileage = mileage,
    quality = gpsQuality?.toIntOrNull() ?: 0,
    latitude = latitude.toDouble(),
    longitude = longitude.toDouble(),
    altitude = altitude?.toDouble(),
    country = country.orEmpty(),
    postalCode = postalCode.orEmpty(),
    city = city.orEmpty(),
    street = street.orEmpty(),
    streetNumber = streetNumber.orEmpty(),
    intersection = intersection.orEmpty(),
)

/**
 * Also writes the receiver's distance as a side effect. A length of 0 or -1 is replaced by the
 * time between the start and end dates in seconds, e.g. 10:00:00 to 10:30:00 gives 1800, or by 0
 * when either date is missing.
 */
internal fun TripBO.prepare(login: String, source: TDTripSource): TDTrip {
    val start = carInfoStart?.toTDPosition()
    val end = carInfoEnd?.toTDPosition()
    val startDate = start?.date
    val endDate = end?.date
    val duration =
            if (length == 0.toLong() || length == -1.toLong()) if (startDate != null && endDate != null) (endDate.time - startDate.time) / 1000
            else 0
            else length
    // A price of zero or below is stored as null, so createMerged treats the trip as having no
    // fuel price.
    val priceFuel = if (pricePerLiter > 0.toFloat()) pricePerLiter else null
    val mileageStart = start?.mileage
    val mileageEnd = end?.mileage
    // Distance is the odometer difference, e.g. 1200.5 - 1180 = 20.5, or 0 when either mileage is
    // missing.
    if (mileageStart != null && mileageEnd != null) {
        distance = mileageEnd - mileageStart
    } else {
        distance = 0f
    }
    // A category id of -1 means no category, consumption is multiplied by 1,000,000, destination
    // is an empty position and days to maintenance default to 0 without end info.
    return TDTrip(
        vin = carID.orEmpty(),
        user = login,
        tripNumber = idTrip,
        start = start,
        travelTime = duration,
        end = end,
        destination = TDPosition(),
        priceFuel = priceFuel,
        distance = distance,
        fuelLevel = carInfoEnd?.fuelLevel,
        distanceToNextMaintenance = carInfoEnd?.nextMaintenanceDistance,
        daysUntilNextMaintenance = carInfoEnd?.nextMaintenanceDays ?: 0,
        fuelAutonomy = carInfoEnd?.fuelAutonomy,
        maintenancePassed = carInfoEnd?.isMaintenancePassed,
        otherEnergyType = 0,
        otherEnergyLevel = null,
        otherEnergyAutonomy = null,
        otherEnergyConsumption = null,
        otherEnergyDistance = null,
        category = if(categoryId == (-1).toLong()) null else categoryId.toString(),
        fuelConsumption = consumption * 1000000,
        source = source
    )
}

/**
 * Timestamps are read as seconds since the epoch and multiplied by 1000 for Date; the single
 * address string goes into street only.
 */
internal fun OldTrip.prepare(login: String, vin: String): TDTrip {
    val start = TDPosition(
        date = startDateTime?.let { Date(it * 1000) },
        mileage = startMileage,
        quality = startPosQuality,
        latitude = startPosLatitude,
        longitude = startPosLongitude,
        altitude = startPosAltitude?.toDouble(),
        street = startPosAddress
    )
    val end = TDPosition(
        date = endDateTime?.let { Date(it * 1000) },
        mileage = endMileage,
        quality = endPosQuality,
        latitude = endPosLatitude,
        longitude = endPosLongitude,
        altitude = endPosAltitude?.toDouble(),
        street = endPosAddress
    )
    val destination = TDPosition(
        quality = destPosQuality,
        latitude = destPosLatitude,
        longitude = destPosLongitude,
        street = destPosAddress
    )
    // Duration stays in the unit of the raw timestamps (seconds) and is null if either is missing.
    val tripDuration = startDateTime?.let { start -> endDateTime?.let { end -> end - start } }
    // The odometer difference wins; the stored distance is used only when a mileage is missing.
    val tripDistance = start.mileage?.let { start -> end.mileage?.let { end -> end - start } } ?: distance
    // The source is always UNKNOWN here, other-energy fields are zeroed, and category and prices
    // are left unset.
    return TDTrip(
        user = login,
        vin = vin,
        tripNumber = id,
        start = start,
        end = end,
        destination = destination,
        distanceToNextMaintenance = maintenanceDistance,
        daysUntilNextMaintenance = maintenanceDays,
        maintenancePassed = maintenancePassed,
        distance = tripDistance,
        travelTime = tripDuration,
        fuelConsumption = consumption?.let { it * 1000000 },
        fuelLevel = fuelLevel?.toFloat(),
        fuelAutonomy = fuelAutonomy?.toFloat(),
        otherEnergyType = 0,
        otherEnergyLevel = 0,
        otherEnergyAutonomy = 0,
        otherEnergyConsumption = 0,
        otherEnergyDistance = 0,
        source = TDTripSource.UNKNOWN
    )
}

/**
 * Copies every field across, converting only the position timestamps from seconds to Date, and
 * keeps the trip's own source.
 */
internal fun NewTrip.prepare(login: String, vin: String): TDTrip {
    val start = TDPosition(
        date = start.date?.let { Date(it * 1000) },
        mileage = start.mileage,
        quality = start.quality,
        latitude = start.latitude,
        longitude = start.longitude,
        altitude = start.altitude,
        country = start.country,
        postalCode = start.postalCode,
        city = start.city,
        street = start.street,
        streetNumber = start.streetNumber,
        intersection = start.intersection,
    )
    val end = TDPosition(
        date = end.date?.let { Date(it * 1000) },
        mileage = end.mileage,
        quality = end.quality,
        latitude = end.latitude,
        longitude = end.longitude,
        altitude = end.altitude,
        country = end.country,
        postalCode = end.postalCode,
        city = end.city,
        street = end.street,
        streetNumber = end.streetNumber,
        intersection = end.intersection,
    )
    val destination = TDPosition(
        date = destination.date?.let { Date(it * 1000) },
        mileage = destination.mileage,
        quality = destination.quality,
        latitude = destination.latitude,
        longitude = destination.longitude,
        altitude = destination.altitude,
        country = destination.country,
        postalCode = destination.postalCode,
        city = destination.city,
        street = destination.street,
        streetNumber = destination.streetNumber,
        intersection = destination.intersection,
    )

    return TDTrip(
        user = login,
        vin = vin,
        tripNumber = id,
        start = start,
        end = end,
        destination = destination,
        travelTime = travelTime,
        distance = distance,
        distanceToNextMaintenance = distanceToNextMaintenance,
        daysUntilNextMaintenance = daysUntilNextMaintenance,
        maintenancePassed = maintenancePassed,
        fuelConsumption = fuelConsumption,
        fuelLevel = fuelLevel,
        fuelAutonomy = fuelAutonomy,
        otherEnergyType = otherEnergyType,
        otherEnergyLevel = otherEnergyLevel,
        otherEnergyAutonomy = otherEnergyAutonomy,
        otherEnergyConsumption = otherEnergyConsumption,
        otherEnergyDistance = otherEnergyDistance,
        category = category,
        priceFuel = priceFuel,
        priceElectric = priceElectric,
        source = source
    )
}


/**
 * The receiver is the last stored trip. With both mileages known and a non-zero end mileage, the
 * trips link when the odometers differ by at most 0.5 or the trip numbers are consecutive, e.g.
 * end 1000.0 and new start 1000.4. Otherwise only consecutive numbers link, and the stored trip's
 * end is rewritten and saved instead.
 */
internal suspend fun TDTrip.updateTrip(newTrip: TDTrip, dbProvider: DatabaseProvider) {
    if (newTrip.start?.mileage != null && end?.mileage != null && (end?.mileage != 0f)) {
        if (abs(newTrip.start?.mileage!! - end?.mileage!!) in 0f..0.5f || tripNumber?.plus(1L) == newTrip.tripNumber) {
            // The mileages match or the trip numbers follow each other: the new trip starts where the last trip ended
            setEndTripEndInfoToNewTripStartinfo(newTrip)
        }
    } else if (tripNumber?.plus(1L) == newTrip.tripNumber) {
        setNewTripStartInfoToEndTripEndInfo(newTrip, dbProvider)
    }
}


/**
 * Builds the new start from this trip's end, keeping its mileage and city-level address but taking
 * the time, altitude, street number, intersection and (unless the new trip's privacy is 2)
 * coordinates from the new trip. Nothing is saved here, and with no end on this trip the new start
 * becomes null.
 */
internal fun TDTrip.setEndTripEndInfoToNewTripStartinfo(newTrip: TDTrip) {
    val end = end?.let { end ->
        val startTrip = newTrip.start
        end.copy(
            date = startTrip?.date,
            mileage = end.mileage,
            quality = end.quality,
            latitude =
            if ( newTrip.privacy == null || newTrip.privacy != 2) startTrip?.latitude // privacy 2 keeps the last trip end coordinates
            else end.latitude,
            longitude =
            if ( newTrip.privacy == null || newTrip.privacy != 2) startTrip?.longitude // privacy 2 keeps the last trip end coordinates
            else end.longitude,
            altitude = startTrip?.altitude,
            country = end.country,
            postalCode = end.postalCode,
            city = end.city,
            street = end.street,
            streetNumber = startTrip?.streetNumber,
            intersection = startTrip?.intersection
        )
    }
    // Only the incoming trip changes; the receiver's end is copied, not modified.
    newTrip.start = end
}

/**
 * Mirror of the function above: this trip's end is rebuilt from the new trip's start, taking date,
 * altitude, street number and intersection from the old end. Here the privacy tested is this
 * trip's, not the new trip's.
 */
internal suspend fun TDTrip.setNewTripStartInfoToEndTripEndInfo(newTrip: TDTrip, dbProvider: DatabaseProvider) {
    val start = newTrip.start?.let { start ->
        val endTrip = end
        start.copy(
            date = endTrip?.date,
            mileage = start.mileage,
            quality = start.quality,
            latitude =
            if ( privacy == null || privacy != 2) start.latitude // privacy 2 keeps the last trip end coordinates
            else endTrip?.latitude,
            longitude =
            if (privacy == null || privacy != 2) start.longitude // privacy 2 keeps the last trip end coordinates
            else endTrip?.longitude,
            altitude = endTrip?.altitude,
            country = start.country,
            postalCode = start.postalCode,
            city = start.city,
            street = start.street,
            streetNumber = endTrip?.streetNumber,
            intersection = endTrip?.intersection
        )
    }
    // A null new start leaves this trip with a null end, and that is what gets saved.
    end = start
    // persist the updated end of the last trip
    val result = dbProvider.updateTrip(this)
    // A failed save is only logged; the in-memory end stays changed and the caller gets no error.
    if (result is TNDResult.Failure) {
        PIMSLogger.w("Error while updating the last trip information to new trip information")
    }
}
