/*
 * Declares a Koin module that supplies the two reset-button screen view models, each wired to use
 * cases resolved from the container: the first takes seven, and the confirmation one takes only
 * the email lookup.
 */
package com.base.framework.di

import com.base.domain.usecases.CarInfoFragmentUseCase
import com.base.domain.usecases.DeleteOrderVehicleUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.domain.usecases.GetUserEmailUseCase
import com.base.domain.usecases.IsNonCancelableContractUseCase
import com.base.domain.usecases.ResetButtonGetContractsUseCase
import com.base.domain.usecases.ResetContractForVehicleUseCase
import com.base.domain.usecases.ccl.GetOTPCodeWithPinUseCase
import com.base.view.viewmodel.ResetButtonConfirmationFragmentViewModel
import com.base.view.viewmodel.ResetButtonFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val vmResetButtonModules = module {
    // viewModel ties each instance to the requesting screen's Android ViewModel store, so it
    // survives configuration changes instead of being rebuilt per lookup.
    viewModel {
        // Arguments are positional, so their order must match the constructor's parameter order,
        // and each listed use case needs its own binding in a loaded module.
        ResetButtonFragmentViewModel(
            get<ResetButtonGetContractsUseCase>(),
            get<GetSelectedCarUseCase>(),
            get<DeleteOrderVehicleUseCase>(),
            get<CarInfoFragmentUseCase>(),
            get<ResetContractForVehicleUseCase>(),
            get<IsNonCancelableContractUseCase>(),
            get<GetOTPCodeWithPinUseCase>(),
        )
    }
    viewModel {
        ResetButtonConfirmationFragmentViewModel(
            get<GetUserEmailUseCase>()
        )
    }
}
