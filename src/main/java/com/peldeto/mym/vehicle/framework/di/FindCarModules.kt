package com.peldeto.mym.vehicle.framework.di

import com.base.data.datasources.CarLocationDataSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Modules FindMyCarFragment loads: its view model, the find-car repository and use cases, and the
 * data source of the car's saved locations.
 */
val vmFindCarModules = module {
    viewModel { FindMyCarViewModelDefinition(this, it) }
}

val domainFindCarModules = module(moduleDeclaration = FindCarDomainModule)

val dataFindCarModules = module {
    factory<CarLocationDataSource> { CarLocationDataSourceDefinition(this, it) }
}
