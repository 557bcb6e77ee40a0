/*
 * Shared PIMS error instances, each created through PIMSErrorFactory.create with a numeric code
 * and a message. They are built once, when the object is first accessed.
 */
package com.obreno.pims.btconnectivity.utils

import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory

object BTError {
    private const val SERVICE_ALREADY_STARTED = 2339
    private const val SERVICE_NOT_STARTED = 2367
    private const val EMPTY_VIN_VEHICLE = 2123

    /**
     * This code is written inline, while the other three are held in private constants.
     */
    val duplicateCommand = PIMSErrorFactory.create(
        2005,
        "Duplicated command"
    )

    val serviceAlreadyStarted = PIMSErrorFactory.create(
        SERVICE_ALREADY_STARTED,
        "Service already started"
    )

    val serviceNotStarted = PIMSErrorFactory.create(
        SERVICE_NOT_STARTED,
        "Service not started"
    )

    val emptyVinVehicle = PIMSErrorFactory.create(
        EMPTY_VIN_VEHICLE,
        "Vehicle available without VIN"
    )
}
