package com.peldeto.mym.smartapps.domain.entities

import com.peldeto.mym.stats.StatsResult

/**
 * What the dashboard shows for one statistic type: its result over the period, the title of the
 * previous period and, for DURATION only, the formatted durations.
 */
data class ViewData(
    var result: StatsResult? = null,
    var citroen: Boolean = false,
    var lastTitle: String = "",
    var totalDurationData: DurationData = DurationData(),
    var previousDurationData: DurationData = DurationData()
) {
    val isCitroen: Boolean get() = citroen
}
