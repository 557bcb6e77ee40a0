package com.obreno.pims.tripndrive.data.smartapps.bo

import java.util.Date

/**
 * Vehicle state at the start or end of a trip, as stored by the older SmartApps databases.
 * gpsQuality holds an integer as text; coordinates are in degrees.
 */
data class CarInfoBO(
    var dateInfo: Date? = null,
    var mileage: Float? = null,
    var gpsQuality: String? = null,
    var latitude: Float = 0f,
    var longitude: Float = 0f,
    var altitude: Float? = null,
    var country: String? = null,
    var postalCode: String? = null,
    var city: String? = null,
    var street: String? = null,
    var streetNumber: String? = null,
    var intersection: String? = null,
    var fuelLevel: Float? = null,
    var fuelAutonomy: Float? = null,
    var nextMaintenanceDistance: Long? = null,
    var nextMaintenanceDays: Long? = null,
    var isMaintenancePassed: Boolean? = null
)
