package com.obreno.pims.btconnectivity.commands

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * value is the lowercase string, e.g. Start gives "start", not the enum name.
 */
enum class Action(override val value: String) : EnumValue {
    Start("start"),
    Stop("stop")
    ;
}
