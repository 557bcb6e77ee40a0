/*
 * Returns the ScanMyCar plugin object from its own getInstance accessor, leaving its creation and
 * lifetime to the plugin rather than Koin.
 */
package com.base.framework.di

import fr.cynenex.scanmycar.plugin.ScanMyCar
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScanMyCarProvider : Function2<Scope, ParametersHolder, ScanMyCar> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScanMyCar {
        return ScanMyCar.getInstance()
    }
}
