/*
 * Starts the smartphone station with the given Activity by suspending on the repository, which
 * forwards to the data source; implements IStartSmartPhoneStationUseCase.
 */
package com.peldeto.mym.sps.domain.usecases

import android.app.Activity
import com.base.features.sps.IStartSmartPhoneStationUseCase
import com.peldeto.mym.sps.domain.repositories.SmartPhoneStationRepository

class StartSmartPhoneStationUseCase(private val smartPhoneStationRepository: SmartPhoneStationRepository) :
    IStartSmartPhoneStationUseCase {

    override suspend operator fun invoke(activity: Activity) {
        smartPhoneStationRepository.startSmartPhoneStation(activity)
    }
}
