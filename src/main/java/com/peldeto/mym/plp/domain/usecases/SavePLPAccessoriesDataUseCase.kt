/*
 * Saves a list of accessory models through the PLP repository on the Default dispatcher,
 * suspending the caller until that call finishes and returning its result unchanged.
 */
package com.peldeto.mym.plp.domain.usecases

import com.base.features.loyalty.usecases.ISaveLoyaltyAccessoriesDataUseCase
import com.peldeto.bouser.mym.bo.LoyaltyAccessoriesModel
import com.peldeto.mym.plp.domain.repositories.PLPRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavePLPAccessoriesDataUseCase(private val plpRepository: PLPRepository) :
    ISaveLoyaltyAccessoriesDataUseCase {
    override suspend operator fun invoke(plpAccessoriesObj: List<LoyaltyAccessoriesModel>) =
        withContext(Dispatchers.Default) {
            plpRepository.savePLPAccessoriesData(plpAccessoriesObj)
        }
}
