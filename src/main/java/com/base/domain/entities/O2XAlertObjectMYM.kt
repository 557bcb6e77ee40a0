/*
 * Holds eight boolean vehicle alert flags read from JSON by their Gson field names, and offers two
 * views of them: a copy as O2XAlertModel and a list of string codes for the flags that are set.
 */
package com.base.domain.entities

import com.google.gson.annotations.SerializedName
import com.peldeto.bouser.mym.models.O2XAlertModel

data class O2XAlertObjectMYM(
    @SerializedName("batteryCharge")
    var batteryChargeAlert: Boolean = false,
    @SerializedName("batteryTemperature")
    var batteryTemperature: Boolean = false,
    @SerializedName("brakeSystemProblem")
    var brakeSystemProblem: Boolean = false,
    @SerializedName("clusterIssue")
    var clusterIssue: Boolean = false,
    @SerializedName("parkingBrake")
    var parkingBrake: Boolean = false,
    @SerializedName("service")
    var service: Boolean = false,
    @SerializedName("stop")
    var stop: Boolean = false,
    @SerializedName("turtleMode")
    var turtleMode: Boolean = false
) {
    /**
     * Passes all eight flags to the constructor, then sets each one again by name, so every field
     * of the result matches this object whatever the constructor's parameter order is.
     */
    fun toMMX(): O2XAlertModel {
        val model = O2XAlertModel(this.turtleMode, brakeSystemProblem, batteryChargeAlert, service, stop,
            batteryTemperature, parkingBrake, clusterIssue)
        model.batteryChargeAlert = batteryChargeAlert
        model.batteryTemperature = batteryTemperature
        model.brakeSystemProblem = brakeSystemProblem
        model.clusterIssue = clusterIssue
        model.parkingBrake = parkingBrake
        model.service = service
        model.stop = stop
        model.turtleMode = turtleMode
        return model
    }

    /**
     * Appends a code for each set flag in a fixed order, so brakeSystemProblem and turtleMode set
     * gives ["001", "007"]; with no flags set the list is empty.
     */
    fun toListOfCode(): List<String> {
        val result = mutableListOf<String>()
        if (this.brakeSystemProblem) {
            result.add("001")
        }

        if (this.stop) {
            result.add("003")
        }

        if (this.service) {
            result.add("004")
        }

        if (this.batteryTemperature) {
            result.add("005")
        }

        if (this.batteryChargeAlert) {
            result.add("006")
        }

        if (this.turtleMode) {
            result.add("007")
        }

        if (this.clusterIssue) {
            result.add("008")
        }

        return result
    }
}
