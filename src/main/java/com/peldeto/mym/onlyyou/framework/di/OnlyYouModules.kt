/*
 * Wires the Only You feature into Koin dependency injection through three modules: data, domain
 * and view models. Data sources, DAOs and repositories are singletons, use cases are built again
 * on each request, and view models come from Koin's view model support. Each get() resolves a
 * constructor argument by its expected type when the instance is first needed, so declaration
 * order does not matter. A type that no loaded module registers fails only then, at runtime.
 */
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
import com.peldeto.mym.onlyyou.domain.usecases.GetOnlyYouAccessoriesLocalDataUseCase
import com.peldeto.mym.onlyyou.domain.usecases.GetOnlyYouAccessoriesUseCase
import com.peldeto.mym.onlyyou.domain.usecases.GetOnlyYouPrivilegeUseCase
import com.peldeto.mym.onlyyou.domain.usecases.GetOnlyYouRentDataUseCase
import com.peldeto.mym.onlyyou.domain.usecases.GetOnlyYouValetUseCase
import com.peldeto.mym.onlyyou.domain.usecases.IsOnlyYouMemberUseCase
import com.peldeto.mym.onlyyou.domain.usecases.SaveOnlyYouAccessoriesDataUseCase
import com.peldeto.mym.onlyyou.data.repository.impl.OnlyYouRepositoryImpl
import com.peldeto.mym.onlyyou.domain.repositories.OnlyYouRepository
import com.peldeto.mym.onlyyou.view.viewmodel.OnlyYouAccessoriesViewModel
import com.peldeto.mym.onlyyou.view.viewmodel.OnlyYouPrivilegeViewModel
import com.peldeto.mym.onlyyou.view.viewmodel.OnlyYouRentViewModel
import com.peldeto.mym.onlyyou.view.viewmodel.OnlyYouValetViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import com.peldeto.mym.onlyyou.framework.datasources.impl.OnlyYouLocalDataSourceImpl
import org.koin.dsl.module
import com.base.data.repositories.impl.loyalty.LoyaltyContentRepositoryImpl
import com.base.domain.repository.loyalty.LoyaltyContentRepository
import com.base.domain.usecases.loyalty.SaveLoyaltyContentDataUseCase
import com.base.domain.usecases.loyalty.GetLoyaltyContentAllServicesLocalDataUseCase

/**
 * Every definition here is a single, so all consumers share one lazily created instance per
 * container. Because the data sources and repositories are declared under their interface types,
 * only those interfaces can be injected, not the Impl classes.
 */
val dataOnlyYouModule = module {

    single<LoyaltyDataSource> { LoyaltyDataSourceImpl(get(), get(), get()) }

    single<LoyaltyLocalDataSource> { LoyaltyLocalDataSourceImpl(get()) }

    single<LoyaltyContentRepository> { LoyaltyContentRepositoryImpl(get(), get()) }

    single { LoyaltyContentDAO(get()) }
    single { LoyaltyAccessoriesDAO(get()) }

    single<OnlyYouRepository> { OnlyYouRepositoryImpl(get()) }

    // Both arguments are resolved from the parameter types of OnlyYouLocalDataSourceImpl. As a
    // single, any state it keeps is shared by every use case that receives it.
    single<OnlyYouLocalDataSource> {
        OnlyYouLocalDataSourceImpl(
            get(),
            get()
        )
    }
}

/**
 * Factories give each injection point its own use case instance, so view models never share a use
 * case object through Koin.
 */
val domainOnlyYouModule = module {
    factory<GetLoyaltyContentAllServicesDataUseCase> { GetLoyaltyContentAllServicesDataUseCase(get(),get(),get(),get(), get(), get(), get()) }
    factory { SaveLoyaltyContentDataUseCase(get()) }
    factory { GetLoyaltyContentAllServicesLocalDataUseCase(get()) }
    // bind adds the interface as a second type, so this factory answers requests for both the
    // concrete class and IGetLoyaltyAccessoriesLocalDataUseCase. The save and member use cases
    // below follow the same pattern.
    factory { GetOnlyYouAccessoriesLocalDataUseCase(get()) } bind IGetLoyaltyAccessoriesLocalDataUseCase::class
    factory { SaveOnlyYouAccessoriesDataUseCase(get()) } bind ISaveLoyaltyAccessoriesDataUseCase::class

    // A typed factory registers only the interface, so a request for the concrete
    // GetBrandContactNumberUseCase or GetDocumentLinkUseCase finds no definition.
    factory<IGetBrandContactNumberUseCase> { GetBrandContactNumberUseCase(get()) }
    factory<IGetDocumentLinkUseCase> { GetDocumentLinkUseCase(get(),get()) }

    factory { IsOnlyYouMemberUseCase(get()) } bind IIsOnlyYouMemberUseCase::class
    factory { GetOnlyYouRentDataUseCase(get(), get()) }
    factory { GetOnlyYouPrivilegeUseCase(get(), get()) }
    factory { GetOnlyYouValetUseCase(get(), get()) }
    factory { GetOnlyYouAccessoriesUseCase(get(), get()) }
}

/**
 * View models of the Only You cards and bottom sheets (rent, privilege, valet, accessories).
 */
val vmOnlyYouModules = module {
    // viewModel ties each instance to the requesting ViewModelStoreOwner, so it survives
    // configuration changes. Its use cases are resolved once, when the view model is created.
    viewModel { OnlyYouRentViewModel(get(), get()) }
    viewModel { OnlyYouPrivilegeViewModel(get(), get(), get()) }
    viewModel { OnlyYouValetViewModel(get()) }
    viewModel { OnlyYouAccessoriesViewModel(get(), get(), get()) }
}
