/*
 * Lists deployment environments, each with the longer name exposed as its EnumValue string.
 */
package com.obreno.pims.core.v2.models.config

import com.obreno.mmx.foundation.extensions.EnumValue

enum class Environment (override val value: String): EnumValue {
    PreProd("PreProduction"),
    Prod("Production"),
    Dev("Development"),
    INT("Integration")
}
