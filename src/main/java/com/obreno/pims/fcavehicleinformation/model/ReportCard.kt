/*
 * Mutable report snapshot: two timestamps, event id, an Items list, wheel count, VIN and TPMS
 * flag.
 */
package com.obreno.pims.fcavehicleinformation.model

import java.util.ArrayList

data class ReportCard(
    var timestamp: Long,
    var latestVehicleUpdateTs: Double,
    var eventId: String,
    var items: ArrayList<Items>,
    var wheelCount: Int,
    var vin: String,
    var isTPMSVehicle: Boolean
)
