/*
 * Resolves UIUtils through Koin on every invoke, using the component's own scope when it has one
 * and the root scope of its Koin instance otherwise.
 */
package com.peldeto.mym.maintenance.view.adapter

import com.base.utils.UIUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MaintenanceTimelineAdapterPCDInjectUIUtils(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> UIUtils? {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override operator fun invoke(): UIUtils? {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The lookup uses the constructor's qualifier and parameters as given, so every call asks
        // for the same definition.
        return scope.get(
            UIUtils::class,
            qualifier,
            parameters
        )
    }
}
