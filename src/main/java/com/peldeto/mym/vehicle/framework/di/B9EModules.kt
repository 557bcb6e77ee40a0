package com.peldeto.mym.vehicle.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.peldeto.mym.Parameters
import com.peldeto.mym.vehicle.data.repository.impl.B9ERepositoryImpl
import com.peldeto.mym.vehicle.domain.repository.B9ERepository
import com.peldeto.mym.vehicle.domain.usecases.GetB9EWebUrlUseCase
import com.peldeto.mym.vehicle.view.viewmodel.B9EFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Modules B9EFragment loads; it unloads the view model module when it stops.
 */
val vmB9EModules = module {
    viewModel { B9EFragmentViewModel(get<GetB9EWebUrlUseCase>(), get<GetCurrentBrandUseCase>()) }
}

val domainB9EModules = module {
    factory {
        GetB9EWebUrlUseCase(
            get<B9ERepository>(),
            get<CultureConfigurationRepository>(),
            get<CarRepository>()
        )
    }
}

val dataB9EModules = module {
    factory<B9ERepository> { B9ERepositoryImpl(get<Parameters>()) }
}
