package com.peldeto.mym.plp.domain.usecases

import com.base.features.loyalty.usecases.IGetLoyaltyAccessoriesLocalDataUseCase
import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel
import com.peldeto.mym.plp.domain.repositories.PLPRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPLPAccessoriesLocalDataUseCase(
    private val plpRepository: PLPRepository
) : IGetLoyaltyAccessoriesLocalDataUseCase {

    /**
     * Returns the repository list unchanged, even empty. Unlike
     * GetPLPAccessoriesUseCase, it does no state or emptiness checks.
     */
    override suspend operator fun invoke(): List<LoyaltyAccessoriesModel> =
        withContext(Dispatchers.Default) {
            plpRepository.getPLPAccessories().orEmpty()
        }

}
