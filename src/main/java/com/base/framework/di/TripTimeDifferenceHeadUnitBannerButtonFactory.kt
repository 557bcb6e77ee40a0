/*
 * Creates a TripTimeDifferenceHeadUnitBannerButtonUseCase whose single dependency is the
 * SharedPreferenceRepository found in the scope.
 */
package com.base.framework.di

import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.TripTimeDifferenceHeadUnitBannerButtonUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TripTimeDifferenceHeadUnitBannerButtonFactory : Function2<Scope, ParametersHolder, TripTimeDifferenceHeadUnitBannerButtonUseCase> {
    /**
     * The parameters holder is ignored, so every call wires the same repository type regardless of
     * arguments.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = TripTimeDifferenceHeadUnitBannerButtonUseCase(
        sharedPreferenceRepository = scope.get<SharedPreferenceRepository>()
    )
}
