package com.base.domain.usecases.remote

import com.base.domain.repository.CarRepository
import com.base.domain.repository.ContractRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This use case is responsible for checking if Remote Lev Contract is active or not for a vin.
 */
class IsRemoteLevActivatedUseCase(
    private val contractRepository: ContractRepository,
    private val carRepository: CarRepository
) {

    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        val vin = carRepository.getSelectedCarVin()
        // An empty VIN returns false without querying contracts.
        if (vin.isEmpty()) false
        else {
            val contracts = contractRepository.getUserContractByType("REMOTELEV", vin)
            // Only status 2 counts as active, matching ACTIVATED in
            // GetRemoteSubscriptionStateUseCase. A missing contract gives null and so false.
            contracts?.status == 2
        }
    }
}
