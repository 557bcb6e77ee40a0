/*
 * Reloads the dealer operations for the selected car. The user's email and the selected car's VIN
 * are read from their repositories and passed, together with the caller's dealerSitegeo, store
 * flag, ageId and mileage, to the appointment repository. That repository's result event is
 * returned unchanged.
 */
package com.peldeto.mym.dealer.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserRepository
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.mym.dealer.domain.repository.DealerAppointmentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDealerOperationsUseCase(
    private val dealerAppointmentStep1Repository: DealerAppointmentRepository,
    private val userRepository: UserRepository,
    private val carRepository: CarRepository
) {

    /**
     * Get the dealer operation for the given RDV
     * @param dealerSitegeo is a string which represent the Sitegeo of the dealer
     */
    suspend operator fun invoke(dealerSitegeo: String, store: Boolean, ageId: Int, mileage: Int): ResultEvent<List<OperationBO>> =
        withContext(Dispatchers.Default) {
            // Email and VIN are looked up again on every call on the Default dispatcher, so a
            // change of selected car is picked up without rebuilding the use case.
            val email = userRepository.getUserEmail()
            val vin = carRepository.getSelectedCarVin()
            dealerAppointmentStep1Repository.reloadOperations(
                email,
                store,
                dealerSitegeo,
                ageId,
                mileage,
                vin
                )
        }
}
