/*
 * Declares the PLP Koin modules for view models, use cases and the data layer, each also reachable
 * through a plain function and, for Java callers, a renamed property getter. Koin resolves every
 * get() by type when a definition is first requested, so each constructor argument must be
 * declared in some loaded module, including the loyalty definitions this file does not declare.
 */
package com.peldeto.mym.plp.framework.di

import com.base.features.loyalty.usecases.IConfirmPLPTermsAndConditionUseCase
import com.base.features.loyalty.usecases.IIsPLPAccessoriesEnabledUseCase
import com.base.features.loyalty.usecases.IIsPLPEnabledUseCase
import com.base.features.loyalty.usecases.IIsPLPMemberUseCase
import com.base.features.loyalty.usecases.IIsVehicleCourtesyEnabledUseCase
import com.peldeto.mym.plp.data.datasources.PLPDataSource
import com.peldeto.mym.plp.data.datasources.PLPLocalDataSource
import com.peldeto.mym.plp.data.repositories.impl.PLPRepositoryImpl
import com.peldeto.mym.plp.domain.repositories.PLPRepository
import com.peldeto.mym.plp.domain.usecases.ConfirmPLPTermsAndConditionUseCase
import com.peldeto.mym.plp.domain.usecases.GetPLPAccessoriesLocalDataUseCase
import com.peldeto.mym.plp.domain.usecases.GetPLPAccessoriesStoreUrlUseCase
import com.peldeto.mym.plp.domain.usecases.GetPLPAccessoriesUseCase
import com.peldeto.mym.plp.domain.usecases.GetPLPTermsAndConditionsUrlUseCase
import com.peldeto.mym.plp.domain.usecases.GetVehicleCourtesyUseCase
import com.peldeto.mym.plp.domain.usecases.IsPLPAccessoriesEnabledUseCase
import com.peldeto.mym.plp.domain.usecases.IsPLPEnabledUseCase
import com.peldeto.mym.plp.domain.usecases.IsPLPMemberUseCase
import com.peldeto.mym.plp.domain.usecases.IsVehicleCourtesyEnabledUseCase
import com.peldeto.mym.plp.domain.usecases.SavePLPAccessoriesDataUseCase
import com.peldeto.mym.plp.framework.datasources.impl.PLPDataSourceImpl
import com.peldeto.mym.plp.framework.datasources.impl.PLPLocalDataSourceImpl
import com.peldeto.mym.plp.view.viewmodels.DealerAppointmentVehicleCourtesyViewModel
import com.peldeto.mym.plp.view.viewmodels.PLPAccessoriesViewModel
import com.peldeto.mym.plp.view.viewmodels.PLPTermsAndConditionsDialogViewModel
import com.peldeto.mym.plp.view.viewmodels.VehicleCourtesyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * View models of the PLP screens (accessories, terms and conditions, vehicle courtesy).
 */
@get:JvmName("vmPLPModulesValue")
val vmPLPModules = module {
    // viewModel gives one instance per owner; the three get() calls are resolved by type in
    // constructor order.
    viewModel { PLPAccessoriesViewModel(get(), get(), get()) }
    viewModel { PLPTermsAndConditionsDialogViewModel(get()) }
    viewModel { VehicleCourtesyViewModel(get()) }
    viewModel { DealerAppointmentVehicleCourtesyViewModel(get()) }
}

/**
 * Use cases are bound under their own class, and also under the com.base.features.loyalty
 * interface where the app injects them by that type.
 */
@get:JvmName("domainPLPModulesValue")
val domainPLPModules = module {
    // bind registers the same factory under a second type, so injecting either the class or
    // IConfirmPLPTermsAndConditionUseCase creates a new instance.
    factory { ConfirmPLPTermsAndConditionUseCase(get()) } bind IConfirmPLPTermsAndConditionUseCase::class
    // A factory builds a new object on every injection.
    factory { GetPLPAccessoriesLocalDataUseCase(get()) }
    factory { SavePLPAccessoriesDataUseCase(get()) }
    factory { GetPLPAccessoriesUseCase(get(), get()) }
    factory { GetPLPAccessoriesStoreUrlUseCase(get()) }
    factory { GetPLPTermsAndConditionsUrlUseCase(get()) }
    factory { GetVehicleCourtesyUseCase(get(), get()) }
    factory { IsPLPEnabledUseCase(get()) } bind IIsPLPEnabledUseCase::class
    factory { IsPLPAccessoriesEnabledUseCase(get()) } bind IIsPLPAccessoriesEnabledUseCase::class
    // With the interface as type parameter, this definition is found only as IIsPLPMemberUseCase,
    // not by the concrete class; the same holds on the next line.
    factory<IIsPLPMemberUseCase> { IsPLPMemberUseCase(get()) }
    factory<IIsVehicleCourtesyEnabledUseCase> { IsVehicleCourtesyEnabledUseCase(get()) }
}

/** GetLoyaltyContentAllServicesDataUseCase and the loyalty DAOs are OnlyYouModules' definitions. */
@get:JvmName("dataPLPModulesValue")
val dataPLPModules = module {
    // single keeps one shared instance for the Koin context, built on first request, so the order
    // of these three lines does not matter.
    single<PLPLocalDataSource> { PLPLocalDataSourceImpl(get(), get()) }
    single<PLPDataSource> { PLPDataSourceImpl(get(), get(), get()) }
    single<PLPRepository> { PLPRepositoryImpl(get(), get()) }
}

/**
 * Each function returns the very Module object held by its property, not a copy.
 */
fun getVmPLPModules(): Module = vmPLPModules

fun getDomainPLPModules(): Module = domainPLPModules

fun getDataPLPModules(): Module = dataPLPModules
