/*
 * Registers domain use cases with Koin as factories in three modules, so each injection builds a
 * fresh instance whose constructor arguments Koin resolves by type from definitions elsewhere. The
 * modules are gathered into one list, exposed both through a function and a property.
 */
package com.base.framework.di

import com.base.domain.usecases.GetCarOrderDashboardUseCase
import com.base.domain.usecases.GetCarOrderUseCase
import com.base.domain.usecases.GetUserCarUseCase
import com.base.domain.usecases.car.UpdateCarUseCase
import com.base.domain.usecases.banner.UpdateBannerVisibilityPreferenceUseCase
import com.base.domain.usecases.contract.InsertContractUseCase
import com.base.domain.usecases.dealer.GetOperationListByTypeUseCase
import com.base.domain.usecases.service.GetServiceByIDUseCase
import com.base.domain.usecases.user.GetUserContactNumberUseCase
import com.base.domain.usecases.utility.GetCarListUseCase
import com.base.domain.usecases.utility.InitializeUnitServiceUseCase
import com.base.domain.usecases.utility.IsCGUValidatedUseCase
import com.base.domain.usecases.utility.IsNotificationEnableUseCase
import com.base.domain.usecases.utility.NeedCGURevalidationUseCase
import com.base.domain.usecases.utility.RefreshUserAndCarDataUseCase
import org.koin.dsl.module
import org.koin.core.module.Module

/**
 * A missing dependency for any get() here fails only when that use case is first requested, not at
 * startup.
 */
val domainUserModule = module {
    factory { GetUserCarUseCase(get()) }
    factory { GetUserContactNumberUseCase(get()) }
    factory { UpdateBannerVisibilityPreferenceUseCase(get(), get(), get()) }

    factory { IsCGUValidatedUseCase(get(), get()) }
    factory { NeedCGURevalidationUseCase(get()) }
    factory { IsNotificationEnableUseCase(get()) }
    factory { GetOperationListByTypeUseCase(get(), get(), get()) }
    factory { GetServiceByIDUseCase(get(), get()) }
    factory { RefreshUserAndCarDataUseCase(get(), get()) }
    factory { InitializeUnitServiceUseCase(get()) }
}

val domainCarModule = module {
    factory { GetCarOrderUseCase(get(), get()) }
    factory { GetCarListUseCase(get(), get()) }
    factory { UpdateCarUseCase(get(), get()) }
    factory { GetCarOrderDashboardUseCase(get(), get()) }
}

val domainContractModule = module {
    factory { InsertContractUseCase(get()) }
}

/**
 * Each call builds a new list, but it holds the same module objects.
 */
fun getGeneralUtilityModules() = listOf(
    domainUserModule,
    domainCarModule,
    domainContractModule
)

/**
 * JvmName keeps this getter from clashing on the JVM with the function above, since both would
 * compile to getGeneralUtilityModules(). Top-level vals initialize in declaration order, so this
 * must stay below the three modules.
 */
@get:JvmName("generalUtilityModulesValue")
val generalUtilityModules: List<Module> = getGeneralUtilityModules()
