/*
 * Lock states that a vehicle's doors can report, read by Gson from their JSON names.
 * toLRRVehicleInformationMYM converts each constant to the DoorState constant of the same name.
 */
package com.peldeto.mym.remote.framework.pims.models

import com.google.gson.annotations.SerializedName

enum class PIMSDoorState {
    @SerializedName("Unlocked")
    UNLOCKED,
    @SerializedName("Locked")
    LOCKED,
    @SerializedName("SuperLocked")
    SUPER_LOCKED,
    @SerializedName("DriverDoorUnlocked")
    DRIVER_DOOR_UNLOCKED,
    @SerializedName("CabinDoorsUnlocked")
    CABIN_DOORS_UNLOCKED,
    @SerializedName("CargoDoorsLocked")
    CARGO_DOORS_LOCKED,
    @SerializedName("CargoDoorsUnlocked")
    CARGO_DOORS_UNLOCKED,
    @SerializedName("RearDoorsUnlocked")
    REAR_DOORS_UNLOCKED,
    @SerializedName("RearDoorsLocked")
    REAR_DOORS_LOCKED,
    @SerializedName("TrunkLocked")
    TRUNK_LOCKED,
    /**
     * Gson matches names exactly, including case, so only the spelling "TrunkUnLocked" selects
     * this constant.
     */
    @SerializedName("TrunkUnLocked")
    TRUNK_UNLOCKED,
    @SerializedName("Unknown")
    UNKNOWN
}
