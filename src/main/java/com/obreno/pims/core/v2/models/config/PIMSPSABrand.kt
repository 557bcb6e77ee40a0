package com.obreno.pims.core.v2.models.config

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * PIMSPSABrand represents the different PSA brands supported by PIMS.
 */
enum class PIMSPSABrand (override val value: String): EnumValue {
    /**
     * Each value is its constant name in upper case.
     */
    Peugeot("PEUGEOT"),
    Citroen("CITROEN"),
    Ds("DS"),
    Opel("OPEL"),
    Vauxhall("VAUXHALL")
}
