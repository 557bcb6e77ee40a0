/*
 * Reports whether any of three connected-service contracts has status 2, looking each up through
 * the contract repository.
 */
package com.base.domain.usecases.unit

import com.base.domain.entities.ConnectedServiceType
import com.base.domain.entities.UserContractBOMyM
import com.base.domain.repository.ContractRepository

class IsAnyMediumServiceActivatedUseCase(private val contractRepository: ContractRepository) {
    suspend operator fun invoke(): Boolean {
        // Checks run in a fixed order and return at the first match, so later repository lookups
        // are skipped.
        if (isServiceContractActive(5)) {
            return true
        }
        if (isServiceContractActive(7)) {
            return true
        }
        if (isServiceContractActive(9)) {
            return true
        }
        return false
    }

    // Service type codes: 5 = RLev, 7 = Raccess, 9 = ConnectedAlarm
    private suspend fun isServiceContractActive(serviceType: Int): Boolean {
        // A code outside 5, 7 and 9 leaves this null, which makes the result false.
        var contract: UserContractBOMyM? = null
        when (serviceType) {
            5 -> {
                contract = contractRepository.getContractForService(ConnectedServiceType.RLev)
            }
            7 -> {
                contract = contractRepository.getContractForService(ConnectedServiceType.Raccess)
            }
            9 -> {
                contract = contractRepository.getContractForService(ConnectedServiceType.ConnectedAlarm)
            }
        }
        // Only a status of exactly 2 yields true; a null contract or any other status gives false.
        return contract?.status == 2
    }
}
