/*
 * Starts the service as a Flow of Results; by default it requires a VIN and uses timeOut 120000.
 */
package com.base.features.o2x

import com.base.domain.entities.O2XVehicleInformationMYM
import com.base.utils.Result
import kotlinx.coroutines.flow.Flow

interface IStartO2xServiceWithTimeOutUseCase {
    operator fun invoke(requireVin: Boolean = true, timeOut: Long = 120000L): Flow<Result<O2XVehicleInformationMYM>>
}
