/*
 * Result of a loyalty load: a LoyaltyState plus optional content and accessory lists and an
 * optional failure, all null by default, and the constructor does not check that they match the
 * state.
 */
package com.base.features.loyalty.model

import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel
import com.peldeto.bouser.mym.bo.LoyaltyContentModel

data class LoyaltyData(
    val state: LoyaltyState,
    val loyaltyArrayListObj: List<LoyaltyContentModel>? = null,
    val loyaltyArrayAccessories: List<LoyaltyAccessoriesModel>? = null,
    val loyaltyFailure: LoyaltyFailure? = null
)
