/*
 * Declares Koin modules that build the connected-services view models and domain use cases. Each
 * get() resolves a constructor argument by its type from the loaded modules, so any module
 * supplying those types must be loaded too, or creation fails at runtime. Use cases are registered
 * with factory, so every injection gets a new instance.
 */
package com.base.framework.di

import com.base.domain.usecases.GetMyServicesListUseCase
import com.base.domain.usecases.GetServiceDiscoverPriceUseCase
import com.base.domain.usecases.GetServiceToDiscoverListUseCase
import com.base.view.viewmodel.ConnectedServicesDetailSharedViewModel
import com.base.view.viewmodel.ConnectedServicesViewModel
import com.base.view.viewmodel.ContractDetailViewModel
import com.base.view.viewmodel.GuidePlaceHolderRefactoFragmentViewModel
import com.base.view.viewmodel.GuideRefactoFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val vmConnectedServicesViewModules =
    module {
        viewModel {
            // The four arguments are resolved when the view model is first created, not when the
            // module is loaded.
            ConnectedServicesViewModel(
                get(),
                get(),
                get(),
                get(),
            )
        }
    }

val vmGuideRefactoFragment =
    module {
        viewModel {
            GuideRefactoFragmentViewModel()
        }
    }

val vmGuidePlaceHolderFragmentModules =
    module {
        viewModel {
            GuidePlaceHolderRefactoFragmentViewModel()
        }
    }

val vmContractDetailFragment =
    module {
        viewModel {
            // Arguments are matched by parameter type, so two parameters of one type receive the
            // same binding.
            ContractDetailViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
    }

val vmContractDetailActivity =
    module {
        viewModel {
            ConnectedServicesDetailSharedViewModel()
        }
    }
// Domain Module
val domainConnectedServices =
    module {
        factory { GetMyServicesListUseCase(get(), get(), get(), get()) }
        factory { GetServiceToDiscoverListUseCase(get(), get(), get()) }
        factory { GetServiceDiscoverPriceUseCase() }
    }
