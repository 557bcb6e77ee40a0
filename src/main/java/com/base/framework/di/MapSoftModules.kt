/*
 * Registers the map-soft view models and use cases with Koin as factories, so each request builds
 * a new instance. Each factory resolves its constructor arguments with get() only when it runs.
 * The view-model factories therefore depend on use cases that the domain module defines.
 */
package com.base.framework.di

import com.base.domain.usecases.GetFaqUrlUseCase
import com.base.domain.usecases.GetUserEmailUseCase
import com.base.domain.usecases.mapsoftupdate.FetchMapSoftUpdateBOUseCase
import com.base.domain.usecases.mapsoftupdate.GetMapSoftTypeUseCase
import com.base.domain.usecases.mapsoftupdate.GetMapSoftUnseenCountUseCase
import com.base.domain.usecases.mapsoftupdate.GetMapSoftVersionUseCase
import com.base.domain.usecases.mapsoftupdate.ResetMapSoftVersionSeenStateUseCase
import com.base.domain.usecases.mapsoftupdate.SetMapSoftTabBadgeShowUseCase
import com.base.view.viewmodel.CardUpdateMapSoftFragmentViewModel
import com.base.view.viewmodel.MapSoftUpdateViewModel
import org.koin.dsl.module

val vmMapSoftModules = module(createdAtStart = false) {
    // Explicit type arguments fix which use case fills each of the four constructor slots.
    factory {
        MapSoftUpdateViewModel(
            get<GetMapSoftTypeUseCase>(),
            get<GetMapSoftVersionUseCase>(),
            get<GetFaqUrlUseCase>(),
            get<GetUserEmailUseCase>()
        )
    }
    // Koin infers both arguments from the constructor's parameter types and fails at creation if
    // no definition matches.
    factory { CardUpdateMapSoftFragmentViewModel(get(), get()) }
}

val domainMapSoftModules = module(createdAtStart = false) {
    factory { FetchMapSoftUpdateBOUseCase(get(), get()) }
    factory { GetMapSoftTypeUseCase(get()) }
    factory {
        ResetMapSoftVersionSeenStateUseCase(
            get(),
            get()
        )
    }
    factory {
        GetMapSoftUnseenCountUseCase(
            get(),
            get()
        )
    }
    factory { SetMapSoftTabBadgeShowUseCase(get(), get()) }
    factory {
        GetMapSoftVersionUseCase(
            get()
            , get()
        )
    }
    factory { GetFaqUrlUseCase(get()) }
}

/**
 * Loading this list starts both modules together, so the view-model factories can find the domain
 * use cases.
 */
val mapSoftModules = listOf(
    vmMapSoftModules, domainMapSoftModules
)
