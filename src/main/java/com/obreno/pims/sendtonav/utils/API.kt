/*
 * Holds the CommandName values for the pims.vehicle coordinate, destinations, destination, event
 * and services commands.
 */
package com.obreno.pims.sendtonav.utils

import com.obreno.mmx.foundation.tools.CommandName

internal object API {
    val COORDINATE = CommandName("pims.vehicle.coordinate")
    val DESTINATIONS = CommandName("pims.vehicle.destinations")
    val DESTINATION = CommandName("pims.vehicle.destination")
    val EVENT = CommandName("pims.vehicle.event")
    val SERVICES = CommandName("pims.vehicle.services")
}
