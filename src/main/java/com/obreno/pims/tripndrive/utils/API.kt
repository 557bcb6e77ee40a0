/*
 * Declares six CommandName values, each built once from a string under the pims.vehicle prefix, so
 * callers share one instance per command.
 */
package com.obreno.pims.tripndrive.utils

import com.obreno.mmx.foundation.tools.CommandName

object API {
    val EVENT = CommandName("pims.vehicle.event")
    val PRICE = CommandName("pims.vehicle.price")
    val TRIP = CommandName("pims.vehicle.trip")
    val TRIPS = CommandName("pims.vehicle.trips")
    val SERVICES = CommandName("pims.vehicle.services")
    val STATISTICS = CommandName("pims.vehicle.statistics")
}
