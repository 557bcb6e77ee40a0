/*
 * Koin factory lambda that resolves eleven dependencies from the current scope and passes them
 * positionally to the AuthenticateUserUseCase constructor.
 */
package com.base.authentication.framework.di

import com.base.authentication.domain.repository.AccountRepository
import com.base.authentication.domain.usecases.AuthenticateUserUseCase
import com.base.authentication.domain.usecases.GetUserDataUseCase
import com.base.authentication.domain.usecases.LogoutUserUseCase
import com.base.authentication.domain.usecases.RefreshTokensUseCase
import com.base.domain.repository.TripCategoryRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.PropagateErrorUseCase
import com.base.domain.usecases.PushAnalyticsTagUseCase
import com.base.domain.usecases.preference.GetUserPreferenceUseCase
import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase
import com.base.utils.AppUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal val AuthenticateUserUseCaseFactory: Scope.(ParametersHolder) -> AuthenticateUserUseCase =
    {
        val accountRepository: AccountRepository = get()
        val refreshTokenRepository: RefreshTokensUseCase =
            get(named("refreshTokenWithCVS"))
        val disconnectUser: UserRepository = get()
        val logoutUserUseCase: LogoutUserUseCase = get()
        val getUserPreferenceUseCase: GetUserPreferenceUseCase = get()
        val updateUserPreferenceUseCase: UpdateUserPreferenceUseCase = get()
        val appUtils: AppUtils = get()
        val getUserDataUseCase: GetUserDataUseCase = get()
        val tripCategoryRepository: TripCategoryRepository = get()
        val propagateErrorUseCase: PropagateErrorUseCase = get()
        val pushAnalyticsTagUseCase: PushAnalyticsTagUseCase = get()
        AuthenticateUserUseCase(
            accountRepository,
            refreshTokenRepository,
            disconnectUser,
            logoutUserUseCase,
            appUtils,
            getUserPreferenceUseCase,
            updateUserPreferenceUseCase,
            getUserDataUseCase,
            tripCategoryRepository,
            propagateErrorUseCase,
            pushAnalyticsTagUseCase
        )
    }
