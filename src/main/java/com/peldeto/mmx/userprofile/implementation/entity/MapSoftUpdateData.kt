/*
 * Holds one update record per vin and date, with parallel map and software groups of url, version,
 * date, status, licence and activation fields.
 */
package com.peldeto.mmx.userprofile.implementation.entity

/**
 * Data class equality and hashing cover the var fields too, so mutating one changes the hash of an
 * instance already stored in a set or map.
 */
data class MapSoftUpdateData(
    val vin: String,
    val updateDate: Long,
    val updateType: MapSoft? = null,
    val updateJourneyType: MapSoft? = null,
    var urlHelp: String = "",
    var mapInfoUrl: String = "",
    var mapInfoVersion: String = "",
    var mapInfoDate: Long = 0L,
    var mapInfoUpdateStatus: MapSoft? = null,
    var mapInfoLicenceUrl: String = "",
    var mapInfoActivationCode: String = "",
    var mapInfoFreeDownloadEndDate: Long = 0L,
    var softInfoUrl: String = "",
    var softInfoVersion: String = "",
    var softInfoDate: Long = 0L,
    var softInfoUpdateStatus: MapSoft? = null,
    var softInfoLicenceUrl: String = "",
    var softInfoActivationCode: String = "",
    var softInfoFreeDownloadEndDate: Long = 0L,
    var osPCUrl: String = "",
    var osMacUrl: String = ""
)
