package com.obreno.pims.o2x.models.vehicleInformations

import com.google.gson.annotations.SerializedName

/**
 * Event packet of the dongle: one flag per vehicle alert. Flags are variables because
 * O2XVehicleInformation accumulates them in its alert history.
 */
data class O2XAlertObject(
    @SerializedName(value = "TurtleMode", alternate = ["turtleMode"])
    var turtleMode: Boolean = false,
    @SerializedName(value = "BrakeSystemProblem", alternate = ["brakeSystemProblem"])
    var brakeSystemProblem: Boolean = false,
    @SerializedName(value = "BatteryChargeAlert", alternate = ["batteryChargeAlert", "BatteryCharge"])
    var batteryChargeAlert: Boolean = false,
    @SerializedName(value = "Service", alternate = ["service"])
    var service: Boolean = false,
    @SerializedName(value = "Stop", alternate = ["stop"])
    var stop: Boolean = false,
    @SerializedName(value = "BatteryTemperature", alternate = ["batteryTemperature"])
    var batteryTemperature: Boolean = false,
    @SerializedName(value = "ParkingBrake", alternate = ["parkingBrake"])
    var parkingBrake: Boolean = false,
    @SerializedName(value = "ClusterIssue", alternate = ["clusterIssue"])
    var clusterIssue: Boolean = false
)
