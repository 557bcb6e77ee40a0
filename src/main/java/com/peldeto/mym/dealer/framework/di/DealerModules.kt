/*
 * Declares the Koin modules of the dealer feature, grouped by screen: data sources and
 * repositories, then use cases, then view models. Each non-view-model definition is a factory, so
 * every get() of it builds a new object. View models come from Koin's viewModel definitions, which
 * keep one instance per owner's ViewModelStore. Types requested with get() but declared in none of
 * these modules, such as CarRepository or GetCurrentBrandUseCase, must be bound by another loaded
 * module, or resolving the definition that needs them fails at run time.
 */
package com.peldeto.mym.dealer.framework.di

import com.base.data.datasources.db.DBDealerAppointmentDataSource
import com.base.data.datasources.db.DBDealerPreferredDataSource
import com.base.data.datasources.db.DBUserDataSource
import com.base.domain.repository.BOUserServiceRepository
import com.base.domain.repository.CarRepository
import com.base.domain.repository.DealerRepository
import com.base.domain.repository.MapRepository
import com.base.domain.repository.MymUserCarBOEligibilityRepository
import com.base.domain.repository.NetworkRepository
import com.base.domain.repository.ParametersRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.SalesforceManagerRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UnitServiceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.CarUseCase
import com.base.domain.usecases.ClearUserDealerPrefDataUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.GetPreferredDealerUseCase
import com.base.domain.usecases.IsVinO2XVehicleUseCase
import com.base.domain.usecases.LiveLocationUseCase
import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase
import com.base.domain.usecases.user.GetUserContactNumberUseCase
import com.base.features.loyalty.usecases.IIsVehicleCourtesyEnabledUseCase
import com.base.framework.network.BaseRestAPI
import com.base.framework.network.BaseRestAPIv2
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.peldeto.bouser.mym.dao.DealerAppointmentDAO
import com.peldeto.bouser.mym.dao.OperationDAO
import com.peldeto.bouser.mym.impl.service.BOUserService
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.mym.dealer.data.datasources.BODealerDataSource
import com.peldeto.mym.dealer.data.datasources.DealerDetailsDataSource
import com.peldeto.mym.dealer.data.datasources.DealerLocatorDataSource
import com.peldeto.mym.dealer.data.repository.impl.CalendarRepositoryImpl
import com.peldeto.mym.dealer.data.repository.impl.DealerAppointmentRepositoryImpl
import com.peldeto.mym.dealer.data.repository.impl.DealerDetailsRepositoryImpl
import com.peldeto.mym.dealer.data.repository.impl.DealerLocatorRepositoryImpl
import com.peldeto.mym.dealer.domain.repository.CalendarRepository
import com.peldeto.mym.dealer.domain.repository.DealerAppointmentRepository
import com.peldeto.mym.dealer.domain.repository.DealerDetailsRepository
import com.peldeto.mym.dealer.domain.repository.DealerLocatorRepository
import com.peldeto.mym.dealer.domain.usecases.DealerAppointmentStep2UseCase
import com.peldeto.mym.dealer.domain.usecases.DealerAppointmentUseCase
import com.peldeto.mym.dealer.domain.usecases.DealerApptDetailsUseCase
import com.peldeto.mym.dealer.domain.usecases.DealerDetailsUseCase
import com.peldeto.mym.dealer.domain.usecases.DealerLocatorUseCase
import com.peldeto.mym.dealer.domain.usecases.FetchDealerAppointmentUseCase
import com.peldeto.mym.dealer.domain.usecases.FindDealersAroundLocationUseCase
import com.peldeto.mym.dealer.domain.usecases.GetDealerOperationsUseCase
import com.peldeto.mym.dealer.domain.usecases.IsOnlyYouFeatureAvailableUseCase
import com.peldeto.mym.dealer.domain.usecases.IsValetScreenEnabledUseCase
import com.peldeto.mym.dealer.domain.usecases.IsVehicleCourtesyFeatureAvailableUseCase
import com.peldeto.mym.dealer.domain.usecases.ListDevisUseCase
import com.peldeto.mym.dealer.domain.usecases.ReminderFragmentUseCase
import com.peldeto.mym.dealer.framework.datasources.impl.BODealerDataSourceImpl
import com.peldeto.mym.dealer.framework.datasources.impl.DealerDetailsDataSourceImpl
import com.peldeto.mym.dealer.framework.datasources.impl.DealerLocatorDataSourceImpl
import com.peldeto.mym.dealer.view.viewmodel.DealerAppointmentActivityViewModel
import com.peldeto.mym.dealer.view.viewmodel.DealerAppointmentStep1FragmentViewModel
import com.peldeto.mym.dealer.view.viewmodel.DealerAppointmentStep2FragmentViewModel
import com.peldeto.mym.dealer.view.viewmodel.DealerAppointmentStep4FragmentViewModel
import com.peldeto.mym.dealer.view.viewmodel.DealerApptDetailsActivityViewModel
import com.peldeto.mym.dealer.view.viewmodel.DealerApptStep1SelectedFragmentViewModel
import com.peldeto.mym.dealer.view.viewmodel.DealerDetailsFragmentViewModel
import com.peldeto.mym.dealer.view.viewmodel.DealerLocatorFiltersViewModel
import com.peldeto.mym.dealer.view.viewmodel.DealerLocatorMapFragmentViewModel
import com.peldeto.mym.dealer.view.viewmodel.DealerLocatorViewModel
import com.peldeto.mym.dealer.view.viewmodel.ListDevisFragmentViewModel
import com.peldeto.mym.dealer.view.viewmodel.ReminderFragmentViewModel
import de.greenrobot.event.EventBus
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Data sources and repositories of the dealer feature shared by its screens; loaded by
 * DealerInitializer.
 */
