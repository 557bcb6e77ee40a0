/*
 * Inserts or updates a user contract through the contract repository on the IO dispatcher,
 * returning the repository's Boolean result to the caller.
 */
package com.base.domain.usecases.contract

import com.base.domain.entities.UserContractBOMyM
import com.base.domain.repository.ContractRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertContractUseCase(private val contractRepository: ContractRepository) {
    suspend operator fun invoke(contract: UserContractBOMyM): Boolean {
        return withContext(Dispatchers.IO) {
            contractRepository.insertOrUpdateContract(contract)
        }
    }
}
