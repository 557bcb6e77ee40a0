package com.base.framework.di

import com.base.domain.usecases.GetCarBtaContractMappingUseCase
import com.base.domain.usecases.contract.GetUserContractUseCase
import com.base.domain.usecases.utility.GetCarListUseCase
import com.base.view.viewmodel.CardOnlyYouFragmentViewModel
import com.base.view.viewmodel.ClubCGUFragmentViewModel
import com.base.view.viewmodel.HomeFragmentViewModel
import com.base.view.viewmodel.HubAppFragmentViewModel
import com.base.view.viewmodel.WebviewOffersActivityViewModel
import com.base.view.viewmodel.mynotifications.WhatsNewViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each viewModel definition gives one instance per ViewModelStoreOwner, and every get() is
 * resolved by parameter type when that owner first asks for it.
 */
val vmHomeFragmentModules = module {
    viewModel { HomeFragmentViewModel(get(),get(), get()) }

    viewModel { WhatsNewViewModel(get(), get()) }

    viewModel {
        ClubCGUFragmentViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        // Resolution fails at creation time unless a module that defines this use case has already
        // been loaded.
        CardOnlyYouFragmentViewModel(get<GetUserContractUseCase>())
    }

    viewModel {
        HubAppFragmentViewModel(get<GetCarBtaContractMappingUseCase>())
    }
    viewModel {
        WebviewOffersActivityViewModel(get<GetUserContractUseCase>(),get<GetCarListUseCase>())
    }
}
