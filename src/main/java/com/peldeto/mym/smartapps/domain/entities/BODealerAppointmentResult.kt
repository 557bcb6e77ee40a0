package com.peldeto.mym.smartapps.domain.entities

import com.peldeto.bouser.mym.bo.DealerAppointmentBO

/**
 * Outcome of an appointment request: the appointment as booked, or errorCode 0 when the request
 * failed. errorCode keeps its default of 1 on success.
 */
data class BODealerAppointmentResult(
    var dealerAppointmentBO: DealerAppointmentBO? = null,
    var errorCode: Int = 1
)
