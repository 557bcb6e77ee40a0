package com.obreno.pims.longrangeremote.mph.api

/**
 * MPHDays is an enumerated class that provides all
 * possible values of weekdays.
 */
enum class MPHDays {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY,
    /**
     * Not a weekday; kept last so MONDAY to SUNDAY keep ordinals 0 to 6.
     */
    UNKNOWN
}
