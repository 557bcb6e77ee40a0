/*
 * Invoking this use case returns an observable stream of nullable events.
 */
package com.base.features.o2x

import com.base.domain.entities.O2XEvent
import com.base.framework.subscription.GenericObservable

interface IGetO2XVehicleEventObserverUseCase {
    operator fun invoke(): GenericObservable<O2XEvent?>
}
