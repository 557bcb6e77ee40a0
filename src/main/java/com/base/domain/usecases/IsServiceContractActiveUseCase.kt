/*
 * Reports whether the selected vehicle has an active, non-cancelled contract for a numbered
 * service type. It reads the selected VIN, maps the number to a contract code, fetches that
 * contract on the IO dispatcher and checks its status.
 */
package com.base.domain.usecases

import com.base.domain.repository.UserRepository
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IsServiceContractActiveUseCase(
    private val userRepository: UserRepository,
    private val getSelectedVinUseCase: GetSelectedVinUseCase,
) {
    /**
     * Runs on Dispatchers.IO so the repository lookup happens off the caller's thread; returns
     * false unless a contract is found with status 2.
     */
    suspend operator fun invoke(serviceType: Int): Boolean = withContext(Dispatchers.IO) {
        var isActive = false
        val vin = getSelectedVinUseCase()
        MyMLogger.i("service type - $serviceType")
        // Types 1 to 9 each map to one code, passed as written; any other value, such as 0 or 10,
        // gives null and so false, without a repository call.
        val contract = when (serviceType) {
            1 -> userRepository.getContractNotCancelled(vin, "NAVCO")
            2 -> userRepository.getContractNotCancelled(vin, "ZAR")
            3 -> userRepository.getContractNotCancelled(vin, "TMTS")
            4 -> userRepository.getContractNotCancelled(vin, "NAVCOZAR")
            5 -> userRepository.getContractNotCancelled(vin, "REMOTELEV")
            6 -> userRepository.getContractNotCancelled(vin, "DIMBO")
            7 -> userRepository.getContractNotCancelled(vin, "RACCESS")
            8 -> userRepository.getContractNotCancelled(vin, "dscp")
            9 -> userRepository.getContractNotCancelled(vin, "CONNECTEDALARM")
            else -> null
        }

        // Status 2 marks an active contract
        if (contract != null && contract.status == 2)
            isActive = true
        MyMLogger.i("Is service active for service type - $serviceType: $isActive")
        isActive
    }
}
