/*
 * Returns the reset button's contract list, either from the repository's stored copy or, when a
 * fetch is requested, from GetContractsFromBOUseCase.
 */
package com.base.domain.usecases

import com.base.domain.repository.ResetButtonRepository
import com.base.utils.Result
import com.peldeto.bouser.mym.bo.UserContractMergeBO

class ResetButtonGetContractsUseCase(private val resetButtonRepository: ResetButtonRepository, private val getContractsFromBOUseCase: GetContractsFromBOUseCase) {

    suspend operator fun invoke(fetchContracts: Boolean): Result<List<UserContractMergeBO>> {
        return if (!fetchContracts) {
            resetButtonRepository.getContractsList()
        } else {
            // Only a Success result is saved. A failed fetch is returned to the caller as is, and
            // this call leaves the stored list untouched.
            val result = getContractsFromBOUseCase.invoke(1)
            if (result is Result.Success) {
                resetButtonRepository.saveContractsList(result.value)
            }
            result
        }
    }
}
