/*
 * Gson-parsed pair of strings; the JSON keys batteryVoltage and batteryStatus also fill value and
 * unit.
 */
package com.obreno.pims.fcalongrangeremote.models

import com.google.gson.annotations.SerializedName

data class ValueUnit(
    @SerializedName(value="value", alternate = ["batteryVoltage"]) val value: String?,
    @SerializedName(value="unit", alternate = ["batteryStatus"]) val unit: String?
)
