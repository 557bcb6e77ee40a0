/*
 * Holds a charging stop's details for Gson mapping: two fields use explicit JSON keys via
 * SerializedName, the others map by property name. Every property has a default, so omitted values
 * stay empty strings, zeros or empty lists.
 */
package com.base.domain.entities

import com.google.gson.annotations.SerializedName

data class ChargingInformations(
    @SerializedName("ChargingConnectionInfo")
    val chargingConnectionInfo: ChargingConnectionInfo = ChargingConnectionInfo(),
    @SerializedName("ChargingConnections")
    val chargingConnectionsList: List<ChargingConnections> = emptyList(),
    val targetChargeInkWh: Double = 0.0,
    val chargingTimeInSeconds: Long = 0,
    val chargingParkUuid: String = "",
    val chargingParkExternalId: String = "",
    val chargingParkName: String = "",
    val chargingParkLocation: ChargingParkLocation = ChargingParkLocation(),
    val chargingParkPaymentOptions: List<ChargingParkPaymentOptions> = emptyList(),
    val chargingStopType: String = ""
)
