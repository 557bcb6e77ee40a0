package com.peldeto.mym.vehicle.domain.entities

import com.base.domain.entities.UserCarMYM

/**
 * What the vehicle list dialog shows: the user's cars and the VIN of the selected one (empty when
 * no car is selected).
 */
data class DisplayVehicleListData(
    val carList: List<UserCarMYM>,
    val selectedCarVin: String
)
