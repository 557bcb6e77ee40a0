/*
 * Reports, on the IO dispatcher, whether the stored dealer detail is flagged is_carac_rdvi,
 * yielding false when no dealer detail or no flag value is available.
 */
package com.base.domain.usecases

import com.base.domain.repository.DealerRepository
import com.peldeto.bouser.mym.bo.DealerExtraBO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchDealerDetailCaracRdviUseCase (
        private val dealerRepository: DealerRepository) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        val dealer = dealerRepository.getDealerDetail()
        val isDealerCaracRdvi = dealer?.is_carac_rdvi ?: false
        isDealerCaracRdvi
    }
}
