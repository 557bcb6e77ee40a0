/*
 * Builds a GetPromotedServiceUseCase for Koin from GetSelectedCarUseCase and the shared
 * preference, user and loyalty repositories, all resolved from the scope in that order. The
 * ParametersHolder is unused.
 */
package com.base.framework.di

import com.base.domain.repository.LoyaltyRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetPromotedServiceUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPromotedServiceUseCaseDefinition : (Scope, ParametersHolder) -> GetPromotedServiceUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetPromotedServiceUseCase {
        // Named arguments keep the mapping to constructor parameters explicit, so reordering these
        // lines does not change which dependency goes where.
        return GetPromotedServiceUseCase(
            getSelectedCarUseCase = scope.get(GetSelectedCarUseCase::class),
            sharedPreferenceRepository = scope.get(SharedPreferenceRepository::class),
            userRepository = scope.get(UserRepository::class),
            loyaltyRepository = scope.get(LoyaltyRepository::class)
        )
    }
}
