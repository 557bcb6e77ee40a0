/*
 * Declares the Koin modules for the dashboard tab: a domain module that builds the dashboard,
 * trip-filter and invalid-trip use cases, and a data module that provides the BTA trips sources
 * and repository. The domain definitions request BTATripsRepository, which only the data module
 * binds, so getDashboardTabModules and dashboardTabModules always hand out both modules together.
 * Definitions resolve only when requested, so a missing binding fails at injection time rather
 * than at load.
 */
package com.base.framework.di

import com.base.domain.repository.BTATripsRepository
import com.base.domain.repository.CarProtocolRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.MymUserCarBOEligibilityRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.TripCategoryRepository
import com.base.domain.repository.TripsProviderRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.DashboardTabFragmentUseCase
import com.base.domain.usecases.FilterTripsUseCase
import com.base.domain.usecases.GetNewTripsObservableUseCase
import com.base.domain.usecases.dashboardtab.CheckInvalidTripsAndTripYearUseCase
import org.koin.core.module.Module
import org.koin.dsl.module
import com.base.data.repositories.impl.BTATripsRepositoryImpl

val domainDashboardTabFragmentModules = module {
  // factory builds a new DashboardTabFragmentUseCase on every injection; the locals are passed by
  // position, so their order must follow the constructor's parameter order.
  factory {
	val userRepository = get<UserRepository>()
	val carRepository = get<CarRepository>()
	val tripCategoryRepository = get<TripCategoryRepository>()
	val tripsProviderRepository = get<TripsProviderRepository>()
	val resourcesRepository = get<ResourcesRepository>()
	val mymUserCarBOEligibilityRepository = get<MymUserCarBOEligibilityRepository>()
	val sharedPreferenceRepository = get<SharedPreferenceRepository>()
	val btaTripsRepository = get<BTATripsRepository>()
	val getNewTripsObservableUseCase = get<GetNewTripsObservableUseCase>()
	val filterTripsUseCase = get<FilterTripsUseCase>()
	val carProtocolRepository = get<CarProtocolRepository>()

	DashboardTabFragmentUseCase(
	  userRepository,
	  carRepository,
	  tripCategoryRepository,
	  tripsProviderRepository,
	  resourcesRepository,
	  mymUserCarBOEligibilityRepository,
	  sharedPreferenceRepository,
	  btaTripsRepository,
	  getNewTripsObservableUseCase,
	  filterTripsUseCase,
	  carProtocolRepository
	)
  }

  factory {
	// Each bare get() takes its type from the matching constructor parameter.
	FilterTripsUseCase(
	  get(),
	  get()
	)
  }
  factory {
	CheckInvalidTripsAndTripYearUseCase(
	  get(),
	  get(),
	  get()
	)
  }
}

val dataDashboardTabFragmentModules = module {
  dataDashboardTabFragmentModulesDeclaration()
}

fun getDashboardTabModules(): List<Module> {
  return listOf(domainDashboardTabFragmentModules, dataDashboardTabFragmentModules)
}

/**
 * Car (BTA) trips read from the back office and kept in the local database, for the dashboard's
 * trip list.
 */
private fun Module.dataDashboardTabFragmentModulesDeclaration() {
  single(definition = BTATripsBOSourceFactory)
  single(definition = BTATripsDBSourceFactory)
  // factory makes a new repository per request, while both sources above are single, so all
  // repository instances share them.
  factory<BTATripsRepository> { BTATripsRepositoryImpl(get(), get()) }
}

/**
 * Without this name the property's JVM getter would be getDashboardTabModules, clashing with the
 * function of that name.
 */
@get:JvmName("dashboardTabModulesValue")
val dashboardTabModules: List<Module> = getDashboardTabModules()
