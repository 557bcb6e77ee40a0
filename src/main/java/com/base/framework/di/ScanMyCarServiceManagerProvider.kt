/*
 * Passes Koin the ScanMyCarServiceManager from its static getInstance accessor; scope and
 * parameters are unused, so Koin injects no dependencies into it.
 */
package com.base.framework.di

import com.peldeto.mym.activity.scanmycar.ScanMyCarServiceManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScanMyCarServiceManagerProvider : Function2<Scope, ParametersHolder, ScanMyCarServiceManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScanMyCarServiceManager {
        return ScanMyCarServiceManager.getInstance()
    }
}
