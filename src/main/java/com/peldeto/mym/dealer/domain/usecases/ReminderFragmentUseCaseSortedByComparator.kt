package com.peldeto.mym.dealer.domain.usecases

import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import java.util.Comparator

/**
 * Orders appointments by creation date, oldest first. A missing date sorts before any date.
 */
class ReminderFragmentUseCaseSortedByComparator : Comparator<DealerAppointmentBO> {
    override fun compare(lhs: DealerAppointmentBO, rhs: DealerAppointmentBO): Int =
        compareValues(lhs.creationDate, rhs.creationDate)
}
