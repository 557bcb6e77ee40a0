/*
 * Converts vehicle-connection library models into this app's types: brand and environment enums,
 * trips with their positions, a hex alert mask into alert rows, and connection errors into
 * PIMSError values. parse builds start, end and destination positions, then derives travel time
 * and distance from start and end before assembling the TDTrip. parseAlerts is called on its own
 * and takes the trip id as an argument. Error mapping groups CEA-side failures under 2205 and
 * Altran-side failures under 2209, with 2000 as the fallback.
 */
package com.obreno.pims.tripndrive.utils.extensions

import com.obreno.cd2.vehicleconnection.model.VCBrand
import com.obreno.cd2.vehicleconnection.model.VCEnvironment
import com.obreno.cd2.vehicleconnection.model.VCError
import com.obreno.cd2.vehicleconnection.model.VCProtocol
import com.obreno.cd2.vehicleconnection.model.VCTrip
import com.obreno.cd2.vehicleconnection.model.Vehicle
import com.obreno.mmx.foundation.monitoring.ErrorCode
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.SubError
import com.obreno.mmx.foundation.tools.Brand
import com.obreno.mmx.foundation.tools.Environment
import com.obreno.pims.tripndrive.data.entities.TDPosition
import com.obreno.pims.tripndrive.data.entities.TDTrip
import com.obreno.pims.tripndrive.data.entities.TDTripAlerts
import com.obreno.pims.tripndrive.data.entities.TDTripSource
import com.obreno.pims.tripndrive.models.getEmptyVinVehicle
import java.math.BigInteger
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Brands other than the five listed map to null, so callers must handle a missing VCBrand.
 */
fun Brand.toVCBrand(): VCBrand? {
    return when (this) {
        Brand.CITROEN -> VCBrand.CITROEN
        Brand.PEUGEOT -> VCBrand.PEUGEOT
        Brand.DS -> VCBrand.DS
        Brand.OPEL -> VCBrand.OPEL
        Brand.VAUXHALL -> VCBrand.VAUXHALL
        else -> null
    }
}

fun Environment.toVCEnvironment(): VCEnvironment? {
    return when (this) {
        Environment.PROD -> VCEnvironment.PROD
        Environment.PREPROD -> VCEnvironment.PREPROD
        // DEV has no VCEnvironment of its own and is sent to PREPROD; any other value gives null.
        Environment.DEV -> VCEnvironment.PREPROD
        else -> null
    }
}

fun getUTCDate(date: Date): Date {
    // Subtracts the default zone's offset at that instant, so the result shown in local time reads
    // as the original UTC time; with a +2 h offset, an instant displayed as 14:00 comes back
    // displayed as 12:00.
    val currentTimezoneOffset = TimeZone.getDefault().getOffset(date.time)
    val calendar = Calendar.getInstance()
    calendar.time = date
    calendar.add(Calendar.MILLISECOND, -currentTimezoneOffset)
    return calendar.time
}

fun VCTrip.parse(vehicle: Vehicle, login: String): TDTrip {
    // This when has no else, so as an expression it must cover every VCProtocol value.
    val source = when (vehicle.protocol) {
        VCProtocol.ALTRAN -> TDTripSource.ALTRAN
        VCProtocol.CEA -> TDTripSource.CEA
    }
    // Coordinates are divided by 100000, so 4885660 becomes 48.8566. A missing time falls back to
    // now before the UTC shift, so start.date is never null.
    val start = start.let { vcPosition ->
        TDPosition(
            getUTCDate(vcPosition.time ?: Date()),
            vcPosition.mileage,
            vcPosition.quality,
            vcPosition.latitude?.div(100000.0),
            vcPosition.longitude?.div(100000.0),
            vcPosition.altitude?.toDouble(),
            vcPosition.country,
            vcPosition.postalCode,
            vcPosition.city,
            vcPosition.street,
            vcPosition.number,
            vcPosition.intersection
        )
    }
    // Built the same way as start, so a missing end time also becomes the current moment.
    val end = end.let { vcPosition ->
        TDPosition(
            getUTCDate(vcPosition.time ?: Date()),
            vcPosition.mileage,
            vcPosition.quality,
            vcPosition.latitude?.div(100000.0),
            vcPosition.longitude?.div(100000.0),
            vcPosition.altitude?.toDouble(),
            vcPosition.country,
            vcPosition.postalCode,
            vcPosition.city,
            vcPosition.street,
            vcPosition.number,
            vcPosition.intersection
        )
    }
    // Unlike start and end, the destination keeps its time as received, with no UTC shift and no
    // fallback, so it may be null.
    val address = address.let { vcPosition ->
        TDPosition(
            vcPosition.time,
            vcPosition.mileage,
            vcPosition.quality,
            vcPosition.latitude?.div(100000.0),
            vcPosition.longitude?.div(100000.0),
            vcPosition.altitude?.toDouble(),
            vcPosition.country,
            vcPosition.postalCode,
            vcPosition.city,
            vcPosition.street,
            vcPosition.number,
            vcPosition.intersection
        )
    }
    // Positive durations are converted to seconds, others are kept as they are
    val travelTime: Long? = end.date?.let { endDate ->
        start.date?.let { startDate ->
            endDate.time - startDate.time
        }?.run {
            // Example: a start at 10:00:00 and an end at 10:30:00 differ by 1800000 ms, which is
            // stored as 1800.
            if (this > 0) this / 1000 else this
        }
    }
    // Example: an end mileage of 12450 and a start mileage of 12400 give 50. If either mileage is
    // missing, the distance is 0 rather than null.
    val distance = end.mileage?.let { mEnd -> start.mileage?.let { mStart -> mEnd - mStart } } ?: 0f
    return TDTrip(
        vin = vehicle.vin,
        user = login,
        tripNumber = number?.toLong(),
        start = start,
        end = end,
        destination = address,
        travelTime = travelTime,
        distance = distance,
        distanceToNextMaintenance = kmBeforeNextMaintenance,
        daysUntilNextMaintenance = daysForNextMaintenance,
        maintenancePassed = maintenanceExceed,
        fuelConsumption = fuelConsumption?.toFloat(),
        fuelLevel = fuelLevel?.toFloat(),
        fuelAutonomy = fuelAutonomy?.toFloat(),
        otherEnergyType = otherEnergyType,
        otherEnergyLevel = otherEnergyLevel,
        otherEnergyAutonomy = otherEnergyAutonomy,
        otherEnergyConsumption = otherEnergyConsumption,
        otherEnergyDistance = otherEnergyDistance,
        source = source,
        privacy = privacy
    )
}

