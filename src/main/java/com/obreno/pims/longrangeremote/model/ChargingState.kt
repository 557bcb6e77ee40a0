package com.obreno.pims.longrangeremote.model

import com.google.gson.annotations.SerializedName
import com.obreno.pims.longrangeremote.enums.CableDetected
import com.obreno.pims.longrangeremote.mph.api.MPHChargingMode
import com.obreno.pims.longrangeremote.mph.api.MPHHmiState

/**
 * A json object to retrieve charging state.
 *
 * @property rate an electric flow involved in charging.
 * @property remainingTime an estimated time.
 * @property program object that contain important information about rcz programme.
 * @property mode a charging mode.
 * @property cableDetected a state of cable.
 * @property hmiState a flow activity state.
 */
data class ChargingState(
    @SerializedName("autonomy_zev")
    val autonomyZev: Float = 0f,

    val available: Int = 0,

    @SerializedName("cable_detected")
    val cableDetected: CableDetected? = null,

    @SerializedName("hmi_state")
    val hmiState: MPHHmiState? = null,

    val mode: MPHChargingMode? = null,

    @SerializedName("rate")
    val rate: Int = 0,

    @SerializedName("remaining_time")
    val remainingTime: Int = 0,

    @SerializedName("soc_batt")
    val socBatt: Float = 0f,

    val type: Int = 0,

    val program: RCZProgram? = null
)
