package com.peldeto.mym.smartapps.domain.entities

/**
 * What a shared trip text is made of. An empty model makes the text use the brand name.
 */
data class ShareData(
    var model: String = "",
    var elapsedTime: ElaspedTime? = null,
    var distance: Float = 0f,
    var distanceUnit: String = "",
    var averageConsumptionUnit: String = ""
)
