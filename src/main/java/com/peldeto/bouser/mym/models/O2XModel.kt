package com.peldeto.bouser.mym.models

import com.peldeto.bouser.mym.enums.O2XBatteryState
import com.peldeto.bouser.mym.enums.O2XParkBrakeStatus
import com.peldeto.bouser.mym.enums.O2XRND
import com.peldeto.bouser.mym.enums.O2XSystemState

/**
 * Vehicle data of one O2X packet.
 */
data class O2XModel(
    var rnd: O2XRND? = O2XRND.UNKNOWN,
    var totalOdometer: O2XDetailsModel? = null,
    var chargeDelay: O2XDetailsModel? = null,
    var batterySoc: O2XDetailsModel? = null,
    var systemState: O2XSystemState? = O2XSystemState.UNKNOWN,
    var remainingAutonomy: O2XDetailsModel? = null,
    var batteryState: O2XBatteryState? = O2XBatteryState.UNKNOWN,
    var parkBrakeStatus: O2XParkBrakeStatus? = O2XParkBrakeStatus.UNKNOWN
)
