/*
 * Looks up the dealer tied to an appointment for a vehicle. It switches to Dispatchers.IO, so both
 * the user email read and the dealer lookup run off the caller's dispatcher. The repository's
 * nullable result is returned as is.
 */
package com.peldeto.mym.tmts.domain.usecases

import com.base.domain.repository.DealerRepository
import com.base.domain.repository.UserRepository
import com.peldeto.bouser.mym.bo.DealerAppointmentBO

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDealerByAppointmentIdUseCase(
    private val dealerRepository: DealerRepository,
    private val userRepository: UserRepository
) {

    suspend operator fun invoke(vin: String, appointmentId: String): DealerAppointmentBO? {
        return withContext(Dispatchers.IO) {
            val dealer = dealerRepository.getDealerByAppointmentId(
                appointmentId,
                userRepository.getUserEmail(),
                vin
            )
            dealer
        }
    }
}