val dealerDataModules = module {
    // Binding to the interface lets get<BODealerDataSource>() resolve. Because this is a factory,
    // the locator, details and appointment repositories each hold their own data source instance.
    factory<BODealerDataSource> {
        // These get() calls run when a BODealerDataSource is requested, not when the module loads,
        // so a missing binding shows up only at that moment.
        BODealerDataSourceImpl(
            androidContext(),
            get<BaseRestAPIv2>(),
            get<FailureHandler>(),
            get<NetworkUtils>(),
            get<BOUserService>(),
            get<OperationDAO>(),
            get<DealerAppointmentDAO>(),
            get<BaseRestAPI>(),
            get<CultureConfigurationService>()
        )
    }
    // androidApplication() needs Koin to have been started with an Android context; otherwise
    // resolving this definition throws.
    factory<DealerLocatorDataSource> {
        DealerLocatorDataSourceImpl(androidApplication(), get<DBUserDataSource>(), get<DBDealerPreferredDataSource>())
    }
    // A new data source is made for every details repository. Bus callbacks registered through one
    // repository instance therefore stay with that instance only.
    factory<DealerDetailsDataSource> { DealerDetailsDataSourceImpl(androidContext(), get<EventBus>()) }
    factory<DealerLocatorRepository> { DealerLocatorRepositoryImpl(get<DealerLocatorDataSource>(), get<BODealerDataSource>()) }
    // DealerDetailsUseCase and DealerApptDetailsUseCase each receive a separate repository from
    // this factory.
    factory<DealerDetailsRepository> { DealerDetailsRepositoryImpl(get<DealerDetailsDataSource>(), get<BODealerDataSource>()) }
}

/**
 * Use cases of the dealer feature used by several screens; loaded by DealerInitializer.
 */
val dealerDomainModules = module {
    // Both the step 1 and the dealer details view models use this, and each gets its own instance.
    // It needs DealerAppointmentRepository, so dataDealerAppointmentModule must be loaded as well.
    factory { GetDealerOperationsUseCase(get<DealerAppointmentRepository>(), get<UserRepository>(), get<CarRepository>()) }
    // DealerRepository is not declared in these modules, so another loaded module has to provide
    // it.
    factory { FetchDealerAppointmentUseCase(get<DealerRepository>(), get<UserRepository>(), get<CarRepository>()) }
    factory { IsValetScreenEnabledUseCase(get<SharedPreferenceRepository>()) }
    factory { IsVehicleCourtesyFeatureAvailableUseCase(get<SharedPreferenceRepository>()) }
    // DealerAppointmentActivityViewModel and DealerAppointmentStep4FragmentViewModel each receive
    // a separate instance.
    factory { IsOnlyYouFeatureAvailableUseCase(get<SharedPreferenceRepository>()) }
}

/**
 * Repositories of the appointment flow; loaded by DealerInitializer.
 */
