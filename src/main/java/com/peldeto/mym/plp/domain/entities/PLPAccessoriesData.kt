/*
 * Pairs a SUCCESS or ERROR state with an optional accessory list or failure; both default to null.
 */
package com.peldeto.mym.plp.domain.entities

import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel

data class PLPAccessoriesData(
    val state: PLPAccessoriesState,
    val plpAccessoryArrayListObj: List<LoyaltyAccessoriesModel>? = null,
    val onlyYouFailure: PLPAccessoriesFailure? = null

)
