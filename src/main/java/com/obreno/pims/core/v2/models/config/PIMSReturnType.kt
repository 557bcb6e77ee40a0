package com.obreno.pims.core.v2.models.config

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * PIMSReturnType represents the different return types supported by PIMS.
 */
enum class PIMSReturnType (override val value: String): EnumValue {
    /**
     * Only Json's value is upper case; Dictionary's matches its constant name.
     */
    Json("JSON"),
    Dictionary("Dictionary")
}
