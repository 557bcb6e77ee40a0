package com.base.framework.di

import com.base.domain.usecases.GetOwnerManualUrlUseCase
import com.base.domain.usecases.IsOwnerManualEnabledUseCase
import com.base.domain.usecases.IsPlayListVideoEnabledUseCase
import com.base.domain.usecases.IsVoyantsEnabledUseCase
import com.base.view.viewmodel.DocumentationFragmentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

val vmDocumentationModules = module {
    // Arguments bind by position in the constructor's order.
    viewModel { DocumentationFragmentViewModel(get(), get(), get(), get(), get()) }
}

val domainDocumentationModules = module {
    factory { IsVoyantsEnabledUseCase(get()) }
    factory { IsPlayListVideoEnabledUseCase(get()) }
    factory { IsOwnerManualEnabledUseCase(get(), get()) }
    factory { GetOwnerManualUrlUseCase(get(), get(), get()) }
}

/**
 * Loads the documentation screen's view model with its use cases; the repositories they take come
 * from the modules loaded at start-up.
 */
fun loadDocumentationModules() {
    loadKoinModules(listOf(vmDocumentationModules, domainDocumentationModules))
}
