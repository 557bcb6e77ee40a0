/*
 * Builds a CheckLastMileGuidanceVisibilityUseCase for Koin from four repositories and
 * GetLatestTripUseCase, all resolved from the scope passed to invoke. The object is itself the
 * definition function, and the ParametersHolder argument is never read.
 */
package com.base.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.MapRepository
import com.base.domain.repository.SendToNavRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.lastmileguidance.CheckLastMileGuidanceVisibilityUseCase
import com.base.domain.usecases.tripndrive.GetLatestTripUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckLastMileGuidanceVisibilityUseCaseDefinition : (Scope, ParametersHolder) -> CheckLastMileGuidanceVisibilityUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckLastMileGuidanceVisibilityUseCase {
        // Arguments are resolved in the listed order, and if a type has no definition reachable
        // from the scope, get throws before the constructor runs.
        return CheckLastMileGuidanceVisibilityUseCase(
            carRepository = scope.get(CarRepository::class),
            sharedPreferenceRepository = scope.get(SharedPreferenceRepository::class),
            getLatestTripUseCase = scope.get(GetLatestTripUseCase::class),
            mapRepository = scope.get(MapRepository::class),
            send2NavRepository = scope.get(SendToNavRepository::class)
        )
    }
}
