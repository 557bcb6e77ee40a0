/*
 * Registers the refresh-data and dynamic-features graph in a Koin module. invoke serves as the
 * module declaration, so the definitions are added when the module is built. The view model, use
 * cases and repositories are factories rebuilt on each lookup, while the data sources and the
 * feature provider are singles kept for the container's lifetime.
 */
package com.base.framework.di

import com.base.data.datasources.InitDynamicFeaturesDataSource
import com.base.data.repositories.impl.InitDynamicFeaturesRepositoryImpl
import com.base.framework.datasources.impl.InitDynamicFeaturesDataSourceImpl
import com.base.data.datasources.RefreshDataSource
import com.base.domain.repository.InitDynamicFeaturesRepository
import com.base.domain.repository.RefreshDataRepository
import com.base.domain.usecases.InitDynamicFeaturesUseCase
import com.base.domain.usecases.RefreshDataUseCase
import com.base.features.FeatureProvider
import com.base.view.viewmodel.RefreshDataViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

@Suppress("ClassName")
internal object RefreshDataModuleInit : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.apply {
            // Both constructor arguments are resolved by their inferred types, from this module or
            // from others loaded alongside it.
            factory { RefreshDataViewModel(get(), get()) }

            factory<RefreshDataUseCase> { RefreshDataUseCase(get(), get()) }

            factory<RefreshDataRepository> { RefreshDataRepository(get()) }

            // singleOf resolves RefreshDataSource's constructor parameters through Koin and keeps
            // one instance.
            singleOf(::RefreshDataSource)

            factory<InitDynamicFeaturesUseCase>(definition = RefreshInitDynamicFeaturesUseCaseFactory)

            factory<InitDynamicFeaturesRepository>(definition = RefreshInitDynamicFeaturesRepositoryFactory)

            single<InitDynamicFeaturesDataSource>(definition = RefreshInitDynamicFeaturesDataSourceFactory)

            // The single's type is inferred from the return type of the definition object.
            single(definition = RefreshFeatureProviderFactory)
        }
    }
}

/**
 * module() runs RefreshDataModuleInit on the new Module at once, so this value already holds every
 * definition when it is first read.
 */
val refreshDataModules = module(moduleDeclaration = RefreshDataModuleInit)
