package com.base.domain.entities

/**
 * What the driving dashboard tab shows: its empty-state flags, the label of the trip filter's
 * period (a string resource) and, for a custom period, the formatted date range.
 */
class DashboardTabData {
    var dashboardTabEmptyViewData: DashboardTabEmptyViewData = DashboardTabEmptyViewData()
    var periodDateText: String = ""
    var filterDateLabelResId: Int = 0
}
