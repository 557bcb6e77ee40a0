/*
 * Koin modules wiring the CBuddy container view model to an icon URL use case, built fresh on each
 * lookup from the shared preference repository.
 */
package com.base.framework.di

import com.base.domain.usecases.GetCbuddyIconUrlUseCase
import com.base.view.viewmodel.CBuddyContainerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val vmCbuddyModules = module {
    viewModel<CBuddyContainerViewModel> {
        CBuddyContainerViewModel(
            getCbuddyIconUrlUseCase = get(),
            refreshTokensUseCase = get(named("refreshTokenWithPIMS"))
        )
    }
}

val domainCbuddyModule = module {
    factory {
        GetCbuddyIconUrlUseCase(sharedPreferenceRepository = get())
    }
}
