package com.peldeto.mym.dealer.domain.entities

/**
 * One column header of the appointment agenda: the day as "yyyy-MM-dd" and whether the dealer has
 * no free slot that day.
 */
class DayItem(date: String, private val noAppointmentsAvailable: Boolean) {

    val day: String = date

    fun isNotAvailable(): Boolean = noAppointmentsAvailable
}
