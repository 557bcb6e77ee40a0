/*
 * Holds a mileage already formatted as a display string, empty by default.
 */
package com.peldeto.mym.smartapps.domain.entities

data class MilageData(
    var milage: String = ""
)
