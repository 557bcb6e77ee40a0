/*
 * Declares the maintenance Koin modules in three layers. View models get use cases, use cases get
 * repositories, and MaintenanceRepository combines a remote data source with the offline one
 * declared here. Every definition is a factory or a viewModel, so each injection builds new
 * objects, and no two use cases share an instance through these modules. Each module can be
 * reached two ways: from Kotlin by its property, and from Java through a renamed JVM getter or the
 * get… functions at the end.
 */
package com.peldeto.mym.maintenance.framework.di

import com.base.data.datasources.MaintenanceInfoDataSource
import com.base.data.datasources.MaintenanceInfoOfflineDataSource
import com.base.data.repositories.impl.MaintenanceRepositoryImpl
import com.base.domain.dao.MaintenanceStepDAO
import com.peldeto.bouser.mym.dao.O2XVehicleAlertsDAO
import com.base.domain.dao.OperationDAO
import com.base.domain.dao.TechnicalCheckDAO
import com.base.domain.repository.BOUserServiceRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.repository.DealerRepository
import com.base.domain.repository.MaintenanceRepository
import com.base.domain.repository.MymUserCarBOEligibilityRepository
import com.base.domain.repository.PIMSTripNDriveRepository
import com.base.domain.repository.ParametersRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.SalesforceManagerRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UnitServiceRepository
import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetCurrentAlertsUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.GetEditMileageFlagUseCase
import com.base.domain.usecases.GetLastCarInfoUseCase
import com.base.domain.usecases.GetNewTripsObservableUseCase
import com.base.domain.usecases.GetPreferredDealerUseCase
import com.base.domain.usecases.GetSelectedCarChangeObservableUseCase
import com.base.domain.usecases.IsCarUsingSmartAppsUseCase
import com.base.domain.usecases.IsMileageUnitChangedUseCase
import com.base.domain.usecases.car.UpdateCarUseCase
import com.base.domain.usecases.preference.GetUserPreferenceUseCase
import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase
import com.base.domain.usecases.tripndrive.GetLatestTripUseCase
import com.base.domain.usecases.unit.ConvertMileageUseCase
import com.base.domain.usecases.unit.UnconvertedMileageUseCase
import com.base.features.maintenance.usecases.IGetMaintenanceUseCase
import com.base.features.o2x.IGetO2XSavedVINUseCase
import com.base.framework.datasources.impl.MaintenanceInfoOfflineDataSourceImpl
import com.peldeto.mym.maintenance.domain.usecases.DetermineMaintenanceDisplayUseCase
import com.peldeto.mym.maintenance.domain.usecases.GetMaintenanceUseCase
import com.peldeto.mym.maintenance.domain.usecases.IsMaintenancePerformedEnableUseCase
import com.peldeto.mym.maintenance.domain.usecases.MaintenanceDetailUseCase
import com.peldeto.mym.maintenance.domain.usecases.MaintenanceHomeUseCase
import com.peldeto.mym.maintenance.domain.usecases.MaintenanceUseCase
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceDetailViewModel
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceHomeViewModel
import com.peldeto.mym.maintenance.view.viewmodel.MaintenanceViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Maintenance data of the car: the back-office data source (registered with the base network
 * definitions) and the offline copy kept in the local database.
 */
@get:JvmName("dataVehicleMaintenanceModulesValue")
val dataVehicleMaintenanceModules = module {
    // Each injection gets a new offline source, built from the Android context, four DAOs and
    // UserRepository. All of these must be resolvable from the loaded modules.
    factory<MaintenanceInfoOfflineDataSource> {
        MaintenanceInfoOfflineDataSourceImpl(
            androidContext(),
            get<MaintenanceStepDAO>(),
            get<TechnicalCheckDAO>(),
            get<OperationDAO>(),
            get<O2XVehicleAlertsDAO>(),
            get<UserRepository>()
        )
    }
    // The remote source goes first and the offline source second, in the order of the
    // constructor's parameters.
    factory<MaintenanceRepository> {
        MaintenanceRepositoryImpl(get<MaintenanceInfoDataSource>(), get<MaintenanceInfoOfflineDataSource>())
    }
}

/**
 * The property's getter is renamed on the JVM because its default name would clash with the
 * getDomainVehicleMaintenanceModules function below.
 */
