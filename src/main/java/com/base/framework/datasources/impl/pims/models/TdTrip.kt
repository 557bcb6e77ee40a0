/*
 * Maps a trip reported by PIMS Trip&Drive into the app's trip, position and car-info objects. Gson
 * fills TdTrip under the PIMS keys named by SerializedName, so several fields carry app names that
 * differ from their keys. toTripBOMyM turns the start and end TnDPosition into CarInfoMyM, puts
 * the trip-wide fuel, maintenance and destination values on the end, and adds the totals and
 * alerts. The two position methods give just the start or end point. Every date text goes through
 * parsePimsDate, which turns unreadable text into null instead of throwing.
 */
package com.base.framework.datasources.impl.pims.models

import android.util.SparseArray
import com.base.domain.entities.AlertBOMYM
import com.base.domain.entities.CarInfoMyM
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.TripCategoryMyM
import com.base.domain.entities.TripPositionBOMyM
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A trip as PIMS trip and drive gives it (pims.vehicle.trip / pims.vehicle.trips), field names of
 * the app, keys of PIMS.
 */
data class TdTrip(
    @SerializedName("id")
    val idTrip: Long = 0,
    val idTripPims: Long? = null,
    val vin: String? = null,
    @SerializedName("user")
    val userName: String? = null,
    val tripNumber: Long? = null,
    val start: TnDPosition? = null,
    val end: TnDPosition? = null,
    val destination: TnDPosition? = null,
    val startLocation: TnDPosition? = null,
    @SerializedName("travelTime")
    val duration: Long? = null,
    @SerializedName("distance")
    val mileage: Float? = null,
    @SerializedName("fuelConsumption")
    val consumption: Float? = null,
    val fuelLevel: Float? = null,
    val fuelAutonomy: Float? = null,
    @SerializedName("distanceToNextMaintenance")
    val nextMaintenanceKM: Long? = null,
    @SerializedName("daysUntilNextMaintenance")
    val autonomyKM: Long? = null,
    val maintenancePassed: Boolean? = null,
    val category: String? = null,
    val priceFuel: Float? = null,
    val priceElectric: Float? = null,
    val source: String? = null,
    val privacy: Int? = null,
    @SerializedName("alerts")
    val alertsCodesList: List<Int>? = null,
    val mergedIds: List<Long>? = null,
    val maintenanceAlerts: List<Int>? = null,
    val automaticStartStop: Boolean? = null,
    val fileCreationDate: String? = null,
    val initialFuelHT: Float? = null,
    val lastDate: String? = null,
    val range: Float? = null,
    val lastDistance: Float? = null,
    val finishedTripMessage: String? = null,
    val validMessage: String? = null,
    val capturedTimestamp: Long? = null,
    val finished: Boolean? = null,
    val report: String? = null
) {

    /**
     * The app trip for this PIMS trip. The category is looked up by its id in categories (none
     * when PIMS gives no category or an unknown one); type defaults to UNKNOWN.
     */
    fun toTripBOMyM(categories: SparseArray<TripCategoryMyM>?, type: TripType? = null): TripBOMyM {
        // Null when PIMS sends no start; the trip then has no start info.
        val startInfo = start?.toCarInfoMyM()
        // The trip-wide fuel, maintenance and destination values go only onto the end info, and
        // only when an end exists; with no end they are dropped.
        val endInfo = end?.toCarInfoMyM()?.apply {
            // Qualified with this@TdTrip because inside apply an unqualified fuelLevel would read
            // the CarInfoMyM field being assigned.
            fuelLevel = this@TdTrip.fuelLevel ?: 0f
            fuelAutonomy = this@TdTrip.fuelAutonomy ?: 0f
            // An absent value becomes -1, unlike the 0f defaults of the fuel fields; a value such
            // as 1500L becomes 1500.
            nextMaintenanceDistance = nextMaintenanceKM?.toInt() ?: -1
            nextMaintenanceDays = autonomyKM?.toInt() ?: -1
            maintenancePassed = this@TdTrip.maintenancePassed ?: false
            // The destination fields are copied by their PIMS keys: postalCode into the postal
            // code, street into the street, city into the city and streetNumber into the street
            // number, as TnDPosition maps them.
            destination?.let { dest ->
                destinationAddress = dest.toAddress()
                destinationLatitude = dest.latitude?.toFloat() ?: 0f
                destinationLongitude = dest.longitude?.toFloat() ?: 0f
                destinationCity = dest.boroughLabel.orEmpty()
                destinationCountry = dest.countryLabel.orEmpty()
                destinationPostalCode = dest.countryCode.orEmpty()
                destinationStreet = dest.cityLabel.orEmpty()
                destinationStreetNumber = dest.featuresLabel.orEmpty()
            }
        }
        // tripNumber falls back to idTripPims. A consumption of 5_400_000f becomes 5.4f. A
        // category of "3" looks up key 3, while "x" or a missing key gives no category. Each alert
        // code becomes an AlertBOMYM dated at the end, with a null date when there is no end.
        return TripBOMyM(
            id = idTrip,
            vin = vin,
            idUser = userName,
            tripNumber = tripNumber ?: idTripPims,
            // PIMS keeps the fuel used in millionths of a litre (TripExtensions)
            consumption = consumption?.div(1_000_000) ?: 0f,
            length = duration ?: 0L,
            distance = mileage ?: 0f,
            pricePerLiter = priceFuel ?: 0f,
            carInfoStart = startInfo,
            carInfoEnd = endInfo,
            category = category?.toIntOrNull()?.let { categories?.get(it) },
            source = source,
            type = type ?: TripType.UNKNOWN,
            alerts = alertsCodesList?.map { code ->
                AlertBOMYM(idTrip = idTrip, carID = vin, dateAlert = endInfo?.dateInfo, code = code.toString())
            }
        )
    }

    // A trip without a start still gives a position: latitude 0.0, longitude 0.0 and date 0L.
    fun toTripPositionBOMyMStartPosition(): TripPositionBOMyM = start.toTripPosition()

    fun toTripPositionBOMyMEndPosition(): TripPositionBOMyM = end.toTripPosition()

    // An extension on the nullable type, so a missing end maps to zeros; vin and idTrip are the
    // trip's own, since TnDPosition has neither.
    private fun TnDPosition?.toTripPosition() = TripPositionBOMyM(
        vin = vin,
        idTrip = idTrip,
        latitude = this?.latitude ?: 0.0,
        longitude = this?.longitude ?: 0.0,
        date = this?.date?.let { parsePimsDate(it) }?.time ?: 0L
    )

    // Here tripNumber falls back to idTrip, not to idTripPims as in toTripBOMyM; a date that does
    // not parse leaves dateInfo null.
    private fun TnDPosition.toCarInfoMyM() = CarInfoMyM(
        carID = vin,
        dateInfo = date?.let { parsePimsDate(it) },
        mileage = geoPositionKm ?: 0f,
        address = toAddress(),
        latitude = latitude?.toFloat() ?: 0f,
        longitude = longitude?.toFloat() ?: 0f,
        tripNumber = tripNumber ?: idTrip,
        city = boroughLabel.orEmpty(),
        country = countryLabel.orEmpty(),
        postalCode = countryCode.orEmpty(),
        street = cityLabel.orEmpty(),
        streetNumber = featuresLabel.orEmpty()
    )

    // A new SimpleDateFormat is made on each call because that class is not thread-safe; Locale.US
    // makes parsing independent of the device language.
    private fun parsePimsDate(text: String): Date? =
        try {
            SimpleDateFormat(PIMS_DATE_FORMAT, Locale.US).parse(text)
        } catch (e: ParseException) {
            // Only ParseException is caught; the null it returns becomes no date in CarInfoMyM or
            // 0L in a position.
            null
        }

    companion object {
        /** The form PIMS writes trip dates in: device time with a literal Z, as its Gson date format does. */
        const val PIMS_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }
}
