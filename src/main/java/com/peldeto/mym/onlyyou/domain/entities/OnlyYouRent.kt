package com.peldeto.mym.onlyyou.domain.entities

import com.peldeto.bouser.mym.bo.LoyaltyContentModel

/**
 * The Only You rent (Free2Move) service content for its screen: state tells whether rentObj holds the stored entry.
 */
data class OnlyYouRent(
    val state: OnlyYouRentState,
    val rentObj: LoyaltyContentModel? = null
)