@get:JvmName("domainVehicleMaintenanceModulesValue")
val domainVehicleMaintenanceModules = module {
    // Registered under its own class, so callers inject the concrete MaintenanceUseCase. All
    // fourteen dependencies are resolved again on every injection.
    factory {
        MaintenanceUseCase(
            get<MaintenanceRepository>(),
            get<CarRepository>(),
            get<UserRepository>(),
            get<UserPreferenceRepository>(),
            get<GetCurrentAlertsUseCase>(),
            get<GetCurrentBrandUseCase>(),
            get<SharedPreferenceRepository>(),
            get<SalesforceManagerRepository>(),
            get<UnitServiceRepository>(),
            get<ParametersRepository>(),
            get<CultureConfigurationRepository>(),
            get<MymUserCarBOEligibilityRepository>(),
            get<DealerRepository>(),
            get<PIMSTripNDriveRepository>()
        )
    }
    // The MaintenanceUseCase argument comes from the factory above, so each MaintenanceHomeUseCase
    // gets a MaintenanceUseCase of its own.
    factory {
        MaintenanceHomeUseCase(
            get<SharedPreferenceRepository>(),
            get<CarRepository>(),
            get<MaintenanceUseCase>(),
            get<BOUserServiceRepository>(),
            get<UserRepository>(),
            get<MymUserCarBOEligibilityRepository>(),
            get<GetCurrentAlertsUseCase>(),
            get<ResourcesRepository>(),
            get<GetLastCarInfoUseCase>(),
            get<GetLatestTripUseCase>()
        )
    }
    // Bound only under IGetMaintenanceUseCase; asking Koin for the GetMaintenanceUseCase class
    // itself finds no definition.
    factory<IGetMaintenanceUseCase> {
        GetMaintenanceUseCase(
            get<CarRepository>(),
            get<IsCarUsingSmartAppsUseCase>(),
            get<UserPreferenceRepository>(),
            get<UserRepository>(),
            get<MaintenanceRepository>(),
            get<ResourcesRepository>(),
            get<SharedPreferenceRepository>(),
            get<GetLatestTripUseCase>(),
            get<GetPreferredDealerUseCase>()
        )
    }
    factory { DetermineMaintenanceDisplayUseCase(get<SharedPreferenceRepository>(), get<CarRepository>()) }
    factory { MaintenanceDetailUseCase(get<SharedPreferenceRepository>()) }
    // Supplies the ConvertMileageUseCase that MaintenanceViewModel asks for below; it needs a
    // UnitServiceRepository from another loaded module.
    factory { ConvertMileageUseCase(get<UnitServiceRepository>()) }
    factory { IsMaintenancePerformedEnableUseCase(get<SharedPreferenceRepository>()) }
}

/**
 * Renamed on the JVM for the same getter clash as the other two modules.
 */
@get:JvmName("vmMaintenanceViewModulesValue")
val vmMaintenanceViewModules = module {
    viewModel { MaintenanceDetailViewModel(get<MaintenanceDetailUseCase>(), get<GetCurrentBrandUseCase>()) }
    // The home view model gets both the stored performed-tab flag use case and the selected-car
    // observable, alongside the maintenance use cases.
    viewModel {
        MaintenanceHomeViewModel(
            get<GetCurrentBrandUseCase>(),
            get<MaintenanceHomeUseCase>(),
            get<IGetMaintenanceUseCase>(),
            get<DetermineMaintenanceDisplayUseCase>(),
            get<GetSelectedCarChangeObservableUseCase>(),
            get<IsMaintenancePerformedEnableUseCase>()
        )
    }
    // This view model asks for a MaintenanceUseCase and a MaintenanceHomeUseCase. Since both are
    // factories and the home use case builds its own MaintenanceUseCase, the view model ends up
    // holding two separate MaintenanceUseCase instances.
    viewModel {
        MaintenanceViewModel(
            get<MaintenanceUseCase>(),
            get<GetLastCarInfoUseCase>(),
            get<MaintenanceHomeUseCase>(),
            get<IGetMaintenanceUseCase>(),
            get<IGetO2XSavedVINUseCase>(),
            get<IsMileageUnitChangedUseCase>(),
            get<GetNewTripsObservableUseCase>(),
            get<ConvertMileageUseCase>(),
            get<GetCurrentAlertsUseCase>(),
            get<GetEditMileageFlagUseCase>(),
            get<UnconvertedMileageUseCase>(),
            get<GetPreferredDealerUseCase>(),
            get<UpdateUserPreferenceUseCase>(),
            get<GetUserPreferenceUseCase>(),
            get<UpdateCarUseCase>()
        )
    }
}

/**
 * These functions return the same module objects as the renamed property getters, for callers that
 * use the function names.
 */
fun getDataVehicleMaintenanceModules(): Module = dataVehicleMaintenanceModules

fun getDomainVehicleMaintenanceModules(): Module = domainVehicleMaintenanceModules

fun getVmMaintenanceViewModules(): Module = vmMaintenanceViewModules
