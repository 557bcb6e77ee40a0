package com.peldeto.mym.maintenance.view.items

import java.util.Date

/**
 * Row leading to the maintenance calendar, after the dated rows.
 */
class ItemCalendarOV(date: Date?) : OVItemTimeline(date) {
    override fun getTypeItemTimeline(): Int = TYPE_CALENDAR
}
