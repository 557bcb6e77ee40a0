/*
 * Declares a Koin module that builds the three user-preference use cases, each from the same
 * preference and user repositories resolved from the container.
 */
package com.base.framework.di

import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.preference.GetUserPreferenceUseCase
import com.base.domain.usecases.preference.RemoveUserPreferenceUseCase
import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase
import org.koin.dsl.module

val domainPreferenceModules = module {
    // A factory gives every request a fresh use case, and resolution fails at runtime if either
    // repository has no binding in a loaded module.
    factory {
        GetUserPreferenceUseCase(
            get<UserPreferenceRepository>(),
            get<UserRepository>()
        )
    }
    factory {
        RemoveUserPreferenceUseCase(
            get<UserPreferenceRepository>(),
            get<UserRepository>()
        )
    }
    factory {
        UpdateUserPreferenceUseCase(
            get<UserPreferenceRepository>(),
            get<UserRepository>()
        )
    }
}
