package com.base.authentication.framework.di

import com.base.authentication.data.repository.AccountRepositoryImpl
import com.base.authentication.data.repository.RefreshTokenRepositoryImpl
import com.base.authentication.data.repository.TokenDataStoreRepositoryImpl
import com.base.authentication.domain.repository.AccountRepository
import com.base.authentication.domain.repository.RefreshTokenRepository
import com.base.authentication.domain.repository.TokenStorageRepository
import com.base.authentication.domain.usecases.AuthenticateUserUseCase
import com.base.authentication.domain.usecases.ClearTokensUseCase
import com.base.authentication.domain.usecases.CreateUserAccountUseCase
import com.base.authentication.domain.usecases.GetCVSTokenUseCase
import com.base.authentication.domain.usecases.GetCatTokenUseCase
import com.base.authentication.domain.usecases.GetMyMTokenUseCase
import com.base.authentication.domain.usecases.GetTokenHeaderUseCase
import com.base.authentication.domain.usecases.GetTokensUseCase
import com.base.authentication.domain.usecases.GetUserDataUseCase
import com.base.authentication.domain.usecases.LogoutUserUseCase
import com.base.authentication.domain.usecases.RefreshTokensUseCase
import com.base.authentication.domain.usecases.StoreTokensUseCase
import com.base.authentication.domain.usecases.UpdateLoginUseCase
import com.base.authentication.domain.usecases.UpdatePasswordUseCase
import com.base.domain.usecases.CheckDSCarWarningUseCase
import com.base.domain.usecases.pims.GetCoordinatesUseCase
import com.base.domain.usecases.pims.GetTrustedPhoneNumberUseCase
import com.base.domain.usecases.pims.IsAccountLockedUseCase
import com.base.domain.usecases.pims.IsDeviceActivatedUseCase
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val domainAuthenticationModules: Module = module {
    // single: one shared LogoutUserUseCase. Its dependencies, factory ones included, are resolved
    // once when it is first created and then kept for as long as this Koin context lives.
    single {
        LogoutUserUseCase(
            get(),
            get(),
            get(),
            get(named("authorizationApi")),
            get(named("pimsRefreshTokenAPI")),
            get()
        )
    }

    factory {
        AuthenticateUserUseCase(
            get(),
            get(),
            get<StoreTokensUseCase>(),
            get<GetUserDataUseCase>(),
            get<IsDeviceActivatedUseCase>()
        )
    }

    factory {
        GetUserDataUseCase(get(), get(), get())
    }

    // This qualifier must match the RefreshTokenRepository definition of the same name below. Koin
    // keys definitions by type plus qualifier, so the same string on two types doesn't clash.
    // Renaming only one side fails when the use case is resolved, not at startup.
    factory<RefreshTokensUseCase>(named("refreshTokenWithCVS")) {
        RefreshTokensUseCase(get(named("refreshTokenWithCVS")))
    }

    factory<RefreshTokensUseCase>(named("refreshTokenWithPIMS")) {
        RefreshTokensUseCase(get(named("refreshTokenWithPIMS")))
    }

    // No unqualified GetTokenHeaderUseCase is defined here, so callers must ask for one of these
    // three names.
    factory<GetTokenHeaderUseCase>(named("headerForCVSToken")) {
        GetTokenHeaderUseCase(get<GetCVSTokenUseCase>())
    }

    factory<GetTokenHeaderUseCase>(named("headerForMYMToken")) {
        GetTokenHeaderUseCase(get<GetMyMTokenUseCase>())
    }

    factory<GetTokenHeaderUseCase>(named("headerForCATToken")) {
        GetTokenHeaderUseCase(get<GetCatTokenUseCase>())
    }

    // Declaration order doesn't matter: factories resolve their dependencies when requested, so
    // GetTokensUseCase, defined below, is still found.
    factory {
        GetCatTokenUseCase(get(), get<GetTokensUseCase>())
    }

    factory {
        GetMyMTokenUseCase(get<GetTokensUseCase>())
    }

    factory {
        GetTokensUseCase(get(), get<GetUserDataUseCase>())
    }

    factory {
        GetCVSTokenUseCase(get(), get<GetTokensUseCase>())
    }

    factory {
        StoreTokensUseCase(get(), get<GetUserDataUseCase>())
    }

    factory {
        ClearTokensUseCase()
    }

    factory {
        CreateUserAccountUseCase(get(), get(named("pimsManagementAPI")))
    }

    factory {
        UpdatePasswordUseCase(
            get(),
            get(named("pimsManagementAPI")),
            get(),
            get(named("authorizationApi"))
        )
    }

    factory {
        UpdateLoginUseCase(
            get(),
            get(named("pimsManagementAPI")),
            get(),
            get(named("authorizationApi"))
        )
    }

    factory {
        IsDeviceActivatedUseCase(get())
    }

    factory {
        GetTrustedPhoneNumberUseCase(get())
    }

    factory {
        IsAccountLockedUseCase(get())
    }

    factory {
        GetCoordinatesUseCase(get(), get())
    }

    factory {
        CheckDSCarWarningUseCase(get(), get())
    }

    factory<AccountRepository> {
        AccountRepositoryImpl(get(named("pimsManagementAPI")))
    }

    // Token storage backed by the legacy data store
    factory<TokenStorageRepository>(named("legacyTokenStorageRepository")) {
        TokenDataStoreRepositoryImpl(
            get(named("legacyDataStoreName")),
            get(),
            get(),
            get()
        )
    }

    // This is the unqualified default. A plain get<TokenStorageRepository>() resolves here and
    // never to the legacy definition above, which only a named lookup reaches.
    factory<TokenStorageRepository> {
        TokenDataStoreRepositoryImpl(get(), get(), get(), get())
    }

    factory<RefreshTokenRepository>(named("refreshTokenWithCVS")) {
        RefreshTokenRepositoryImpl(get(named("refreshTokenAPI")), get())
    }

    factory<RefreshTokenRepository>(named("refreshTokenWithPIMS")) {
        RefreshTokenRepositoryImpl(get(named("pimsRefreshTokenAPI")), get())
    }
}
