package com.peldeto.mym.onlyyou.domain.entities

import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel

/**
 * The Only You accessories for their screen: the list is set only when state is SUCCESS.
 */
data class OnlyYouAccessoriesData(
    val state: OnlyYouAccessoriesState,
    val onlyYouAccessoryArrayListObj: List<LoyaltyAccessoriesModel>? = null
)
