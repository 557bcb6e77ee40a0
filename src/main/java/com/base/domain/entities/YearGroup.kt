package com.base.domain.entities

import java.util.Calendar
import java.util.Date

/**
 * The trips of one year, named by the year.
 */
class YearGroup(date: Date) : TripGroup(date) {
    init {
        name = Calendar.getInstance().apply { time = date }.get(Calendar.YEAR).toString()
    }
}
