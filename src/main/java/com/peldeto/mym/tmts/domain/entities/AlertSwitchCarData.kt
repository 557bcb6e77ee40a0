package com.peldeto.mym.tmts.domain.entities

import com.base.domain.entities.CarSyncState

/**
 * Result of switching to the alert's car; isFromQuote tells whether the quote flow (true) or the
 * appointment flow (false) asked for the switch.
 */
data class AlertSwitchCarData(
    val carSyncState: CarSyncState,
    val isFromQuote: Boolean
)
