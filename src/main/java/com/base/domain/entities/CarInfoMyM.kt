/*
 * Carries the car's end-of-trip report in the app's own Parcelable form and converts it to and
 * from the CarInfoBO of the car protocol library. The two conversions cover only the fields both
 * types share, so tripNumber, receivedAt and the split address fields exist only on this side.
 */
package com.base.domain.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.peldeto.mmx.car.protocol.icarprotocol.bo.CarInfoBO
import java.util.Date

/**
 * What the car reported at one end of a trip: date, mileage, position and address, fuel, the
 * destination set in the navigation and the maintenance countdown (-1 when unknown). The address
 * parts (city, street, ...) are empty when unknown.
 */
@Parcelize
data class CarInfoMyM(
    var carID: String?,
    var dateInfo: Date? = null,
    var mileage: Float = 0f,
    var address: String? = null,
    var latitude: Float = 0f,
    var longitude: Float = 0f,
    var fuelLevel: Float = 0f,
    var fuelAutonomy: Float = 0f,
    var destinationAddress: String? = null,
    var destinationLatitude: Float = 0f,
    var destinationLongitude: Float = 0f,
    var nextMaintenanceDays: Int = -1,
    var nextMaintenanceDistance: Int = -1,
    var maintenancePassed: Boolean = false,
    var tripNumber: Long? = null,
    var receivedAt: Date? = null,
    var city: String = "",
    var country: String = "",
    var postalCode: String = "",
    var street: String = "",
    var streetNumber: String = "",
    var destinationCity: String = "",
    var destinationCountry: String = "",
    var destinationPostalCode: String = "",
    var destinationStreet: String = "",
    var destinationStreetNumber: String = ""
) : Parcelable {
    /**
     * Returns a fresh CarInfoBO on each call, so assigning fields on the returned object does not
     * change this one.
     */
    fun toMMX(): CarInfoBO = CarInfoBO().also { bo ->
        bo.carID = carID
        bo.dateInfo = dateInfo
        bo.mileage = mileage
        bo.address = address
        bo.latitude = latitude
        bo.longitude = longitude
        bo.fuelLevel = fuelLevel
        bo.fuelAutonomy = fuelAutonomy
        bo.destinationAddress = destinationAddress
        bo.destinationLatitude = destinationLatitude
        bo.destinationLongitude = destinationLongitude
        bo.nextMaintenanceDays = nextMaintenanceDays
        bo.nextMaintenanceDistance = nextMaintenanceDistance
        // The Kotlin property maintenancePassed maps to the library's isMaintenancePassed.
        bo.isMaintenancePassed = maintenancePassed
    }
}

/**
 * Builds the app form from a CarInfoBO. The fields not taken from it get their defaults, so
 * tripNumber and receivedAt are null and every split address part is an empty string.
 */
fun CarInfoBO.toMyM(): CarInfoMyM = CarInfoMyM(
    carID = carID,
    dateInfo = dateInfo,
    mileage = mileage,
    address = address,
    latitude = latitude,
    longitude = longitude,
    fuelLevel = fuelLevel,
    fuelAutonomy = fuelAutonomy,
    destinationAddress = destinationAddress,
    destinationLatitude = destinationLatitude,
    destinationLongitude = destinationLongitude,
    nextMaintenanceDays = nextMaintenanceDays,
    nextMaintenanceDistance = nextMaintenanceDistance,
    maintenancePassed = isMaintenancePassed
)
