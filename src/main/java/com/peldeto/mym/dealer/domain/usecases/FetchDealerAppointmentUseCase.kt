/*
 * Loads the dealer appointment for an id on the IO dispatcher, sending the current user's email
 * and the selected car's VIN with it and returning the repository's possibly null result.
 */
package com.peldeto.mym.dealer.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.DealerRepository
import com.base.domain.repository.UserRepository
import com.peldeto.bouser.mym.bo.DealerAppointmentBO

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchDealerAppointmentUseCase(
    private val dealerRepository: DealerRepository,
    private val userRepository: UserRepository,
    private val carRepository: CarRepository
) {

    suspend operator fun invoke(appointmentId: String): DealerAppointmentBO? =
        withContext(Dispatchers.IO) {
            val email = userRepository.getUserEmail()
            val vin = carRepository.getSelectedCarVin()
            dealerRepository.getDealerByAppointmentId(appointmentId, email, vin)
        }
}
