/*
 * Writes the show-inactivity-dialog flag to shared preferences for whatever VIN is selected when
 * invoked. Changing the selected car therefore changes which entry is written.
 */
package com.peldeto.mym.o2x.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.features.o2x.ISetShowInactivityO2XUseCase

class SetShowInactivityO2XUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val carRepository: CarRepository
) :
    ISetShowInactivityO2XUseCase {
    override operator fun invoke(value: Boolean) {
        sharedPreferenceRepository.setShowDialogInactivity(carRepository.getSelectedCarVin(), value)
    }
}
