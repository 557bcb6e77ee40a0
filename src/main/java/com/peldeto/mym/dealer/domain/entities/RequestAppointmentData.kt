package com.peldeto.mym.dealer.domain.entities

import com.base.domain.entities.DealerMYM
import com.peldeto.bouser.mym.bo.DealerAgendaBO
import com.peldeto.bouser.mym.bo.OperationBO

/**
 * Input for DealerAppointmentRepository.requestAppointment. The text fields may be null; they are
 * passed on to the back office as given.
 */
data class RequestAppointmentData(
    val dealerBO: DealerMYM,
    val vin: String,
    val selectedOperations: List<OperationBO>,
    val selectedDate: DealerAgendaBO.TimeSlotBO,
    val comment: String?,
    val contactPhone: String?,
    val contactOption: Int,
    val withMobility: Boolean,
    val basketId: Int,
    val modificationRdv: Boolean,
    val dealerSitegeo: String?,
    val idRdvLead: String?,
    val valetService: String?,
    val loyaltyService: String?,
)
