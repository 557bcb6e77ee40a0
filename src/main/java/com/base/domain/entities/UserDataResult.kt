package com.base.domain.entities

/**
 * What the user answer fetched for a VIN gave: the car now selected (null when the answer had
 * none) and the cars that were found no longer in the account.
 */
data class UserDataResult(
    val currentVehicle: UserCarMYM?,
    val userVehicles: List<UserCarMYM>
)
