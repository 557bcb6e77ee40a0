/*
 * Two reception kinds, each exposing its lowercase string value through EnumValue.
 */
package com.obreno.pims.o2x.commands

import com.obreno.mmx.foundation.extensions.EnumValue

enum class Reception(override val value: String) : EnumValue {
    INFORMATION("information"),
    STATUS("status")
}
