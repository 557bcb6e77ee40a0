/*
 * Registers the sign-in feature with Koin as three modules (use cases, repositories and data
 * sources, view models), joined into one list at the end. Koin resolves each get() only when an
 * instance is requested, so a definition in one module can depend on one declared in another as
 * long as all three are loaded together. The string qualifiers "refreshTokenWithCVS" and
 * "refreshTokenWithPIMS" recur across use case, repository and data source definitions, and they
 * link each renewal path. Most definitions are factories that build a fresh instance per request;
 * a few are singles shared for the life of the container.
 */
package com.base.authentication.framework.di

import com.base.authentication.data.datasources.PimsAuthentManagerDataSource
import com.base.authentication.data.datasources.RefreshTokenDataSource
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
import com.base.authentication.framework.datasources.impl.BORefreshTokenWithCVSTokenDataSourceImpl
import com.base.authentication.framework.network.RefreshTokenWithCVSRestToken
import com.base.authentication.framework.network.TokenAuthenticator
import com.base.authentication.view.viewmodel.ConnectionViewModel
import com.base.authentication.view.viewmodel.CreateAccountViewModel
import com.base.authentication.view.viewmodel.UpdatePasswordViewModel
import com.base.domain.usecases.CheckDSCarWarningUseCase
import com.base.domain.usecases.pims.GetCoordinatesUseCase
import com.base.domain.usecases.pims.GetTrustedPhoneNumberUseCase
import com.base.domain.usecases.pims.IsAccountLockedUseCase
import com.base.domain.usecases.pims.IsDeviceActivatedUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module


/**
 * Use cases of the sign-in; the named definitions are the only way to reach the CVS, MyM and CAT
 * variants of the same type.
 */
val domainAuthenticationModules: Module = module {
    // As a single, it is built on the first request only, so parameters passed in later requests
    // are ignored.
    single<LogoutUserUseCase> { LogoutUserUseCaseFactory(this, it) }
    factory<AuthenticateUserUseCase> { AuthenticateUserUseCaseFactory(this, it) }
    factory<GetUserDataUseCase> { GetUserDataUseCaseFactory(this, it) }
    // The first argument is resolved under the same qualifier as this definition, so it gets the
    // CVS-renewal variant of its type; the other two arguments use unqualified definitions.
    factory<RefreshTokensUseCase>(named("refreshTokenWithCVS")) {
        RefreshTokensUseCase(get(named("refreshTokenWithCVS")), get(), get())
    }
    factory<RefreshTokensUseCase>(named("refreshTokenWithPIMS")) {
        RefreshTokensUseCase(get(named("refreshTokenWithPIMS")), get(), get())
    }
    // The three header definitions differ only in their TokenType, and the qualifier alone picks
    // which one a caller gets; an unqualified get<GetTokenHeaderUseCase>() matches none of them.
    factory<GetTokenHeaderUseCase>(named("headerForCVSToken")) {
        GetTokenHeaderUseCase(GetTokenHeaderUseCase.TokenType.CVS)
    }
    factory<GetTokenHeaderUseCase>(named("headerForMYMToken")) {
        GetTokenHeaderUseCase(GetTokenHeaderUseCase.TokenType.MYM)
    }
    factory<GetTokenHeaderUseCase>(named("headerForCATToken")) {
        GetTokenHeaderUseCase(GetTokenHeaderUseCase.TokenType.CAT)
    }
    factory { GetCatTokenUseCase(get()) }
    // The explicit type argument resolves the unqualified GetTokensUseCase defined on the next
    // line.
    factory { GetMyMTokenUseCase(get<GetTokensUseCase>()) }
    factory { GetTokensUseCase(get(), get()) }
    // Each ...Factory function receives the Koin scope and the call's parameters, so the
    // dependencies of these use cases are chosen inside those functions rather than here.
    factory<GetCVSTokenUseCase> { GetCVSTokenUseCaseFactory(this, it) }
    factory<StoreTokensUseCase> { StoreTokensUseCaseFactory(this, it) }
    factory<ClearTokensUseCase> { ClearTokensUseCaseFactory(this, it) }
    factory<CreateUserAccountUseCase> { CreateUserAccountUseCaseFactory(this, it) }
    factory<UpdatePasswordUseCase> { UpdatePasswordUseCaseFactory(this, it) }
    factory<UpdateLoginUseCase> { UpdateLoginUseCaseFactory(this, it) }
    factory<IsDeviceActivatedUseCase> { IsDeviceActivatedUseCaseFactory(this, it) }
    factory<GetTrustedPhoneNumberUseCase> { GetTrustedPhoneNumberUseCaseFactory(this, it) }
    factory<IsAccountLockedUseCase> { IsAccountLockedUseCaseFactory(this, it) }
    factory<GetCoordinatesUseCase> { GetCoordinatesUseCaseFactory(this, it) }
    factory<CheckDSCarWarningUseCase> { CheckDSCarWarningUseCaseFactory(this, it) }
}

