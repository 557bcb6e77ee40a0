/*
 * On or off state for the comfort command, each carrying a string value.
 */
package com.obreno.pims.fcalongrangeremote.executors

import com.obreno.mmx.foundation.extensions.EnumValue

enum class ComfortState(override val value: String) : EnumValue {
    ON("on"),
    OFF("off")
}
