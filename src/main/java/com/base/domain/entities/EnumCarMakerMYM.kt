package com.base.domain.entities

import com.peldeto.mmx.user.iuser.bo.EnumCarMaker

/**
 * The maker of a car. Vauxhall cars are Opel cars for the back office.
 */
enum class EnumCarMakerMYM {
    PEUGEOT, CITROEN, DS, OPEL, VAUXHALL;

    fun toMMX(): EnumCarMaker = when (this) {
        PEUGEOT -> EnumCarMaker.PEUGEOT
        CITROEN -> EnumCarMaker.CITROEN
        DS -> EnumCarMaker.DS
        OPEL, VAUXHALL -> EnumCarMaker.OPEL
    }
}

fun EnumCarMaker.toMym(): EnumCarMakerMYM = when (this) {
    EnumCarMaker.PEUGEOT -> EnumCarMakerMYM.PEUGEOT
    EnumCarMaker.CITROEN -> EnumCarMakerMYM.CITROEN
    EnumCarMaker.DS -> EnumCarMakerMYM.DS
    EnumCarMaker.OPEL -> EnumCarMakerMYM.OPEL
}
