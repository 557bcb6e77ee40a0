/*
 * Door locking states that Gson maps from the numeric strings "0" to "6" through SerializedName.
 */
package com.obreno.pims.longrangeremote.enums

import com.google.gson.annotations.SerializedName

enum class DoorsLockingState {
    /**
     * Each serialized number equals the constant's ordinal, so INVALID is 0.
     */
    @SerializedName("0")
    INVALID,
    @SerializedName("1")
    LOCKED_ALL,
    @SerializedName("2")
    SUPER_LOCKED_ALL,
    @SerializedName("3")
    UNLOCKED_ALL,
    @SerializedName("4")
    UNLOCKED_DRIVER_DOOR,
    @SerializedName("5")
    UNLOCKED_CABIN_DOORS,
    @SerializedName("6")
    UNLOCKED_CARGO_DOORS
}
