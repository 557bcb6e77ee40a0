/*
 * Target application kinds, each exposing its string through EnumValue.
 */
package com.obreno.pims.settings.models

import com.obreno.mmx.foundation.extensions.EnumValue

enum class TargetApp(override val value: String) : EnumValue {
    WALLET("wallet"),
    CUSTOM("custom")
}
