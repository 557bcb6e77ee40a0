/*
 * Suspending use case returning locally held vehicle information inside a Result.
 */
package com.base.features.o2x

import com.base.domain.entities.O2XVehicleInformationMYM
import com.base.utils.Result

interface IGetO2XLocalVehicleInformationUseCase {
    suspend operator fun invoke(): Result<O2XVehicleInformationMYM>
}
