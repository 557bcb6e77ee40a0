/*
 * Raises the activation-steps refresh flag when the selected car's REMOTELEV contract is pending.
 * All repository calls run on the IO dispatcher, and this use case can only set the flag to true,
 * never clear it.
 */
package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetNeedRefreshRlevStatusPendingUseCase(private val setActivationStepsNeedRefreshUseCase: SetActivationStepsNeedRefreshUseCase,private val isActivationStepsNeedRefreshUseCase: IsActivationStepsNeedRefreshUseCase
                                             ,private val userRepository: UserRepository,private val carRepository: CarRepository) {

    suspend operator fun invoke() = withContext(Dispatchers.IO){
        val selectedVin = carRepository.getSelectedCarVin()
        // Skips the contract lookup when a refresh is already flagged or no car is selected.
        if ( isActivationStepsNeedRefreshUseCase() || selectedVin.isEmpty()) return@withContext
        val status = userRepository.getUserContract(selectedVin, "REMOTELEV")
        // Status 103 marks a remote LEV contract still pending
        status?.let {  if (it.status == 103) setActivationStepsNeedRefreshUseCase(
            true
        )
        }
    }
}
