/*
 * Two Koin modules: one builds MockViewModel from five dependencies that Koin resolves by type,
 * the other registers AddPromotedServiceUseCase.
 */
package com.base.framework.di

import com.base.domain.usecases.AddPromotedServiceUseCase
import com.base.view.debug.MockViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val vmActivityModules = module {
    /* Activities ViewModel */
    viewModel {
        MockViewModel(
            getSelectedCarUseCase = get(), contractRepository = get(), updateCarInDBUseCase = get(),
            addConnectedServiceUseCase = get(), addPromotedServiceUseCase = get()
        )
    }
}

val domainMockModule = module {
    // A factory creates a new instance on every injection instead of sharing one.
    factory { AddPromotedServiceUseCase(get()) }
}
