/*
 * Pairs each destination action with the lowercase string it exposes as its value.
 */
package com.obreno.pims.sendtonav.enums

import com.obreno.mmx.foundation.extensions.EnumValue

internal enum class DestinationAction(override val value: String) : EnumValue {

    Coordinate("coordinate"),
    Extension("extension")
}
