package com.peldeto.mym.smartapps.domain.entities

/**
 * A duration split into three display slots (days, hours, mins) with their unit labels. The slots
 * shift by unit (see GraphDetailUseCase.setDurationTimeValues); "NA" marks an unused slot. A
 * no-argument instance is not available, and the view then keeps its zero defaults.
 */
data class DurationData(
    var days: String = "0",
    var daysLabel: String = "",
    var hours: String = "0",
    var hoursLabel: String = "",
    var mins: String = "0",
    var minsLabel: String = "",
    var available: Boolean = false
) {
    fun isAvailable(): Boolean = available
}
