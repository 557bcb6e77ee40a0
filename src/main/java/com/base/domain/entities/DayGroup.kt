/*
 * Builds a trip group's display label from its date once, when the group is constructed.
 */
package com.base.domain.entities

import android.content.Context
import android.text.format.DateUtils
import com.base.utils.isYesterday
import com.base.utils.toCultureContext
import com.peldeto.mym.R
import java.util.Date

class DayGroup(context: Context, date: Date) : TripGroup(date) {
    init {
        // Today is checked before yesterday, and both labels come from the culture-adjusted
        // context; any other date is formatted with the plain context instead.
        name = if (DateUtils.isToday(date.time)) {
            context.toCultureContext().getString(R.string.Common_Today)
        } else if (date.isYesterday()) {
            context.toCultureContext().getString(R.string.Common_Yesterday)
        } else {
            // Weekday, abbreviated month and day
            DateUtils.formatDateTime(
                context,
                date.time,
                DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
            )
        }
    }
}
