/*
 * Koin wiring for the car info screen, kept as two modules: one holds its view model and the other
 * the use cases registered as factories. A Koin module that resolves a type must be loaded
 * together with the modules defining its dependencies.
 */
package com.base.framework.di

import com.base.domain.usecases.CarInfoFragmentUseCase
import com.base.domain.usecases.DeleteOrderVehicleUseCase
import com.base.domain.usecases.GetDistanceToKmUseCase
import com.base.domain.usecases.GetSavedDistanceUnitUseCase
import com.base.domain.usecases.IsVehicleDocumentationShownUseCase
import com.base.view.viewmodel.CarInfoFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val vmCarInfoFragmentModules = module {
    // Arguments bind by position in the constructor's order.
    viewModel {
        // Nineteen get() calls; a new constructor parameter needs one more here.
        CarInfoFragmentViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
}

/**
 * Factories, so each injection builds a new use case instance.
 */
val domainCarInfoFragmentModules = module {
    factory { CarInfoFragmentUseCase(get(), get(), get()) }
    factory { DeleteOrderVehicleUseCase(get(), get()) }
    factory { IsVehicleDocumentationShownUseCase(get()) }
    factory { GetSavedDistanceUnitUseCase(get()) }
    factory { GetDistanceToKmUseCase(get()) }
}
