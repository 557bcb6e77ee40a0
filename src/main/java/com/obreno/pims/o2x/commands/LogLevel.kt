/*
 * Log levels that SetLogLevelCommand accepts; their string values are matched ignoring case.
 */
package com.obreno.pims.o2x.commands

import com.obreno.mmx.foundation.extensions.EnumValue

enum class LogLevel(override val value: String) : EnumValue {
    HIGH("high"),
    LOW("low")
}
