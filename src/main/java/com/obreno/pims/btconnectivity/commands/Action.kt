package com.obreno.pims.btconnectivity.commands

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * getValue returns the lowercase string, e.g. Start gives "start", not the enum name.
 */
enum class Action(private val value: String) : EnumValue {
    Start("start"),
    Stop("stop")
    ;

    override fun getValue(): String {
        return value
    }
}
