package com.peldeto.bouser.mym.models

/**
 * Warning lights reported by the O2X dongle; each flag is true while the alert is on.
 */
data class O2XAlertModel(
    var turtleMode: Boolean = false,
    var brakeSystemProblem: Boolean = false,
    var batteryChargeAlert: Boolean = false,
    var service: Boolean = false,
    var stop: Boolean = false,
    var batteryTemperature: Boolean = false,
    var parkingBrake: Boolean = false,
    var clusterIssue: Boolean = false
)
