package com.obreno.pims.core.v2.models.config

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * PIMSFCAMarket represents the different FCA markets supported by PIMS.
 */
enum class PIMSFCAMarket (override val value: String): EnumValue {
    /**
     * Constants are lower case while each value is upper case.
     */
    emea("EMEA"),
    latam("LATAM"),
    nafta("NAFTA")
}
