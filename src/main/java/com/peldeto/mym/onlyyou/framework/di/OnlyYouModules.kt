package com.peldeto.mym.onlyyou.framework.di

import com.base.data.datasources.loyalty.LoyaltyDataSource
import com.base.data.datasources.loyalty.LoyaltyLocalDataSource
import com.base.domain.usecases.loyalty.GetLoyaltyContentAllServicesDataUseCase
import com.base.features.loyalty.usecases.IGetBrandContactNumberUseCase
import com.base.features.loyalty.usecases.IGetDocumentLinkUseCase
import com.base.features.loyalty.usecases.IGetLoyaltyAccessoriesLocalDataUseCase
import com.base.features.loyalty.usecases.IIsOnlyYouMemberUseCase
import com.base.features.loyalty.usecases.ISaveLoyaltyAccessoriesDataUseCase
import com.base.framework.datasources.impl.loyalty.LoyaltyDataSourceImpl
import com.base.framework.datasources.impl.loyalty.LoyaltyLocalDataSourceImpl
import com.peldeto.bouser.mym.dao.LoyaltyAccessoriesDAO
import com.peldeto.bouser.mym.dao.LoyaltyContentDAO
import com.peldeto.mym.onlyyou.data.datasources.OnlyYouLocalDataSource
import com.peldeto.mym.onlyyou.domain.usecases.GetBrandContactNumberUseCase
import com.peldeto.mym.onlyyou.domain.usecases.GetDocumentLinkUseCase
import com.peldeto.mym.onlyyou.domain.usecases.GetLoyaltyAccessoriesLocalDataUseCase
import com.peldeto.mym.onlyyou.domain.usecases.IsOnlyYouMemberUseCase
import com.peldeto.mym.onlyyou.domain.usecases.SaveLoyaltyAccessoriesDataUseCase
import com.peldeto.mym.onlyyou.framework.datasources.impl.OnlyYouLocalDataSourceImpl
import org.koin.dsl.module

/**
 * Singles are created lazily on first request, so the order of definitions here does not matter.
 */
val dataOnlyYouModule = module {

    single<LoyaltyDataSource> { LoyaltyDataSourceImpl(get(), get(), get()) }

    single<LoyaltyLocalDataSource> { LoyaltyLocalDataSourceImpl(get()) }

    // Declared as single, so every data source receives the same DAO instance.
    single { LoyaltyContentDAO(get()) }
    single { LoyaltyAccessoriesDAO(get()) }

    single<OnlyYouLocalDataSource> {
        OnlyYouLocalDataSourceImpl(
            get(),
            get()
        )
    }
}

/**
 * Factories build a new use case on every injection, so no instance is shared between callers.
 */
val domainOnlyYouModule = module {
    // Each get() is resolved by the matching constructor parameter type, so all seven types must
    // be defined in a loaded module, or creating this use case fails at runtime rather than at
    // compile time.
    factory<GetLoyaltyContentAllServicesDataUseCase> { GetLoyaltyContentAllServicesDataUseCase(get(),get(),get(),get(), get(), get(), get()) }
    factory<IGetLoyaltyAccessoriesLocalDataUseCase> { GetLoyaltyAccessoriesLocalDataUseCase(get()) }
    factory<ISaveLoyaltyAccessoriesDataUseCase> { SaveLoyaltyAccessoriesDataUseCase(get()) }

    factory<IGetBrandContactNumberUseCase> { GetBrandContactNumberUseCase(get()) }
    factory<IGetDocumentLinkUseCase> { GetDocumentLinkUseCase(get(),get()) }

    factory<IIsOnlyYouMemberUseCase> { IsOnlyYouMemberUseCase(get())}
}
