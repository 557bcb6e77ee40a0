package com.obreno.pims.longrangeremote.mph.api

/**
 * MPHRecurrence is an enumerated class which provides a set of values that can
 * be associated with a programmable event such as preconditioning.
 */
enum class MPHRecurrence {
    /**
     * No recurrence
     */
    NONE,

    /**
     * Everyday recurrence
     */
    DAILY,

    /**
     * Weekly recurrence
     */
    WEEKLY,

    /**
     * Used as default value
     */
    UNKNOWN
}
