package com.obreno.pims.longrangeremote.enums

/**
 * Values for recurrence value in program
 */
enum class Recurrence {
    /**
     * Unknown sits beside None, so "no recurrence" and an unreadable value stay apart.
     */
    None, // no recurrence
    Daily, // Daily
    Weekly, // Weekly
    Unknown
}
