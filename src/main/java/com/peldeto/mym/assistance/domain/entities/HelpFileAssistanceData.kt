package com.peldeto.mym.assistance.domain.entities

import java.util.Date

/**
 * The file of a request: the header of the follow-up map (update date, status, call button, minutes
 * until the patrol arrives) and the request's details, each "" when the back office gave none.
 */
data class HelpFileAssistanceData(
    val assistanceLastUpdate: Date?,
    val rsaStatusLabel: String,
    val isCallButtonVisible: Boolean,
    val estimatedArrivalTime: String,
    val rsaTypeLabel: String,
    val caseNumber: String,
    val patrolCompanyName: String,
    val identity: String,
    val driverPhoneNumber: String,
    val vehicleLicensePlate: String,
    val address: String
)
