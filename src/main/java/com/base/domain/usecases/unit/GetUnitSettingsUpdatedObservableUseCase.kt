/*
 * Returns the repository's unit-settings-updated observable as is; each invocation asks the
 * repository again instead of caching the observable.
 */
package com.base.domain.usecases.unit

import com.base.domain.repository.UnitServiceRepository
import com.base.framework.subscription.GenericObservable

 class GetUnitSettingsUpdatedObservableUseCase(
    private val unitServiceRepository: UnitServiceRepository
) {
     operator fun invoke(): GenericObservable<String> {
        return unitServiceRepository.getUnitSettingsUpdatedObservable()
    }
}
