/*
 * Builds a LogoutUserUseCase from nine dependencies resolved in the Koin scope, including another
 * use case, several repositories and the FirebaseCrashlytics instance. Each one must already be
 * defined, or resolution fails.
 */
package com.base.authentication.framework.di

import com.base.authentication.domain.repository.AccountRepository
import com.base.authentication.domain.usecases.LogoutUserUseCase
import com.base.domain.repository.AlertsRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.TaggingRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.ClearActivationStepsUseCase
import com.base.domain.usecases.biometric.BiometricDisableUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The arguments are positional, so their order must match the LogoutUserUseCase constructor. Where
 * two parameters share a type, swapping their order here would still compile but would pass the
 * wrong objects.
 */
internal val LogoutUserUseCaseFactory = { scope: Scope, _: ParametersHolder ->
    LogoutUserUseCase(
        scope.get<ClearActivationStepsUseCase>(),
        scope.get<UserRepository>(),
        scope.get<CarRepository>(),
        scope.get<AlertsRepository>(),
        scope.get<SharedPreferenceRepository>(),
        scope.get<AccountRepository>(),
        scope.get<BiometricDisableUseCase>(),
        scope.get<FirebaseCrashlytics>(),
        scope.get<TaggingRepository>(),
    )
}
