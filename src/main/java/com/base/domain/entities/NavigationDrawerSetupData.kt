/*
 * Mutable drawer setup holder: both var properties default to null or an empty map keyed by
 * UserCarMYM.
 */
package com.base.domain.entities

import com.peldeto.bouser.mym.bo.LoyaltyModel

data class NavigationDrawerSetupData(
    var loyaltyModel: LoyaltyModel? = null,
    var btaContract: Map<UserCarMYM, UserContractBOMyM> = emptyMap()
)