val dataDealerAppointmentModule = module {
    // GetDealerOperationsUseCase, DealerAppointmentUseCase, DealerAppointmentStep2UseCase,
    // ReminderFragmentUseCase and ListDevisUseCase all resolve this binding, each getting a new
    // repository.
    factory<DealerAppointmentRepository> {
        DealerAppointmentRepositoryImpl(get<BODealerDataSource>(), get<DBDealerAppointmentDataSource>())
    }
    // Calendar queries go through the application context's ContentResolver, so the repository is
    // not tied to any screen's lifetime.
    factory<CalendarRepository> { CalendarRepositoryImpl(androidContext().contentResolver) }
}

/**
 * Holds the appointment use cases. They resolve the repositories of dataDealerAppointmentModule,
 * which must be loaded together with this module.
 */
val domainDealerAppointmentModule = module {
    factory {
        // get<T>() picks a binding by type, so each argument's explicit type decides which
        // interface fills that constructor slot. The order must follow the constructor.
        DealerAppointmentUseCase(
            get<BOUserServiceRepository>(),
            get<DealerAppointmentRepository>(),
            get<ParametersRepository>(),
            get<UnitServiceRepository>(),
            get<UserRepository>(),
            get<CarRepository>(),
            get<CalendarRepository>(),
            get<SalesforceManagerRepository>()
        )
    }
    // The step 2 use case needs only the appointment repository.
    factory { DealerAppointmentStep2UseCase(get<DealerAppointmentRepository>()) }
}

/**
 * View models of the appointment steps.
 */
val vmDealerAppointmentViewModel = module {
    viewModel {
        // The activity view model receives the Only You and vehicle courtesy checks and the
        // preferred dealer lookup.
        DealerAppointmentActivityViewModel(
            get<DealerAppointmentUseCase>(),
            get<GetCurrentBrandUseCase>(),
            get<IsValetScreenEnabledUseCase>(),
            get<IsOnlyYouFeatureAvailableUseCase>(),
            get<IIsVehicleCourtesyEnabledUseCase>(),
            get<GetPreferredDealerUseCase>()
        )
    }
    viewModel {
        // Step 1 shares DealerAppointmentUseCase's type with the other steps, but each view model
        // gets a new use case object from the factory.
        DealerAppointmentStep1FragmentViewModel(
            get<DealerAppointmentUseCase>(),
            get<GetCurrentBrandUseCase>(),
            get<IsValetScreenEnabledUseCase>(),
            get<GetDealerOperationsUseCase>()
        )
    }
    viewModel { DealerApptStep1SelectedFragmentViewModel(get<DealerAppointmentUseCase>()) }
    // Only the step 2 use case is injected, so this view model reaches the back office only
    // through DealerAppointmentRepository.
    viewModel { DealerAppointmentStep2FragmentViewModel(get<DealerAppointmentStep2UseCase>()) }
    viewModel {
        // Step 4 combines the booking use case with the feature checks and the user's contact
        // number.
        DealerAppointmentStep4FragmentViewModel(
            get<DealerAppointmentUseCase>(),
            get<GetCurrentBrandUseCase>(),
            get<IsOnlyYouFeatureAvailableUseCase>(),
            get<IsVehicleCourtesyFeatureAvailableUseCase>(),
            get<GetUserContactNumberUseCase>()
        )
    }
}

/**
 * Dealer locator: map, filters and the activity shared view model.
 */
@get:JvmName("domainDealerLocatorModuleValue")
val domainDealerLocatorModule = module {
    // Because this is a factory, the locator activity, map and filters view models each get a
    // separate DealerLocatorUseCase, and no state in it is shared between them.
    factory {
        DealerLocatorUseCase(
            get<DealerLocatorRepository>(),
            get<CarUseCase>(),
            get<CarRepository>(),
            get<MymUserCarBOEligibilityRepository>(),
            get<GetCurrentBrandUseCase>(),
            get<ResourcesRepository>(),
            get<UnitServiceRepository>(),
            get<ParametersRepository>(),
            get<MapRepository>(),
            get<NetworkRepository>()
        )
    }
    // The map view model pairs this use case with DealerLocatorUseCase; both read the same
    // DealerLocatorRepository binding but hold separate instances.
    factory { FindDealersAroundLocationUseCase(get<DealerLocatorRepository>(), get<DealerRepository>(), get<CarUseCase>()) }
}

/**
 * The default getter name getVmDealerLocatorViewModel would clash on the JVM with the function of
 * that name below, so the getter is renamed.
 */
