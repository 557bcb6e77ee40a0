/*
 * Exposes connected-service flags. Five are read from SettingsRepository each time they are
 * accessed, and one is read from the car currently selected in CarRepository.
 */
package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SettingsRepository

class ConnectedServicesUseCase(
    private val carRepository: CarRepository,
    private val settingsRepository: SettingsRepository
) {
    val isSamsTmtsInWebview get() = settingsRepository.isSamsTmtsInWebview()

    val isSamsNavcoInWebview get() = settingsRepository.isSamsNavcoInWebview()

    val isDimboWebviewEnabled get() = settingsRepository.isDimboWebviewEnabled()

    val isSamsRemotelevInWebview get() = settingsRepository.isSamsRemotelevInWebview()

    val isSamsEnabled get() = settingsRepository.isSamsEnabled()

   /**
    * If no car is selected, this gives false rather than null.
    */
   val isSmartAppsV1Compatible get() =  carRepository.getSelectedCar()?.isSmartAppsV1Compatible() ?: false
    
}
