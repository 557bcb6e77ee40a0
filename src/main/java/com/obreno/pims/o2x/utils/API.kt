/*
 * Holds the command names for vehicle timeout, VIN, information, event, configuration, service and
 * clear-data messages. All share the `pims.vehicle` prefix and are wrapped as CommandName values.
 */
package com.obreno.pims.o2x.utils

import com.obreno.mmx.foundation.tools.CommandName

internal object API {
    val TIMEOUT = CommandName("pims.vehicle.timeout")
    val VIN = CommandName("pims.vehicle.vin")
    val INFORMATIONS = CommandName("pims.vehicle.informations")
    val EVENT = CommandName("pims.vehicle.event")
    val CONFIGURATION = CommandName("pims.vehicle.configuration")
    val SERVICE = CommandName("pims.vehicle.services")
    val CLEAR_DATA = CommandName("pims.vehicle.cleardata")
}
