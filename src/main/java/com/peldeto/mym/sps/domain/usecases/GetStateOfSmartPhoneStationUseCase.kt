/*
 * Exposes the smartphone station's initialization-state flow by delegating to the repository;
 * implements the feature-level IGetStateOfSmartPhoneStationUseCase interface.
 */
package com.peldeto.mym.sps.domain.usecases

import com.base.features.o2x.model.StateOfInitialization
import com.base.features.sps.IGetStateOfSmartPhoneStationUseCase
import com.peldeto.mym.sps.domain.repositories.SmartPhoneStationRepository
import kotlinx.coroutines.flow.Flow

class GetStateOfSmartPhoneStationUseCase(private val smartPhoneStationRepository: SmartPhoneStationRepository) :
    IGetStateOfSmartPhoneStationUseCase {

    /**
     * Only returns the flow without collecting it; callers decide when to collect.
     */
    override operator fun invoke(): Flow<StateOfInitialization> {
        return smartPhoneStationRepository.getInitializationFlow()
    }
}
