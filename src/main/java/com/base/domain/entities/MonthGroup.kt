package com.base.domain.entities

import android.content.Context
import android.text.format.DateUtils
import java.util.Date

/**
 * The trips of one month, named by the month and its year ("March 2024").
 */
class MonthGroup(context: Context, date: Date) : TripGroup(date) {
    init {
        name = DateUtils.formatDateTime(
            context,
            date.time,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR
        )
    }
}
