package com.base.domain.entities

import com.peldeto.bouser.mym.bo.DealerAgendaBO

/**
 * The date step's choice: the time slot picked and the dealer agenda it was picked from.
 */
data class Step2SelectedData(
    var date: DealerAgendaBO.TimeSlotBO?,
    var agendaBO: DealerAgendaBO?
)
