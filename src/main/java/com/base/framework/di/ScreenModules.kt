/*
 * Declares per-screen Koin modules, usually a view model module beside a domain module of
 * factories, and exposes several of them through getter functions. A viewModel definition gives a
 * screen the instance tied to its ViewModelStore owner, while a factory builds a new use case on
 * every request. Modules declared private here can be reached from outside only through their
 * getters.
 */
package com.base.framework.di

import com.base.domain.usecases.ContactSheetUseCase
import com.base.domain.usecases.DrivingDataSettingsUseCase
import com.base.domain.usecases.EditCarMileageDialogUseCase
import com.base.domain.usecases.GDPRNotificationUseCase
import com.base.domain.usecases.GetCustomerHelpPhoneUseCase
import com.base.domain.usecases.GetUrlCguRemoteLevUseCase
import com.base.domain.usecases.ImportTripCategoriesByVinUseCase
import com.base.domain.usecases.ImportTripCategoryFromUriUseCase
import com.base.domain.usecases.IsPrdvQuoteEnabledUseCase
import com.base.domain.usecases.TaggingLogClearListUseCase
import com.base.domain.usecases.TaggingLogExportToFileUseCase
import com.base.domain.usecases.TaggingLogListUseCase
import com.base.domain.usecases.UnitSettingsUseCase
import com.base.domain.usecases.dashboard.IsSmartPhoneStationEnabledUseCase
import com.base.view.viewmodel.CarDashboardFragmentViewModel
import com.base.view.viewmodel.ContactSheetFragmentViewModel
import com.base.view.viewmodel.DrivingDataSettingsActivityViewModel
import com.base.view.viewmodel.DrivingDataSettingsFragmentViewModel
import com.base.view.viewmodel.EditCarMileageDialogViewModel
import com.base.view.viewmodel.EnrolmentFormFragmentViewModel
import com.base.view.viewmodel.FeedBackFragmentViewModel
import com.base.view.viewmodel.GDPRNotificationViewModel
import com.base.view.viewmodel.LikeAppDialogFragmentViewModel
import com.base.view.viewmodel.NotificationSharedViewModel
import com.base.view.viewmodel.PinCodeFragmentViewModel
import com.base.view.viewmodel.SmartAccessStepsActivityViewModel
import com.base.view.viewmodel.SmartAccessStepsFragmentViewModel
import com.base.view.viewmodel.TaggingLogDetailViewModel
import com.base.view.viewmodel.TaggingLogViewModel
import com.base.view.viewmodel.TrustedPhoneActivityViewModel
import com.base.view.viewmodel.UnitSettingsViewModel
import com.base.view.viewmodel.WebViewSharedViewModel
import com.peldeto.mym.activity.dongle.DongleViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import com.base.domain.usecases.ChangePinCodeUseCase
import org.koin.dsl.module

/*
 * Modules that single screens load for themselves (through getModulesList), each next to the use
 * cases only that screen needs. Use cases shared with other screens come from domainModules.
 */

// Getters for modules declared in the other files of this package.
fun getContactSupportModules(): Module = contactSupportModules
/**
 * Plain getters over module values, so callers get each module from a function instead of a
 * property.
 */
fun getUploadAttachmentModules(): Module = uploadAttachmentModules
fun getUploadAttachmentDomainModules(): Module = uploadAttachmentDomainModules
fun getVmActivityModules(): Module = vmActivityModules
fun getDomainMockModule(): Module = domainMockModule
fun getVmConnectedServicesViewModules(): Module = vmConnectedServicesViewModules
fun getDomainConnectedServices(): Module = domainConnectedServices
fun getVmContractDetailActivity(): Module = vmContractDetailActivity
fun getVmResetButtonModules(): Module = vmResetButtonModules
fun getDomainUserProfileModules(): Module = domainUserProfileModules
fun getVmUserProfileModules(): Module = vmUserProfileModules

/**
 * The JVM getter of this val would be named getVmTrustedPhoneModules and clash with the function
 * declared below, so the getter is renamed.
 */
@get:JvmName("vmTrustedPhoneModulesValue")
val vmTrustedPhoneModules = module {
    // Five dependencies, matched by type in constructor order.
    viewModel { TrustedPhoneActivityViewModel(get(), get(), get(), get(), get()) }
}

/**
 * Returns the same module instance on every call.
 */
fun getVmTrustedPhoneModules(): Module = vmTrustedPhoneModules

val vmEnrolmentModules = module {
    viewModel { EnrolmentFormFragmentViewModel(get(), get(), get()) }
}

/**
 * The steps activity and fragment view models, each taking two dependencies.
 */
val vmSmartAccessStepsModules = module {
    viewModel { SmartAccessStepsActivityViewModel(get(), get()) }
    viewModel { SmartAccessStepsFragmentViewModel(get(), get()) }
}

