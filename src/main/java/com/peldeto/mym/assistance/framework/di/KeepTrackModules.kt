/*
 * Declares three Koin modules that wire the assistance feature in layers: data bindings, use
 * cases, then view models. Each get() is resolved from the type of the matching constructor
 * parameter, so these modules only work when loaded alongside modules that provide the other
 * dependencies, such as the preferences helper and the car database source. Factory definitions
 * build a new instance on every resolution.
 */
package com.peldeto.mym.assistance.framework.di

import com.peldeto.mym.assistance.data.datasources.KeepTrackDataSource
import com.peldeto.mym.assistance.data.repositories.impl.KeepTrackRepositoryImpl
import com.peldeto.mym.assistance.domain.repository.KeepTrackRepository
import com.peldeto.mym.assistance.domain.usecases.AssistanceFollowUpUseCase
import com.peldeto.mym.assistance.domain.usecases.AssistanceRequestUseCase
import com.peldeto.mym.assistance.domain.usecases.CheckIfAssistanceTicketDoneUseCase
import com.peldeto.mym.assistance.domain.usecases.CheckKeepTrackButtonUseCase
import com.peldeto.mym.assistance.domain.usecases.GetAssistanceFollowUpDataUseCase
import com.peldeto.mym.assistance.domain.usecases.KeepTrackUseCase
import com.peldeto.mym.assistance.framework.datasources.impl.KeepTrackDataSourceImpl
import com.peldeto.mym.assistance.view.viewmodel.HelpFileViewModel
import com.peldeto.mym.assistance.view.viewmodel.KeepTrackButtonFragmentViewModel
import com.peldeto.mym.assistance.view.viewmodel.KeepTrackMapViewModel
import com.peldeto.mym.assistance.view.viewmodel.KeepTrackViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val dataAssistanceModules = module {
    // Bound to the interface type, so anything that asks for KeepTrackRepository receives this
    // implementation.
    factory<KeepTrackRepository> { KeepTrackRepositoryImpl(get()) }
    factory<KeepTrackDataSource> { KeepTrackDataSourceImpl(get(), get()) }
}

val domainAssistanceModules = module {
    factory { CheckKeepTrackButtonUseCase(get(),get()) }
    factory { AssistanceFollowUpUseCase(get(), get(),get()) }
    factory { CheckIfAssistanceTicketDoneUseCase(get(),get(),get()) }
    factory { KeepTrackUseCase(get()) }
    factory { AssistanceRequestUseCase(get(), get(), get(), get()) }
    factory { GetAssistanceFollowUpDataUseCase(get(), get()) }
}

val vmAssistanceModules = module {
    // Each get() takes its type from the constructor parameter in the same position, so adding a
    // parameter needs another get() here.
    viewModel {
        KeepTrackButtonFragmentViewModel(
            get(),
            get()
        )
    }
    viewModel { KeepTrackViewModel(get()) }
    viewModel { KeepTrackMapViewModel(get(), get(), get()) }
    viewModel { HelpFileViewModel(get(), get()) }
}
