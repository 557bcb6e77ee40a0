package com.peldeto.mym.onlyyou.domain.entities

import com.peldeto.bouser.mym.bo.LoyaltyContentModel

/**
 * The Only You privilege service content for its screen: state tells whether privilegeObj holds the stored entry.
 */
data class OnlyYouPrivilege(
    val state: OnlyYouPrivilegeState,
    val privilegeObj: LoyaltyContentModel? = null
)
