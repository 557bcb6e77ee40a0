/*
 * Creates UpdateChargeLocatorOnBoardingStatusUseCase for Koin; its only dependency is
 * SharedPreferenceRepository, not a remote repository.
 */
package com.peldeto.mym.remote.framework.di

import com.base.domain.repository.SharedPreferenceRepository
import com.peldeto.mym.remote.domain.usecases.UpdateChargeLocatorOnBoardingStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateChargeLocatorOnBoardingStatusFactory :
    (Scope, ParametersHolder) -> UpdateChargeLocatorOnBoardingStatusUseCase {
    /**
     * The parameters holder is ignored, and a new use case is built on every call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateChargeLocatorOnBoardingStatusUseCase =
        UpdateChargeLocatorOnBoardingStatusUseCase(
            scope.get<SharedPreferenceRepository>(),
        )
}
