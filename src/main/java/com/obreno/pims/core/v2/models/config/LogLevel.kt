/*
 * Lists logging levels from none to high, each with a lowercase string value.
 */
package com.obreno.pims.core.v2.models.config

import com.obreno.mmx.foundation.extensions.EnumValue

enum class LogLevel (override val value: String): EnumValue {
    None("none"),
    Low("low"),
    Medium("medium"),
    High("high")
}
