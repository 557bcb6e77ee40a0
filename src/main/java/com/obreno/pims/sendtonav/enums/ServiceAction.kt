/*
 * Start and stop actions, each mapped to its lowercase string value.
 */
package com.obreno.pims.sendtonav.enums

import com.obreno.mmx.foundation.extensions.EnumValue

internal enum class ServiceAction(override val value: String) : EnumValue {

    Start("start"),
    Stop("stop")
}
