package com.obreno.pims.core.v2.models.config

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * PIMSFCABrand represents the different FCA brands supported by PIMS.
 */
enum class PIMSFCABrand (override val value: String): EnumValue {
    /**
     * Each value is its constant name written in upper case.
     */
    Alfaromeo("ALFAROMEO"),
    Fiat("FIAT"),
    Maserati("MASERATI"),
    Jeep("JEEP"),
    Chrysler("CHRYSLER"),
    Dodge("DODGE"),
    Ram("RAM"),
    Wagoneer("WAGONEER"),
    Lancia("LANCIA")
}
