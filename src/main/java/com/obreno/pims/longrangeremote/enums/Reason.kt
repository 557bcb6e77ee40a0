/*
 * Reasons that Gson reads from the numeric strings "0" to "5", where each serialized number equals
 * the constant's ordinal.
 */
package com.obreno.pims.longrangeremote.enums

import com.google.gson.annotations.SerializedName

enum class Reason {
    @SerializedName("0")
    APPLICATION_STARTUP,
    @SerializedName("1")
    PRIVACY,
    @SerializedName("2")
    SEV,
    @SerializedName("3")
    PRECOND_SYSTEM_NOTIFICATION,
    @SerializedName("4")
    CHARGING_SYSTEM_NOTIFICATION,
    @SerializedName("5")
    DOORS,
}
