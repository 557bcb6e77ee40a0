/*
 * Records a tap on a promoted service's discover button in shared preferences, using a value built
 * from the service title and the selected car's VIN, and also stores a per-car marker for one
 * specific service code.
 */
package com.base.domain.usecases.dashboard

import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.GetSelectedCarUseCase
import com.peldeto.bouser.mym.bo.PromotedService

class SetDiscoverButtonClickedUseCase (private val sharedPreferenceRepository: SharedPreferenceRepository,
                                       private val getSelectedCarUseCase: GetSelectedCarUseCase) {

    operator fun invoke(promotedService: PromotedService) {
        val car = getSelectedCarUseCase()

        // With no selected car the VIN part is empty, so the stored value is the title alone.
        val discoverButtonClickedValue = promotedService.title + car?.vin.orEmpty()
        sharedPreferenceRepository.setDiscoverButtonClicked(discoverButtonClickedValue)
        if (promotedService.serviceCode == "dimbo_discover") {
            sharedPreferenceRepository.saveUserDiscoveredDimboDiscoverPromotedService(car?.vin.orEmpty())
        }
    }
}
