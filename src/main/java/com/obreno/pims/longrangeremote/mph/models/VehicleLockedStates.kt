/*
 * Lists lock states that Gson reads from JSON by the names in each SerializedName annotation.
 */
package com.obreno.pims.longrangeremote.mph.models

import com.google.gson.annotations.SerializedName

enum class VehicleLockedStates {
    @SerializedName("Unlocked")
    Unlocked,
    @SerializedName("Locked")
    Locked,
    @SerializedName("SuperLocked")
    SuperLocked,
    @SerializedName("DriverDoorUnlocked")
    DriverDoorUnlocked,
    @SerializedName("CabinDoorsUnlocked")
    CabinDoorsUnlocked,
    @SerializedName("CargoDoorsLocked")
    CargoDoorsLocked,
    @SerializedName("CargoDoorsUnlocked")
    CargoDoorsUnlocked,
    @SerializedName("RearDoorsUnlocked")
    RearDoorsUnlocked,
    @SerializedName("RearDoorsLocked")
    RearDoorsLocked,
    /**
     * The Kotlin names differ from the JSON ones here, so the annotations map "TrunkLocked" and
     * "TrunkUnLocked" exactly, capital L included.
     */
    @SerializedName("TrunkLocked")
    TRUNK_LOCKED,
    @SerializedName("TrunkUnLocked")
    TRUNK_UNLOCKED,
    /**
     * Has no annotation, so Gson matches it only by its own name.
     */
    UNKNOWN
}
