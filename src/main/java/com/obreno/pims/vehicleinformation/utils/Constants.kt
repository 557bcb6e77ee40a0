/*
 * Holds the shared names for the vehicle information service: its service name, the VIN command
 * and the parameter keys.
 */
package com.obreno.pims.vehicleinformation.utils

import com.obreno.mmx.foundation.tools.CommandName

internal const val SERVICE_NAME = "PIMSVehicleInformation"

internal val VIN_COMMAND = CommandName("pims.vehicle.vin")

internal const val VIN_PARAM = "vin"

internal const val MAP_PARAMETERS = "map_parameters"
