package com.base.features.remote.usecases

import com.base.features.remote.model.RemoteVehicleInformation
import com.base.framework.subscription.GenericObservable

/**
 * The last state the car reported, and each new one.
 */
interface IGetRemoteVehicleInfoObservableUseCase {
    operator fun invoke(): GenericObservable<RemoteVehicleInformation?>
}
