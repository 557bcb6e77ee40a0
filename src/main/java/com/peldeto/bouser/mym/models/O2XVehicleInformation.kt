package com.peldeto.bouser.mym.models

import java.util.Date

/**
 * Last information received from the O2X dongle of one vehicle: the vehicle data, the alerts on
 * at that time, and when it was received.
 */
data class O2XVehicleInformation(
    var vin: String? = null,
    var data: O2XModel? = null,
    var currentAlerts: O2XAlertModel? = null,
    var receivedAt: Date? = null
)
