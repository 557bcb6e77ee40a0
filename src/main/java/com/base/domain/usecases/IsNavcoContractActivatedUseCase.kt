/*
 * Reports whether the selected car's VIN has a NAVCO or NAVCOZAR user contract with status 2,
 * checking NAVCO first, on the IO dispatcher.
 */
package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IsNavcoContractActivatedUseCase(
    private val carRepository: CarRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        val selectedCarVin = carRepository.getSelectedCarVin()
        val offresPrivileges = userRepository.getUserContract(selectedCarVin, "NAVCO")
        if (offresPrivileges?.status == 2) {
            return@withContext true
        }
        // Reached only when NAVCO is missing or has another status; a missing contract here also
        // yields false.
        val navCoFree = userRepository.getUserContract(selectedCarVin, "NAVCOZAR")
        navCoFree?.status == 2
    }
}
