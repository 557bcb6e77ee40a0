/*
 * Koin factory that creates CheckDSCarWarningUseCase from the scope's UserPreferenceRepository and
 * UserRepository definitions.
 */
package com.base.authentication.framework.di

import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.CheckDSCarWarningUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CheckDSCarWarningUseCaseFactory : Scope.(ParametersHolder) -> CheckDSCarWarningUseCase = {
    val userPreferenceRepository: UserPreferenceRepository = get()
    val userRepository: UserRepository = get()
    CheckDSCarWarningUseCase(userPreferenceRepository,userRepository)
}
