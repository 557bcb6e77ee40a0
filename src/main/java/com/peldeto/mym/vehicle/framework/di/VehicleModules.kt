/*
 * Wires the add-vehicle feature into Koin as three modules: use cases, view models and the
 * repository beneath them. Each definition resolves its dependencies with get<T>() only when an
 * instance is requested. Declaration order within or across modules therefore does not matter, but
 * every requested type must be defined in some loaded module or Koin throws at that moment. Data
 * flows upward: VehicleRepositoryImpl feeds the use cases, which feed the view models.
 */
package com.peldeto.mym.vehicle.framework.di

import com.base.domain.repository.CarRepository
import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.StringHelperRepository
import com.base.domain.repository.UnitServiceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.GetUserDataForAddedVinUseCase
import com.base.domain.usecases.SyncCarUseCase
import com.base.domain.usecases.utility.AddVehicleUseCase
import com.peldeto.mym.Parameters
import com.peldeto.mym.vehicle.data.repository.impl.VehicleRepositoryImpl
import com.peldeto.mym.vehicle.domain.repository.VehicleRepository
import com.peldeto.mym.vehicle.domain.usecases.CheckAppOcrProviderUseCase
import com.peldeto.mym.vehicle.domain.usecases.CheckVinUseCase
import com.peldeto.mym.vehicle.domain.usecases.IsVehiclePresentUseCase
import com.peldeto.mym.vehicle.domain.usecases.RedirectToStoreUseCase
import com.peldeto.mym.vehicle.domain.usecases.ScanMyVINUseCase
import com.peldeto.mym.vehicle.view.viewmodel.AddCarActivityViewModel
import com.peldeto.mym.vehicle.view.viewmodel.AddCarHelpVINViewModel
import com.peldeto.mym.vehicle.view.viewmodel.ScanMyVINActivityViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * factory builds a new use case for every injection, so these use cases share no state between
 * view models.
 */
val domainModules = module {
    factory {
        ScanMyVINUseCase(
            carRepository = get<CarRepository>(),
            stringRepository = get<StringHelperRepository>()
        )
    }

    factory {
        // Its two nested use cases come from this same module, so each injection also builds a
        // fresh IsVehiclePresentUseCase and GetUserDataForAddedVinUseCase.
        CheckVinUseCase(
            carRepository = get<CarRepository>(),
            vehicleRepository = get<VehicleRepository>(),
            isVehiclePresentUseCase = get<IsVehiclePresentUseCase>(),
            getUserDataForAddedVinUseCase = get<GetUserDataForAddedVinUseCase>()
        )
    }

    factory {
        CheckAppOcrProviderUseCase(
            vehicleRepository = get<VehicleRepository>()
        )
    }

    factory {
        RedirectToStoreUseCase(
            brandUseCase = get<GetCurrentBrandUseCase>(),
            resourceRepository = get<ResourcesRepository>()
        )
    }

    factory {
        IsVehiclePresentUseCase(
            userRepository = get<UserRepository>()
        )
    }

    factory {
        GetUserDataForAddedVinUseCase(
            syncCarUseCase = get<SyncCarUseCase>()
        )
    }

}

val vmVehicleModules = module {
    // viewModel ties each instance to the requesting ViewModelStoreOwner, so it outlives
    // configuration changes and keeps the use cases injected into it.
    viewModel {
        AddCarHelpVINViewModel(
            resourcesProvider = get<Parameters>(),
            brandUseCase = get<GetCurrentBrandUseCase>()
        )
    }

    viewModel {
        // Resolving this view model builds the widest graph here: CheckVinUseCase's chain, plus
        // VehicleRepository from dataModules.
        AddCarActivityViewModel(
            checkVinUseCase = get<CheckVinUseCase>(),
            addVehicleUseCase = get<AddVehicleUseCase>(),
            checkAppOcrProviderUseCase = get<CheckAppOcrProviderUseCase>(),
            redirectToStoreUseCase = get<RedirectToStoreUseCase>(),
            brandUseCase = get<GetCurrentBrandUseCase>(),
            syncCarUseCase = get<SyncCarUseCase>(),
            unitServiceRepository = get<UnitServiceRepository>()
        )
    }

    viewModel {
        ScanMyVINActivityViewModel(
            scanMyVINUseCase = get<ScanMyVINUseCase>(),
            getCurrentBrandUseCase = get<GetCurrentBrandUseCase>()
        )
    }
}

/**
 * The repository of the add-vehicle flow, over the saved culture and the stored back office
 * settings.
 */
val dataModules = module {
    // The explicit VehicleRepository type is the key that get<VehicleRepository>() looks up.
    // Without it, the definition would be registered only as VehicleRepositoryImpl, and the use
    // cases above would fail to resolve.
    factory<VehicleRepository> {
        VehicleRepositoryImpl(
            cultureConfigurationRepository = get<CultureConfigurationRepository>(),
            sharedPreferenceRepository = get<SharedPreferenceRepository>()
        )
    }
}
