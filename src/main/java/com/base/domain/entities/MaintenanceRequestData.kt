package com.base.domain.entities

import java.util.Date

/**
 * What the maintenance plan of a car is asked for with: the user and car, the dealer (its
 * RRDI and id), and the mileage and maintenance countdown the car last reported.
 */
data class MaintenanceRequestData(
    val email: String?,
    val vin: String,
    val rrdi: String,
    val mileage: Long?,
    val date: Date,
    val nextMaintenanceDays: Int,
    val nextMaintenanceDistance: Long,
    val maintenancePassed: Boolean,
    val dealerId: String
)
