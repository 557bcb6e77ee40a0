/*
 * Lists lock states of the vehicle's openings as enum constants, each bound by Gson to the JSON
 * string in its SerializedName annotation.
 */
package com.obreno.pims.longrangeremote.mph.api.responses

import com.google.gson.annotations.SerializedName

enum class LockedStatesResponse {
    @SerializedName("Unlocked") Unlocked,
    @SerializedName("Locked") Locked,
    @SerializedName("SuperLocked") SUPER_LOCKED,
    @SerializedName("DriverDoorUnlocked") DRIVER_DOOR_UNLOCKED,
    @SerializedName("CabinDoorsUnlocked") CABIN_DOORS_UNLOCKED,
    @SerializedName("CargoDoorsLocked") CARGO_DOORS_LOCKED,
    @SerializedName("CargoDoorsUnlocked") CARGO_DOORS_UNLOCKED,
    @SerializedName("RearDoorsUnlocked") REAR_DOORS_UNLOCKED,
    @SerializedName("RearDoorsLocked") REAR_DOORS_LOCKED,
    @SerializedName("TrunkLocked") TRUNK_LOCKED,
    @SerializedName("TrunkUnLocked") TRUNK_UNLOCKED,
    /**
     * Has no SerializedName, so Gson matches this constant only by its own name, UNKNOWN.
     */
    UNKNOWN
}
