package com.peldeto.mym.vehicle.domain.entities

import com.base.domain.entities.UserCarMYM

/**
 * Outcome of a VIN check: the vehicle the back office knows for that VIN (only when the lookup
 * succeeded) and the state the add-car screen shows.
 */
data class CheckVin(
    val vehicle: UserCarMYM? = null,
    val checkVinState: CheckVinState
)
