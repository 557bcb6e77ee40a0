package com.peldeto.mym.maintenance.view.items

import java.util.Date

/**
 * One row of the maintenance timeline of OV cars, placed at its date. getTypeItemTimeline tells
 * MaintenanceTimelineAdapterOV which row to draw: 0 welcome, 1 today, 2 registration,
 * 3 intervention, 4 year separator, 5 header, 6 calendar, 7 alerts, 8 footer. Header, calendar,
 * footer and welcome rows have no date.
 */
abstract class OVItemTimeline(val date: Date?) {
    abstract fun getTypeItemTimeline(): Int

    companion object {
        const val TYPE_WELCOME = 0
        const val TYPE_TODAY = 1
        const val TYPE_REGISTRATION = 2
        const val TYPE_INTERVENTION = 3
        const val TYPE_DECORATOR_YEAR = 4
        const val TYPE_HEADER = 5
        const val TYPE_CALENDAR = 6
        const val TYPE_ALERT = 7
        const val TYPE_FOOTER = 8
    }
}
