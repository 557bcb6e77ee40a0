/*
 * Suspends while the repository, and through it the data source, initializes the smartphone
 * station; implements IInitSmartPhoneStationUseCase.
 */
package com.peldeto.mym.sps.domain.usecases

import com.base.features.sps.IInitSmartPhoneStationUseCase
import com.peldeto.mym.sps.domain.repositories.SmartPhoneStationRepository

class InitSmartPhoneStationUseCase(private val smartPhoneStationRepository: SmartPhoneStationRepository) :
    IInitSmartPhoneStationUseCase {

    override suspend operator fun invoke() {
        smartPhoneStationRepository.initSmartPhoneStation()
    }
}
