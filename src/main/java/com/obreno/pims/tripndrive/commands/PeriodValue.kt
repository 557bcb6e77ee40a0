/*
 * Maps a period name to a FromToDate range built from the start and end helpers in utils.
 */
package com.obreno.pims.tripndrive.commands

import com.obreno.mmx.foundation.extensions.EnumValue
import com.obreno.pims.tripndrive.utils.FromToDate
import com.obreno.pims.tripndrive.utils.getBeginningDate
import com.obreno.pims.tripndrive.utils.getEndOfDay
import com.obreno.pims.tripndrive.utils.getEndOfMonth
import com.obreno.pims.tripndrive.utils.getEndOfWeek
import com.obreno.pims.tripndrive.utils.getEndOfYear
import com.obreno.pims.tripndrive.utils.getStartOfDay
import com.obreno.pims.tripndrive.utils.getStartOfMonth
import com.obreno.pims.tripndrive.utils.getStartOfWeek
import com.obreno.pims.tripndrive.utils.getStartOfYear

/**
 * The PeriodValue defines the period for which the load is done.
 *  The Period can be one day, one week, etc
 */

enum class PeriodValue(override val value: String) : EnumValue {
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    YEAR("year"),
    BEGINNING("beginning"),
    CUSTOM("custom");

    /**
     * This is a custom getter, so the helpers are called again on each read rather than once when
     * the enum is loaded.
     */
    val fromToDate: FromToDate
        get() =  when (this) {
            DAY -> FromToDate(getStartOfDay(), getEndOfDay())
            WEEK -> FromToDate(getStartOfWeek(), getEndOfWeek())
            MONTH -> FromToDate(getStartOfMonth(), getEndOfMonth())
            // BEGINNING and CUSTOM both fall into the else branch, which gives a range starting at
            // getBeginningDate() with a null end.
            YEAR -> FromToDate(getStartOfYear(), getEndOfYear())
            else -> FromToDate(getBeginningDate(), null)
        }
}