@get:JvmName("vmDealerLocatorViewModelValue")
val vmDealerLocatorViewModel = module {
    viewModel { DealerLocatorViewModel(get<DealerLocatorUseCase>()) }
    viewModel {
        // The map view model also takes the live location, the preferred dealer and the O2X check
        // used for DealerSelected.showInfoNoServiceO2C.
        DealerLocatorMapFragmentViewModel(
            get<DealerLocatorUseCase>(),
            get<FindDealersAroundLocationUseCase>(),
            get<LiveLocationUseCase>(),
            get<GetPreferredDealerUseCase>(),
            get<CarUseCase>(),
            get<IsVinO2XVehicleUseCase>()
        )
    }
    // ParametersRepository is injected directly here, next to the use case, for the country's
    // dealer filters.
    viewModel { DealerLocatorFiltersViewModel(get<DealerLocatorUseCase>(), get<ParametersRepository>()) }
}

fun getDomainDealerLocatorModule(): Module = domainDealerLocatorModule

/**
 * Same pattern as above for the locator view models.
 */
fun getVmDealerLocatorViewModel(): Module = vmDealerLocatorViewModel

/**
 * Dealer details screen.
 */
val domainDealerDetailsModule = module {
    factory {
        // The seven repositories are passed in the order of the DealerDetailsUseCase constructor.
        DealerDetailsUseCase(
            get<DealerDetailsRepository>(),
            get<BOUserServiceRepository>(),
            get<CarRepository>(),
            get<UserRepository>(),
            get<SharedPreferenceRepository>(),
            get<ParametersRepository>(),
            get<UnitServiceRepository>()
        )
    }
}

val vmDealerDetailsViewModel = module {
    viewModel {
        // The details view model combines the details use case with location, brand, preferred
        // dealer and preference use cases that are bound outside these modules.
        DealerDetailsFragmentViewModel(
            get<DealerDetailsUseCase>(),
            get<LiveLocationUseCase>(),
            get<GetCurrentBrandUseCase>(),
            get<ClearUserDealerPrefDataUseCase>(),
            get<GetDealerOperationsUseCase>(),
            get<GetPreferredDealerUseCase>(),
            get<UpdateUserPreferenceUseCase>()
        )
    }
}

/**
 * Details of a booked appointment or quotation.
 */
val domainDealerAppointmentDetails = module {
    // Reads through its own DealerDetailsRepository, separate from the one held by
    // DealerDetailsUseCase.
    factory { DealerApptDetailsUseCase(get<DealerDetailsRepository>()) }
}

val vmDealerAppointmentDetails = module {
    // FetchDealerAppointmentUseCase comes from dealerDomainModules, so that module must be loaded
    // for this view model to resolve.
    viewModel { DealerApptDetailsActivityViewModel(get<DealerApptDetailsUseCase>(), get<FetchDealerAppointmentUseCase>()) }
}

/**
 * Reminder card of the next appointment or of the quotations.
 */
val domainReminderModule = module {
    factory {
        // The reminder use case reads appointments through the appointment repository and also
        // uses SalesforceManagerRepository.
        ReminderFragmentUseCase(
            get<DealerAppointmentRepository>(),
            get<SalesforceManagerRepository>(),
            get<UserRepository>(),
            get<CarRepository>()
        )
    }
}

val vmReminderModule = module {
    // A single view model is declared per screen module.
    viewModel { ReminderFragmentViewModel(get<ReminderFragmentUseCase>()) }
}

/**
 * List of the saved quotations.
 */
@get:JvmName("domainListDevisModuleValue")
val domainListDevisModule = module {
    factory {
        // UnitServiceRepository is injected for unit formatting, next to the appointment, user and
        // car repositories.
        ListDevisUseCase(
            get<UnitServiceRepository>(),
            get<DealerAppointmentRepository>(),
            get<UserRepository>(),
            get<CarRepository>()
        )
    }
}

/**
 * Renamed getter, as for the locator module, so it does not clash with getVmListDevisViewModel.
 */
@get:JvmName("vmListDevisViewModelValue")
val vmListDevisViewModel = module {
    viewModel { ListDevisFragmentViewModel(get<ListDevisUseCase>()) }
}

/**
 * Java-facing accessor of domainListDevisModule.
 */
fun getDomainListDevisModule(): Module = domainListDevisModule

/**
 * Java-facing accessor of vmListDevisViewModel.
 */
fun getVmListDevisViewModel(): Module = vmListDevisViewModel
