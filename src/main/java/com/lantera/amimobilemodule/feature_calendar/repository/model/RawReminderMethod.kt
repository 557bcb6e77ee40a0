/*
 * Maps integer reminder-method codes to enum constants.
 */
package com.lantera.amimobilemodule.feature_calendar.repository.model

enum class RawReminderMethod(val value: Int) {
    DEFAULT(0),
    ALERT(1),
    EMAIL(2),
    SMS(3),
    ALARM(4);

    companion object {
        /**
         * Searches all constants linearly and returns null for any unmatched code, such as 7.
         */
        fun from(value: Int): RawReminderMethod? = values().find { it.value == value }
    }
}
