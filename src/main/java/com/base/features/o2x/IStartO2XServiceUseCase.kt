package com.base.features.o2x

import com.base.domain.entities.O2XVehicleInformationMYM
import com.base.utils.Result
import kotlinx.coroutines.flow.Flow

/**
 * Starts the O2X service on the dongle. With requireVin the selected car's vin is sent; the flow
 * emits each vehicle information update, a Waiting once PIMS accepts, or a Failure.
 */
interface IStartO2XServiceUseCase {
    operator fun invoke(requireVin: Boolean = true): Flow<Result<O2XVehicleInformationMYM>>
}
