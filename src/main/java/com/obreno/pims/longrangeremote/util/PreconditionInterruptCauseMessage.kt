/*
 * Holds the cause texts that ErrorFactory.preconditionError puts into a server error's SubError,
 * one for each handled preconditioning state plus UNKNOWN for the rest.
 */
package com.obreno.pims.longrangeremote.util

internal enum class PreconditionInterruptCauseMessage(val message: String) {
    DEFECT("Vehicle Precond Status Defect"),
    DOOR_OPENED("Vehicle Precond Status Not Available Doors Open Or Unlock"),
    LOW_BATTERY("Vehicle Precond Status Not Available Low SOC Battery"),
    LOW_FUEL_LEVEL("Vehicle Precond Status Not Available Low Fuel Level"),
    TOO_MANY_UNUSED_PROG("Vehicle Precond Status Not Available Too Many Active"),
    UNKNOWN("Unknown")

}
