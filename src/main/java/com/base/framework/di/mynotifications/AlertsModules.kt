/*
 * Registers the alert-list view models with Koin, resolving their use cases from the container,
 * and one shared AlertDao.
 */
package com.base.framework.di.mynotifications

import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.features.mynotifications.usecases.IGetAlertsListUseCase
import com.base.view.viewmodel.mynotifications.AlertListSharedViewModel
import com.base.view.viewmodel.mynotifications.AlertListViewModel
import com.peldeto.bouser.mym.dao.AlertDao
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val vmAlertModules = module() {
    // Each get call fails when the view model is created unless another loaded module defines that
    // type.
    viewModel { AlertListViewModel(get<IGetAlertsListUseCase>(), get<GetCurrentBrandUseCase>()) }
    viewModel { AlertListSharedViewModel() }
}

val dataAlertModule = module {
    // Koin creates one AlertDao per container and shares it with every injection.
    single { AlertDao(get()) }
}
