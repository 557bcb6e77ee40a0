package com.peldeto.mym.assistance.framework.di

import com.peldeto.mym.assistance.data.datasources.AssistanceSubmissionDataSource
import com.peldeto.mym.assistance.data.repositories.impl.AssistanceSubmissionRepositoryImpl
import com.peldeto.mym.assistance.domain.repository.AssistanceSubmissionRepository
import com.peldeto.mym.assistance.domain.usecases.AssistanceRequestSubmitUseCase
import com.peldeto.mym.assistance.domain.usecases.IsAssistanceNumberEmptyUseCase
import com.peldeto.mym.assistance.framework.datasources.impl.AssistanceSubmissionDataSourceImpl
import com.peldeto.mym.assistance.view.viewmodel.BeginFragmentViewModel
import com.peldeto.mym.assistance.view.viewmodel.EndingFragmentViewModel
import com.peldeto.mym.assistance.view.viewmodel.FormFragmentViewModel
import com.peldeto.mym.assistance.view.viewmodel.SubmissionMapFragmentViewModel
import com.peldeto.mym.assistance.view.viewmodel.SubmissionSharedViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Modules of the roadside assistance request (SubmissionActivity): its shared view model and the
 * view models of its begin, map, form and ending pages.
 */
val vmSubmissionViewModules = module {
    viewModel { SubmissionSharedViewModel(get(), get()) }
    viewModel { BeginFragmentViewModel(get(), get()) }
    viewModel { SubmissionMapFragmentViewModel(get(), get()) }
    viewModel { FormFragmentViewModel(get(), get()) }
    viewModel { EndingFragmentViewModel(get()) }
}

/**
 * The request flow also uses the assistance use cases of the follow-up (AssistanceRequestUseCase).
 */
val domainSubmissionModules = module {
    includes(domainAssistanceModules)
    factory { IsAssistanceNumberEmptyUseCase(get()) }
    factory { AssistanceRequestSubmitUseCase(get(), get()) }
}

val dataSubmissionModules = module {
    factory<AssistanceSubmissionRepository> { AssistanceSubmissionRepositoryImpl(get()) }
    // The back office API, its error mapping and the network check come from the app's modules.
    factory<AssistanceSubmissionDataSource> { AssistanceSubmissionDataSourceImpl(get(), get(), get()) }
}
