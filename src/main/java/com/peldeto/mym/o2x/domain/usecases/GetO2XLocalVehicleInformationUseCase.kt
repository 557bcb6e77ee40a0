/*
 * Reads the locally stored vehicle information for whichever VIN GetSelectedVinUseCase returns at
 * call time, and logs the Result under the O2X category.
 */
package com.peldeto.mym.o2x.domain.usecases

import com.base.domain.usecases.GetSelectedVinUseCase
import com.base.features.o2x.IGetO2XLocalVehicleInformationUseCase
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.o2x.domain.repositories.O2XRepository

class GetO2XLocalVehicleInformationUseCase(
    private val o2XRepository: O2XRepository,
    private val getSelectedVinUseCase: GetSelectedVinUseCase
) :
    IGetO2XLocalVehicleInformationUseCase {
    /**
     * also logs the Result and then returns it unchanged, failures included.
     */
    override suspend fun invoke()=o2XRepository.getO2XLocalVehicleInformation(getSelectedVinUseCase()).also {
        MyMLogger.d(logCategory = LogCategory.O2X, "Local Info $it")
    }
}
