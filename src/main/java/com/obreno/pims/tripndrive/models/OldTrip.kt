/*
 * Immutable record of one trip: its id, lists of active and resolved alerts, nullable fuel,
 * distance and maintenance readings, and start, end and destination positions kept as separate
 * flat fields rather than nested objects.
 */
package com.obreno.pims.tripndrive.models

/**
 * Every parameter except privacy has no default, so callers must pass each one, even if null;
 * privacy falls back to 0 when omitted.
 */
data class OldTrip(
        val id: Long,

        val alertsActive: List<Alert>,

        val alertsResolved: List<Alert>,

        val consumption: Float?,

        val distance: Float?,

        val fuelAutonomy: Int?,

        val fuelLevel: Int?,

        val maintenanceDays: Long?,

        val maintenanceDistance: Long?,

        val maintenancePassed: Boolean?,

        val startDateTime: Long?,

        val startMileage: Float?,

        val startPosAddress: String?,

        val startPosAltitude: Int?,

        val startPosLatitude: Double?,

        val startPosLongitude: Double?,

        val startPosQuality: Int?,

        val endDateTime: Long?,

        val endMileage: Float?,

        val endPosAddress: String?,

        val endPosAltitude: Int?,

        val endPosLatitude: Double?,

        val endPosLongitude: Double?,

        val endPosQuality: Int?,

        val destPosAddress: String?,

        val destPosLatitude: Double?,

        val destPosLongitude: Double?,

        val destPosQuality: Int?,

        val privacy: Int = 0
)
