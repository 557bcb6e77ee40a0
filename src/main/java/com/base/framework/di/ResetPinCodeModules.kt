/*
 * Declares Koin modules for resetting the PIN code: one provides the use case, the other builds
 * the form view model from five injected dependencies.
 */
package com.base.framework.di

import com.base.domain.usecases.ccl.ResetCodePinUseCase
import com.base.view.viewmodel.ResetCodePinFormFragmentViewmodel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val domainResetPinCode = module {
    // A factory gives each injection its own new use case instance.
    factory {
        ResetCodePinUseCase(
            get(),
        )
    }
}

val vmResetPinCodeModules = module {
    viewModel {
        ResetCodePinFormFragmentViewmodel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
