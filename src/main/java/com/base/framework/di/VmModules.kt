/*
 * Registers the screens' view models with Koin in a single module. Most entries pass a named
 * definition object, and a few build their view model inline with get() for each constructor
 * argument. Nothing here runs until the module is loaded into Koin.
 */
package com.base.framework.di

import com.base.view.activities.BaseActivityViewModel
import com.base.view.fragments.BaseFragmentViewModel
import com.base.view.viewmodel.ContactActivityViewModel
import com.base.view.viewmodel.KuanticWebViewFragmentViewModel
import com.base.view.viewmodel.TrustedPhoneNumberFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The screens' view models. Each viewModel definition gives one instance per ViewModelStoreOwner;
 * its use cases are resolved by type from the other loaded modules when the owner first asks.
 */
val vmModules = module {
    // Each named definition goes in as the definition parameter, so it plays the same part as the
    // lambda of the inline entries further down.
    viewModel(definition = SplashScreenViewModelDefinition)
    viewModel(definition = DeepLinkingViewModelDefinition)
    viewModel(definition = AppTutoActivityViewModelDefinition)
    viewModel(definition = ChooseCountryActivityViewModelDefinition)
    viewModel(definition = CGUViewModelDefinition)
    viewModel(definition = CGURegistrationViewModelDefinition)
    viewModel(definition = GetUserViewModelDefinition)
    viewModel(definition = WebViewViewModelDefinition)
    viewModel(definition = UsabillaViewModelDefinition)
    viewModel(definition = ApiLogCallViewModelDefinition)
    viewModel(definition = AlertDetailViewModelDefinition)
    viewModel(definition = NotificationSettingViewModelDefinition)
    viewModel(definition = ContractViewModelDefinition)
    viewModel(definition = FinanceContractViewModelDefinition)
    viewModel(definition = CardAdvisorVehicleFragmentViewModelDefinition)
    viewModel(definition = DashboardTabFragmentViewModelDefinition)
    viewModel(definition = DebugTripsGeneratorActivityViewModelDefinition)
    viewModel(definition = LoyaltyPresentationViewModelDefinition)
    viewModel(definition = PLPSharedViewModelDefinition)
    viewModel(definition = UpdateMileageBOSharedViewModelDefinition)
    viewModel(definition = RefreshMaintenanceSharedViewModelDefinition)
    viewModel(definition = MaintenanceTimelineZoomViewModelDefinition)
    viewModel(definition = DealerAppointmentSharedViewModelDefinition)
    viewModel(definition = DealerAppointmentStepLocatorViewModelDefinition)
    // Car key (CCL) enrolment screens
    viewModel(definition = EnrolmentStepActivityViewModelDefinition)
    viewModel(definition = SMSCodeReceiveFragmentViewModelDefinition)
    // Unlike its neighbours, this entry is written inline: the two get() calls bind in constructor
    // order, each by the type of that parameter.
    viewModel { TrustedPhoneNumberFragmentViewModel(get(), get()) }
    viewModel(definition = TypeInPinCodeDialogFragmentViewModelDefinition)
    viewModel(definition = CarKeyBluetoothTutoViewModelDefinition)
    viewModel(definition = StrongAuthActivityViewModelDefinition)
    // the base screens' own view models (Java bases inject them by class)
    viewModel { BaseActivityViewModel() }
    // These constructors take no arguments, so they resolve without any other module being loaded.
    viewModel { BaseFragmentViewModel() }
    viewModel { ContactActivityViewModel() }
    // Its one dependency is resolved by type when the view model is first built, so a missing
    // definition fails at that point, not when the module loads.
    viewModel { KuanticWebViewFragmentViewModel(get()) }
}
