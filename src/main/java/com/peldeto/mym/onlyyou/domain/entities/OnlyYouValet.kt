package com.peldeto.mym.onlyyou.domain.entities

import com.peldeto.bouser.mym.bo.LoyaltyContentModel

/**
 * The Only You valet service content for its screen: state tells whether valetObj holds the stored entry.
 */
data class OnlyYouValet(
    val state: OnlyYouValetState,
    val valetObj: LoyaltyContentModel? = null
)
