/*
 * Supplies Koin with a CGUConfirmUseCase built from two other container entries, the
 * CGUConfirmRepository and the CultureConfigurationService.
 */
package com.base.framework.di

import com.base.domain.repository.CGUConfirmRepository
import com.base.domain.usecases.CGUConfirmUseCase
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object CGUConfirmUseCaseDefinition : Function2<Scope, ParametersHolder, CGUConfirmUseCase> {
    /**
     * Both dependencies are resolved from the same scope at creation time, so each needs its own
     * Koin definition or resolution fails.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = CGUConfirmUseCase(
        scope.get<CGUConfirmRepository>(),
        scope.get<CultureConfigurationService>()
    )
}
