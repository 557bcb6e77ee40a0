/*
 * Maps weekdays to indices 1 to 7 starting at Sunday, with -1 for UNKNOWN, and to lowercase
 * three-letter codes for display or transport.
 */
package com.base.features.remote.model

enum class RemoteDays {
    UNKNOWN,
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY;

    /**
     * Index differs from ordinal: UNKNOWN has ordinal 0 but index -1, while SUNDAY has ordinal 1
     * and index 1.
     */
    fun getIndex(): Int {
        return when (this) {
            SUNDAY -> 1
            MONDAY -> 2
            TUESDAY -> 3
            WEDNESDAY -> 4
            THURSDAY -> 5
            FRIDAY -> 6
            SATURDAY -> 7
            UNKNOWN -> -1
        }
    }

    /**
     * Because toString is overridden, string templates and logging print these short codes, not
     * the constant names.
     */
    override fun toString(): String {
        return when (this) {
            SUNDAY -> "sun"
            MONDAY -> "mon"
            TUESDAY -> "tue"
            WEDNESDAY -> "wed"
            THURSDAY -> "thu"
            FRIDAY -> "fri"
            SATURDAY -> "sat"
            UNKNOWN -> "unk"
        }
    }

    companion object {
        /**
         * Inverse of getIndex; any index outside 1 to 7, such as 0 or 8, falls back to UNKNOWN.
         */
        fun fromIndex(index: Int): RemoteDays {
            return when (index) {
                -1 -> UNKNOWN
                1 -> SUNDAY
                2 -> MONDAY
                3 -> TUESDAY
                4 -> WEDNESDAY
                5 -> THURSDAY
                6 -> FRIDAY
                7 -> SATURDAY
                else -> UNKNOWN
            }
        }
    }
}
