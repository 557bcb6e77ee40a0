/*
 * Fetches the alerts list, pushes any reported mileage change for the selected car into the car
 * data, and returns the new-alert count.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.AlertsRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.car.UpdateCarUseCase

class GetNewAlertsCountUseCase(
    private val alertsRepository: AlertsRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val carRepository: CarRepository,
    private val updateCarUseCase: UpdateCarUseCase
) {

    suspend fun getNewAlertCount(): Int? {
        // A failure yields 0, but a success with a null value yields null, so callers see two
        // kinds of empty result.
        return when (val listAlerts = alertsRepository.getAlertsList()) {
            is ResultEvent.Success -> {
                if (listAlerts.value?.isMileageUpdated == true) {
                    listAlerts.value?.updatedMileages?.let {
                        it.forEach { caMileage ->
                            if (carRepository.getSelectedCarVin() == caMileage.vin) {
                                caMileage.mileageList.value?.let {
                                    updateCarUseCase(
                                        "UPDATE_MILEAGE",
                                        it.toLong()
                                    )
                                }
                            }
                        }
                    }
                }
                listAlerts.value?.newAlertsCount
            }

            is ResultEvent.Failure -> {
                0
            }
        }
    }

    /**
     * Only ever sets the viewed flag to true; nothing here clears it.
     */
    fun setAlertListViewed() {
        sharedPreferenceRepository.setAlertListViewed(true)
    }

}
