package com.obreno.cd2.vehicleconnection.model

/**
 * Radio reception state, from the codes 0 to 3 of media.radioStatus.
 */
enum class VCMediaRadioStatus {
    OK,
    STATION_LOST,
    ANTENNA_ISSUE,
    TUNER_ISSUE
}