/**
 * Repositories and data sources of the sign-in: the account through PIMS, and the two ways the
 * tokens are renewed (through PIMS, or through the back office with the CVS token).
 */
val dataAuthenticationModules: Module = module {
    factory<AccountRepository> { AccountRepositoryFactory(this, it) }
    factory<PimsAuthentManagerDataSource> { PimsAuthentManagerDataSourceFactory(this, it) }
    // The unqualified default keeps the tokens in the app preferences; the secure one keeps them
    // in the encrypted preferences.
    factory<TokenStorageRepository> { TokenStorageRepositoryFactory(this, it) }
    // Reachable only by this qualifier; a plain get() of TokenStorageRepository always returns the
    // default from the line above.
    factory<TokenStorageRepository>(named("secureTokenStorageRepository")) { SecureTokenStorageRepositoryFactory(this, it) }
    // The repository and use case definitions carry the same two qualifier strings, so renaming
    // one string means renaming it everywhere it appears, including in the authenticators below.
    factory<RefreshTokenDataSource>(named("refreshTokenWithPIMS")) { RefreshTokenDataSourceFactory(this, it) }
    factory<RefreshTokenDataSource>(named("refreshTokenWithCVS")) {
        // All four dependencies are unqualified, so any that resolve to TokenStorageRepository get
        // the non-secure default.
        BORefreshTokenWithCVSTokenDataSourceImpl(get(), get(), get(), get())
    }
    factory<RefreshTokenRepository>(named("refreshTokenWithCVS")) { RefreshTokenRepositoryCvsFactory(this, it) }
    factory<RefreshTokenRepository>(named("refreshTokenWithPIMS")) { RefreshTokenRepositoryPimsFactory(this, it) }
    // One REST service instance is shared by everything that injects it.
    single<RefreshTokenWithCVSRestToken> { CvsRefreshTokenServiceFactory(this, it) }
    // Back-office v2 calls are signed with the MyMarque token, renewed with the CVS token; the
    // CVS renewal call itself is signed with the CVS token, renewed through PIMS.
    single<TokenAuthenticator>(named("tokenAuthenticatorForMYMToken")) {
        // As a single, one authenticator per qualifier is shared by every client that injects it;
        // its renewal qualifier and its header qualifier must be changed together, or it would
        // renew one token and sign with another.
        TokenAuthenticator(
            get(named("refreshTokenWithCVS")),
            get(),
            get(named("headerForMYMToken")),
            get(),
            get(),
            get(),
            get(),
            "MyM"
        )
    }
    single<TokenAuthenticator>(named("tokenAuthenticatorForCVSToken")) {
        // Same constructor shape as the MyM authenticator: only the renewal qualifier, the header
        // qualifier and the "CVS" label differ.
        TokenAuthenticator(
            get(named("refreshTokenWithPIMS")),
            get(),
            get(named("headerForCVSToken")),
            get(),
            get(),
            get(),
            get(),
            "CVS"
        )
    }
}

/**
 * View models go through Koin's viewModel DSL, so their lifetime follows the Android owner that
 * requests them.
 */
val vmAuthenticationModules: Module = module {
    viewModel<ConnectionViewModel> { ConnectionViewModelFactory(this, it) }
    // Takes one unqualified dependency, resolved from the definitions loaded alongside this
    // module.
    viewModel { CreateAccountViewModel(get()) }
    viewModel { UpdatePasswordViewModel(get()) }
}

/**
 * Every module of the sign-in, as LoadBaseModules loads them.
 */
val authenticationModules: List<Module> = listOf(
    domainAuthenticationModules,
    dataAuthenticationModules,
    vmAuthenticationModules
)
