package com.obreno.pims.o2x.models.vehicleInformations

import com.google.gson.annotations.SerializedName
import com.obreno.pims.o2x.models.vehicleInformations.enums.O2XBatteryState
import com.obreno.pims.o2x.models.vehicleInformations.enums.O2XParkBrakeStatus
import com.obreno.pims.o2x.models.vehicleInformations.enums.O2XRND
import com.obreno.pims.o2x.models.vehicleInformations.enums.O2XSystemState

/**
 * Periodic packet of the dongle (the one carrying "TotalOdometer"). Enum fields are read by the
 * type adapters of O2XVehicleInformation.GsonBuilder.
 */
data class O2XDataObject(
    @SerializedName(value = "RND", alternate = ["rnd", "Rnd"])
    val rnd: O2XRND? = null,
    @SerializedName(value = "TotalOdometer", alternate = ["totalOdometer"])
    val totalOdometer: O2XDetailsObject? = null,
    @SerializedName(value = "ChargeDelay", alternate = ["chargeDelay"])
    val chargeDelay: O2XDetailsObject? = null,
    @SerializedName(value = "BatterySoc", alternate = ["batterySoc", "BatterySOC"])
    val batterySoc: O2XDetailsObject? = null,
    @SerializedName(value = "RemainingAutonomy", alternate = ["remainingAutonomy"])
    val remainingAutonomy: O2XDetailsObject? = null,
    @SerializedName(value = "SystemState", alternate = ["systemState"])
    val systemState: O2XSystemState? = null,
    @SerializedName(value = "BatteryState", alternate = ["batteryState"])
    val batteryState: O2XBatteryState? = null,
    @SerializedName(value = "ParkBrakeStatus", alternate = ["parkBrakeStatus"])
    val parkBrakeStatus: O2XParkBrakeStatus = O2XParkBrakeStatus.UNKNOWN
)
