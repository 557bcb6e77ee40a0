/*
 * Reads the show-inactivity-dialog flag from shared preferences for the VIN selected at call time.
 * The VIN is looked up anew on each call.
 */
package com.peldeto.mym.o2x.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.features.o2x.IShowInactivityO2XUseCase

class ShowInactivityO2XUseCase (
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val carRepository: CarRepository
) :
    IShowInactivityO2XUseCase {
    override operator fun invoke() = sharedPreferenceRepository.showDialogInactivity(carRepository.getSelectedCarVin())
}
