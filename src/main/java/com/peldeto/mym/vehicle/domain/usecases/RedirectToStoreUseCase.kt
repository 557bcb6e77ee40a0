package com.peldeto.mym.vehicle.domain.usecases

import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.repository.ResourcesRepository
import com.peldeto.mym.vehicle.domain.entities.CheckVinState

/**
 * A VIN of another brand cannot be added in this app: gives the package of that brand's app so
 * the user can be sent to it (or to its store page).
 */
class RedirectToStoreUseCase(
    private val brandUseCase: GetCurrentBrandUseCase,
    private val resourceRepository: ResourcesRepository
) {

    /**
     * The package of the app the VIN belongs to, or "" when the state names no other brand or names
     * the brand of this app.
     */
    operator fun invoke(checkVinState: CheckVinState?): String = when (checkVinState) {
        CheckVinState.NOT_PART_OF_BRAND_DS ->
            if (brandUseCase.isDS()) "" else resourceRepository.getPackageDS()
        CheckVinState.NOT_PART_OF_BRAND_VX ->
            if (brandUseCase.isVauxhall()) "" else resourceRepository.getPackageVX()
        CheckVinState.NOT_PART_OF_BRAND_OP ->
            if (brandUseCase.isOpel()) "" else resourceRepository.getPackageOP()
        else -> ""
    }
}
