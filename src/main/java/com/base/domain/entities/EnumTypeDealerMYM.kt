package com.base.domain.entities

import com.peldeto.mmx.user.iuser.bo.EnumTypeDealer

/**
 * Which dealer of the user a review or a preference is about: after-sales (APV) or new cars (VN).
 */
enum class EnumTypeDealerMYM {
    APV, VN;

    fun toMMX(): EnumTypeDealer = when (this) {
        APV -> EnumTypeDealer.APV
        VN -> EnumTypeDealer.VN
    }
}

fun EnumTypeDealer.toMym(): EnumTypeDealerMYM = when (this) {
    EnumTypeDealer.APV -> EnumTypeDealerMYM.APV
    EnumTypeDealer.VN -> EnumTypeDealerMYM.VN
}