/**
 * Returns one alert per set bit, each coded by its bit index. Within each byte, counting starts at
 * the least significant bit.
 */
fun parseAlerts(miscAlerts: String?, tripId: Long): List<TDTripAlerts> {
    if (miscAlerts == null) return emptyList()
    val increment = 4
    // A string that is not valid hexadecimal makes the BigInteger constructor throw
    // NumberFormatException.
    val binaryValue = BigInteger(miscAlerts, 16)

    val binaryAlerts = binaryValue.toString(2)

    // BigInteger drops leading zeros, so this pads back to four bits per hex digit, rounded up to
    // whole bytes; "0F" gives "1111", padded to "00001111".
    val binaryAlertsComplete =
        binaryAlerts.padStart((miscAlerts.length * increment + 7) / 8 * 8, '0')

    val alertBits = binaryAlertsComplete

    val alerts = mutableListOf<TDTripAlerts>()

    // Bits are read from the least significant one within each byte
    for (i in alertBits.indices) {
        // Index i reads position byte*8 + 7 − bit, reversing each byte; with "0001" the bytes are
        // 00000000 and 00000001, so only code 8 is added.
        if (alertBits[(i / 8) * 8 + 7 - i % 8] == '1') {
            alerts.add(TDTripAlerts(tripId = tripId, code = i))
        }
    }
    return alerts
}

/**
 * Each CEA or Altran branch wraps the library's code and message, or its subCode and reason, in a
 * SubError, and a null reason becomes an empty string.
 */
fun VCError.toPimsError(): PIMSError {
    return when (this) {
        is VCError.UnknownError -> PIMSErrorFactory.create(
            2000,
            "Unknown error"
        )

        // These four variants share the CEA code and pass their own code and message into the
        // SubError.
        VCError.FactoryError,
        is VCError.NoValueReceivedError,
        VCError.NoDeviceError,
        VCError.InvalidDeviceError -> PIMSErrorFactory.create(
            2205,
            "CEA Error",
            SubError(code, message)
        )

        is VCError.PermissionError -> PIMSErrorFactory.create(
            2205,
            "CEA Error",
            SubError(subCode, reason.orEmpty())
        )

        is VCError.TokenError -> PIMSErrorFactory.create(
            2205,
            "CEA Error",
            SubError(subCode, reason.orEmpty())
        )

        is VCError.NavigationError -> PIMSErrorFactory.create(
            2205,
            "CEA Error",
            SubError(subCode, reason.orEmpty())
        )

        is VCError.CeaError -> PIMSErrorFactory.create(
            2205,
            "CEA Error",
            SubError(subCode, reason.orEmpty())
        )

        // Altran failures use 2209 and follow the same SubError pattern as the CEA group.
        VCError.NoAltranMessageFound -> PIMSErrorFactory.create(
            2209,
            "Altran Error",
            SubError(code, message)
        )

        is VCError.AltranError -> PIMSErrorFactory.create(
            2209,
            "Altran Error",
            SubError(subCode, reason.orEmpty())
        )

        is VCError.InvalidParameterError -> PIMSErrorFactory.create(
            2102,
            ErrorMessage.invalidParams(this.paramName)
        )

        is VCError.NoVinError -> PIMSErrorFactory.create(
            ErrorCode.getEmptyVinVehicle(),
            ErrorMessage.getEmptyVinVehicle()
        )

        // This case gives the same 2000 result as UnknownError and the else branch.
        VCError.NoMultilaunchGuidance -> PIMSErrorFactory.create(
            2000,
            "Unknown error"
        )

        else -> PIMSErrorFactory.create(2000, "Unknown error")
    }
}
