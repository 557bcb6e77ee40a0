/*
 * Creates a DisplaySendNavBannerUseCase for Koin, filling all three constructor arguments from the
 * scope.
 */
package com.base.framework.di

import com.base.domain.usecases.sendtonav.DisplaySendNavBannerUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DisplaySendNavBannerUseCaseFactory :
    (Scope, ParametersHolder) -> DisplaySendNavBannerUseCase {
    /**
     * Each scope.get() takes its type from the matching constructor parameter, so order follows
     * the constructor signature.
     */
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder) =
        DisplaySendNavBannerUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
