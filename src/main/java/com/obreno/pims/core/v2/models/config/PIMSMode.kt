package com.obreno.pims.core.v2.models.config

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * PIMSMode represents the different modes in which PIMS can operate.
 */
enum class PIMSMode (override val value: String): EnumValue {
    /**
     * Each value equals its constant name exactly.
     */
    B2C("B2C"),
    B2B("B2B")
}
