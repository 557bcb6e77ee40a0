/*
 * Invoking this use case returns an observable of nullable vehicle information, re-emitted as it
 * changes.
 */
package com.base.features.o2x

import com.base.domain.entities.O2XVehicleInformationMYM
import com.base.framework.subscription.GenericObservable

interface IGetO2XVehicleInfoObserverUseCase {
    operator fun invoke(): GenericObservable<O2XVehicleInformationMYM?>
}
