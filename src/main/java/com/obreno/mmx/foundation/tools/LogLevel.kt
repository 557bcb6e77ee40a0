package com.obreno.mmx.foundation.tools

/**
 * How much PIMSLogger writes, from nothing (None) to every log type (High); see canLog.
 */
enum class LogLevel {
    None,
    Low,
    Medium,
    High
}
