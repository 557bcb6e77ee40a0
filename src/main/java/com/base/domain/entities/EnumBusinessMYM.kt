package com.base.domain.entities

import com.peldeto.mmx.dealers.idealers.bo.EnumBusiness

/**
 * The trades a dealer offers: APV after-sales, VN new cars, VO used cars, PR parts, A other;
 * UNDEFINED when not known.
 */
enum class EnumBusinessMYM {
    A, APV, PR, VN, VO, UNDEFINED;

    fun toMMX(): EnumBusiness? = when (this) {
        A -> EnumBusiness.A
        APV -> EnumBusiness.APV
        PR -> EnumBusiness.PR
        VN -> EnumBusiness.VN
        VO -> EnumBusiness.VO
        UNDEFINED -> null
    }
}

fun EnumBusiness?.toMym(): EnumBusinessMYM = when (this) {
    EnumBusiness.A -> EnumBusinessMYM.A
    EnumBusiness.APV -> EnumBusinessMYM.APV
    EnumBusiness.PR -> EnumBusinessMYM.PR
    EnumBusiness.VN -> EnumBusinessMYM.VN
    EnumBusiness.VO -> EnumBusinessMYM.VO
    null -> EnumBusinessMYM.UNDEFINED
}
