package com.base.features.remote.usecases

import com.base.features.remote.model.RemoteVehicleInformation
import com.base.utils.Result

/**
 * Asks the car for its state (energy, charge, preconditioning, doors); the answer is also posted
 * on the remote vehicle information observable. isStandAppAction is set when the user asked for
 * it from the remote screens.
 */
interface IGetRemoteVehicleInfoUseCase {
    suspend operator fun invoke(isStandAppAction: Boolean): Result<RemoteVehicleInformation?>
}
