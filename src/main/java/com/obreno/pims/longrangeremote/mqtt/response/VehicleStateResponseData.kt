/*
 * Raw vehicle-state payload as parsed from JSON. Alarm, power-network, privacy and signal stay
 * plain integer codes for RCZVehicleInfo to turn into enums.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.google.gson.annotations.SerializedName
import com.obreno.pims.longrangeremote.enums.Reason
import com.obreno.pims.longrangeremote.model.ChargingState
import com.obreno.pims.longrangeremote.mph.api.SevState
import java.util.Date

/**
 * Every parameter has a default, so a no-argument constructor exists and absent keys stay 0 or
 * null. An absent alarm_activation therefore later reads as ALARM_DESACTIVATED, and an absent
 * privacy_state reads as NOT_ACTIVATED.
 */
data class VehicleStateResponseData(

        @SerializedName("alarm_activation")
        var alarmActivation: Int = 0,

        @SerializedName("charging_state")
        var chargingState: ChargingState? = null,

        @SerializedName("date")
        var date: Date? = null,

        @SerializedName("doors_state")
        var doorsState: DoorsState? = null,

        @SerializedName("etat_res_elec")
        var etatResElec: Int = 0,

        @SerializedName("immo_state")
        var immoState: Int = 0,

        @SerializedName("precond_state")
        var precondState: PreconditionState? = null,

        @SerializedName("privacy_state")
        var privacyState: Int = 0,

        @SerializedName("sev_state")
        var sevState: SevState? = null,

        @SerializedName("sev_stop_date")
        var sevStopDate: Date? = null,

        @SerializedName("signal_quality")
        var signalQuality: Int = 0,

        @SerializedName("vin")
        var vin: String? = null,

        @SerializedName("reason")
        var reason : Reason? = null
)
