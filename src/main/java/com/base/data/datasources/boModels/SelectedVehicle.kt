/*
 * Describes a selected vehicle in a form that Gson maps to and from JSON, with each property tied
 * to a snake_case key by SerializedName, and groups a set of lowercase string codes in its
 * companion object.
 */
package com.base.data.datasources.boModels

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so Kotlin also generates a no-argument constructor that Gson
 * can use, and keys missing from the JSON leave their fields null.
 */
data class SelectedVehicle(

        @SerializedName("short_label") val shortLabel: String? = null,
        @SerializedName("warranty_start_date") val warrantyStartDate: String? = null,
        @SerializedName("success") val success: Boolean? = null,
        @SerializedName("visual") val visual: String? = null,
        @SerializedName("eligibility") val eligibility: List<String>? = null,
        @SerializedName("vin") val vin: String? = null,
        @SerializedName("attributes") val attributes: List<String>? = null,
        @SerializedName("lcdv") val lcdv: String? = null,
        @SerializedName("type_vehicle") val typeVehicle: Int? = null,
        @SerializedName("services_connected") val servicesConnected: List<ServicesConnectedItem>? = null,
        @SerializedName("mileage") val mileage: Mileage? = null,
        @SerializedName("oid_en_command") val oid: String? = null,
        @SerializedName("command") val command: String? = null,
        @SerializedName("review_max_date") val reviewMaxDate: String? = null,
        @SerializedName("soc_mini_for_precond") val socMiniForPrecond: String? = null

) {
    /**
     * These compile-time constants are plain strings, and some are prefixes of others, so they
     * must be compared for exact equality.
     */
    companion object {
        const val NAC = "nac"
        const val START_VEHICLE = "start"
        /**
         * With startsWith, "scan" would match "scanv2" as well.
         */
        const val SCAN_VEHICLE_V2 = "scanv2"
        const val SCAN_VEHICLE = "scan"
        const val ZAR = "zar"
        const val CEA = "cea"
        const val BSRF = "bsrf"
        const val RACCESS = "raccess"
        const val NAVCOZAR = "navcozar"
        const val MAPCARE = "mapcare"
        /**
         * The _V2 in this name does not appear in its value, which is "mobility_pass".
         */
        const val MOBILITY_PASS_V2 = "mobility_pass"
        const val CONNECTED_CAM = "connectedcam"
        const val C_BUDDY = "c_buddy"
        const val EV_ROUTING = "ev_routing"
        /**
         * "ev_routing" is a prefix of "ev_routing_app", so a prefix test would match both.
         */
        const val EV_ROUTING_APP = "ev_routing_app"
        const val DIMBO = "dimbo"
        const val REMOTELEV = "remotelev"
        /**
         * "nac" appears inside "device_nac", so a substring test on NAC would match this code as
         * well.
         */
        const val DEVICE_NAC = "device_nac"
        const val DEVICE_RCC = "device_rcc"
        const val O2X = "o2x"
        const val TMTS = "tmts"
        const val DSCP = "dscp"
        const val KUANTIC = "kuantic"
        const val PROTOCOL_BTA_V2 = "bta"
        const val REMOTE_DEMO = "remote_demo"
        const val PROTOCOL_SMARTAPPS_V1 = "smartappsv1"
    }
}
