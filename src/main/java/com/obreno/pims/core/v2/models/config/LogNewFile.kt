/*
 * Lists the two choices for starting a new log file, with string values.
 */
package com.obreno.pims.core.v2.models.config

import com.obreno.mmx.foundation.extensions.EnumValue

enum class LogNewFile (override val value: String): EnumValue {
    Duration("duration"),
    AppLaunch("appLaunch")
}
