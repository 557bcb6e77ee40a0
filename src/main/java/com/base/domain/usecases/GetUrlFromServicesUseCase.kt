/*
 * Looks up a service by ID for the selected car's VIN and returns its urlCvs, or null when the
 * lookup finds nothing. The isServiceIdMatch flag is passed to the repository unchanged, and the
 * call runs on the IO dispatcher.
 */
package com.base.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUrlFromServicesUseCase(
  private val settingsRepository: SettingsRepository,
  private val carRepository: CarRepository
) {
  suspend operator fun invoke(serviceType: String, isServiceIdMatch: Boolean = true) =
    withContext(Dispatchers.IO) {
      settingsRepository.getServiceByIDAndVIN(
        serviceID = serviceType, vin = carRepository.getSelectedCarVin(), isServiceIdMatch
      )?.urlCvs
    }
}
