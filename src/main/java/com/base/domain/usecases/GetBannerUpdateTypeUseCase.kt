/*
 * Chooses the update banner for the selected car on the IO dispatcher. No selected car gives NONE.
 * A null eligibility list, or one without "bsrf", gives BTA. With "bsrf", the result is
 * BSRF_WITH_OTA if either the REMOTELEV or RACCESS contract has status reason "ota" in any case,
 * otherwise BSRF_ONLY.
 */
package com.base.domain.usecases

import com.base.domain.entities.UpdateType
import com.base.domain.repository.CarRepository
import com.base.domain.repository.ContractRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetBannerUpdateTypeUseCase(
         private val carRepository: CarRepository,
         private val contractRepository: ContractRepository,
) {
    suspend operator fun invoke(): UpdateType {
        return withContext(Dispatchers.IO) {
            carRepository.getSelectedCar()?.let { car ->
                val remoteLevContract =
                         contractRepository.getUserContractByType("REMOTELEV", car.vin)
                val rAccessContract =
                         contractRepository.getUserContractByType("RACCESS", car.vin)
                car.protocolsEligibility?.let { list ->
                    if (list.contains("bsrf")) {
                        // A missing contract makes the safe call yield null, and equals on a null
                        // receiver returns false, so it never counts as "ota".
                        if (remoteLevContract?.statusReason.equals(
                                         "ota",
                                         true) || rAccessContract?.statusReason.equals(
                                         "ota", true)) {
                            UpdateType.BSRF_WITH_OTA
                        } else UpdateType.BSRF_ONLY
                    } else UpdateType.BTA
                } ?: UpdateType.BTA
            } ?: UpdateType.NONE
        }
    }
}