// Its other use cases (selected car, contracts from the back office, steps) are registered once, in
// domainModules.
val domainSmartAccessSteps = module {
    factory { GetUrlCguRemoteLevUseCase(get()) }
}

val vmPinCodeModules = module {
    viewModel { PinCodeFragmentViewModel(get()) }
}

val domainPinCode = module {
    // The definition is an object instead of a lambda; as a factory, its invoke runs each time the
    // use case is requested.
    factory<ChangePinCodeUseCase>(definition = ChangePinCodeUseCaseFactory)
}

val vmWebViewModules = module {
    viewModel { WebViewSharedViewModel() }
}

// WebViewSharedViewModel takes no use case: nothing to define.
val domainWebViewModules = module {
}

val vmUnitSettingsModules = module {
    // The view model and its use case each take two dependencies.
    viewModel { UnitSettingsViewModel(get(), get()) }
}

val domainUnitSettingsModules = module {
    factory { UnitSettingsUseCase(get(), get()) }
}

val vmTaggingLogModules = module {
    viewModel { TaggingLogViewModel(get(), get(), get()) }
}

/**
 * Each of the three use cases takes one dependency.
 */
val domainTaggingLogModules = module {
    factory { TaggingLogListUseCase(get()) }
    factory { TaggingLogExportToFileUseCase(get()) }
    factory { TaggingLogClearListUseCase(get()) }
}

val vmTaggingLogDetailModules = module {
    // Takes no arguments, so this module needs no other definitions.
    viewModel { TaggingLogDetailViewModel() }
}

/**
 * A private top-level val gets no JVM getter, so unlike vmTrustedPhoneModules its getter function
 * needs no rename.
 */
private val vmDrivingDataSettingsActivityModules = module {
    viewModel { DrivingDataSettingsActivityViewModel() }
}

fun getVmDrivingDataSettingsActivityModules(): Module = vmDrivingDataSettingsActivityModules

private val vmDrivingDataSettingsFragmentModules = module {
    viewModel { DrivingDataSettingsFragmentViewModel(get(), get()) }
}

fun getVmDrivingDataSettingsFragmentModules(): Module = vmDrivingDataSettingsFragmentModules

private val domainDrivingDataSettingsModules = module {
    // Ten dependencies, resolved by type in constructor order.
    factory { DrivingDataSettingsUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Each of the two import use cases takes three dependencies.
    factory { ImportTripCategoryFromUriUseCase(get(), get(), get()) }
    factory { ImportTripCategoriesByVinUseCase(get(), get(), get()) }
}

fun getDomainDrivingDataSettingsModules(): Module = domainDrivingDataSettingsModules

/**
 * Two view models in one module, each with one dependency.
 */
val vmLikeAppModules = module {
    viewModel { LikeAppDialogFragmentViewModel(get()) }
    viewModel { FeedBackFragmentViewModel(get()) }
}

val vmGDPRNotificationModules = module {
    viewModel { GDPRNotificationViewModel(get()) }
    // Takes no arguments; in this module only GDPRNotificationViewModel takes a dependency.
    viewModel { NotificationSharedViewModel() }
}

val domainGDPRNotificationModules = module {
    factory { GDPRNotificationUseCase(get(), get(), get()) }
}

val vmContactSheetModule = module {
    // The view model and ContactSheetUseCase each take five dependencies.
    viewModel { ContactSheetFragmentViewModel(get(), get(), get(), get(), get()) }
}

val domainContactSheetModule = module {
    factory { ContactSheetUseCase(get(), get(), get(), get(), get()) }
    factory { IsPrdvQuoteEnabledUseCase(get()) }
}

val vmEditCarMileageDialogViewModel = module {
    viewModel { EditCarMileageDialogViewModel(get()) }
}

val usecaseEditCarMileageDialogUseCase = module {
    factory { EditCarMileageDialogUseCase(get(), get(), get(), get(), get()) }
}

/**
 * Private, and exposed only through getVmDongleModules.
 */
private val vmDongleModules = module {
    viewModel { DongleViewModel(get(), get()) }
}

fun getVmDongleModules(): Module = vmDongleModules

private val vmDashboardModules = module {
    // Arguments bind by position in the constructor's order; the O2X, remote and Smartphone
    // Station use cases come from those features' modules.
    viewModel {
        // Twenty-four get() calls; any change to the constructor must be matched here.
        CarDashboardFragmentViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
}

fun getVmDashboardModules(): Module = vmDashboardModules

private val domainCarDashboardModules = module {
    // Two factories, each with one dependency, exposed through getDomainCarDashboardModules.
    factory { IsSmartPhoneStationEnabledUseCase(get()) }
    factory { GetCustomerHelpPhoneUseCase(get()) }
}

fun getDomainCarDashboardModules(): Module = domainCarDashboardModules
