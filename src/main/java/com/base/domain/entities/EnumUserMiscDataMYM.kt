package com.base.domain.entities

import com.peldeto.mmx.user.iuser.bo.EnumUserMiscData

/**
 * Extra identity data some countries ask for: Brazilian CPF, Chilean RUT.
 */
enum class EnumUserMiscDataMYM {
    USR_CPF, USR_RUT;

    fun toMMX(): EnumUserMiscData = EnumUserMiscData.valueOf(name)
}
