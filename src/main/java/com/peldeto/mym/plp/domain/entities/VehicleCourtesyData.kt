/*
 * Pairs a courtesy state with optional content or a failure, both defaulting to null.
 */
package com.peldeto.mym.plp.domain.entities

import com.peldeto.bouser.mym.bo.LoyaltyContentModel

data class VehicleCourtesyData(
    val state: VehicleCourtesyState,
    val vehicleCourtesyObj: LoyaltyContentModel? = null,
    val vehicleCourtesyFailure: VehicleCourtesyFailure? = null
)
