/*
 * Wraps a Koin lookup of GetCurrentBrandUseCase in a function object, so the use case is resolved
 * each time it is invoked rather than when the wrapper is built.
 */
package com.peldeto.mym.maintenance.view.adapter

import com.base.domain.usecases.GetCurrentBrandUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MaintenanceTimelineAdapterPCDInjectGetCurrentBrandUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> GetCurrentBrandUseCase? {
    /**
     * The opt-in covers reaching the root scope through the Koin scope registry.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override operator fun invoke(): GetCurrentBrandUseCase? {
        // A component with its own scope resolves there; otherwise the lookup falls back to the
        // root scope of its Koin instance.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // qualifier and parameters pass through unchanged; null means no qualifier and no
        // parameters.
        return scope.get(
            GetCurrentBrandUseCase::class,
            qualifier,
            parameters
        )
    }
}
