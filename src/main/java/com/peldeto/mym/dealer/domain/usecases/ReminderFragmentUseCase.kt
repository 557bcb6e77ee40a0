/*
 * Builds reminder data for the current user's selected car. Appointments fetched for the current
 * date are reduced to one candidate. A single appointment is used directly, and several are sorted
 * with ReminderFragmentUseCaseSortedByComparator, taking the first. The candidate is returned only
 * if its creation date is set and not after now. Quotations are reduced to a flag, a count and,
 * only when exactly one exists, the quotation itself.
 */
package com.peldeto.mym.dealer.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SalesforceManagerRepository
import com.base.domain.repository.UserRepository
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.mym.dealer.domain.repository.DealerAppointmentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class ReminderFragmentUseCase(private val dealerAppointmentRepository: DealerAppointmentRepository,
                              private val salesforceManagerRepository: SalesforceManagerRepository,
                              private val userRepository: UserRepository,
                              private val carRepository: CarRepository){

    /**
     * Check if an appointment is available and returns it
     */
    suspend fun getDealerAppointmentInfo(): Pair<Boolean, DealerAppointmentBO?> = withContext(Dispatchers.Default) {
        val date = Date()
        val email = userRepository.getUserEmail()
        val vin = carRepository.getSelectedCarVin()
        val appointments = dealerAppointmentRepository.getUserDealerAppointments(date, email, vin)

        when {
            appointments.isEmpty() -> Pair(false, null)
            appointments.size == 1 -> {
                val appointment = appointments[0]
                if (isAppointmentDateAfterToday(appointment)) {
                    Pair(false, null)
                } else {
                    Pair(true, appointment)
                }
            }
            else -> {
                // With several appointments only the first after sorting is checked; if it is
                // rejected, the others are not tried.
                val appointment = appointments.sortedWith(ReminderFragmentUseCaseSortedByComparator())[0]
                if (isAppointmentDateAfterToday(appointment)) {
                    Pair(false, null)
                } else {
                    Pair(true, appointment)
                }
            }
        }
    }

    suspend fun getDealerQuotationInfo(): Triple<Boolean, Int, DealerAppointmentBO?> = withContext(Dispatchers.Default) {
        val email = userRepository.getUserEmail()
        val vin = carRepository.getSelectedCarVin()
        val quotations = dealerAppointmentRepository.getUserDealerQuotations(email, vin)

        when {
            quotations.isEmpty() -> Triple(false, 0, null)
            // With more than one quotation only the count is returned, so three quotations give
            // (true, 3, null).
            quotations.size == 1 -> Triple(true, 1, quotations[0])
            else -> Triple(true, quotations.size, null)
        }
    }

    private fun isAppointmentDateAfterToday(dealerAppointment: DealerAppointmentBO): Boolean {
        val appointmentDate = dealerAppointment.creationDate
        val todayDate = Date()
        // A missing creation date counts as future, so that appointment is not shown; a date equal
        // to now passes.
        return appointmentDate == null || appointmentDate.compareTo(todayDate) > 0
    }

    /**
     * Update a dealer appointment through the Salesforce manager repository
     */
    fun updateDealerAppointment(dealerAppointment: DealerAppointmentBO) {
        // Runs on the caller's thread, unlike the other methods, which switch to the Default
        // dispatcher.
        salesforceManagerRepository.updateDealerAppointment(dealerAppointment)
    }
}
