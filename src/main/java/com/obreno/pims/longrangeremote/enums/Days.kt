/*
 * Weekday constants from Monday to Sunday, plus UNKNOWN as an eighth value.
 */
package com.obreno.pims.longrangeremote.enums

enum class Days {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY,
    UNKNOWN
}
