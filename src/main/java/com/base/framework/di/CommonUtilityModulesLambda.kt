/*
 * Declares the utility use-case module: this object is the declaration block run against a Koin
 * module, and commonUtilityModules wraps it.
 */
package com.base.framework.di

import com.base.domain.usecases.utility.GetEncodedStringUseCase
import com.base.domain.usecases.utility.GetFormattedURLUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import org.koin.dsl.module

internal object CommonUtilityModulesLambda : Lambda<Unit>(1), Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Factory scope gives a new formatted-URL use case on every lookup, built by
        // GetFormattedURLUseCaseDefinition.
        module.factory<GetFormattedURLUseCase>(definition = GetFormattedURLUseCaseDefinition)

        // Single scope creates one encoded-string use case on first lookup and shares it after
        // that.
        module.single { GetEncodedStringUseCase() }
    }
}

val commonUtilityModules = module(moduleDeclaration = CommonUtilityModulesLambda)
