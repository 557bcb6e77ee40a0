package com.peldeto.mym.assistance.domain.entities

import java.util.Date

/**
 * What the follow-up map shows of a request: when the back office last updated it, its status,
 * whether the call button shows, and the minutes until the patrol arrives ("" when unknown).
 */
data class KeepTrackAssistanceData(
    val assistanceLastUpdate: Date?,
    val rsaStatusLabel: String,
    val isCallButtonVisible: Boolean,
    val estimatedArrivalTime: String
)
