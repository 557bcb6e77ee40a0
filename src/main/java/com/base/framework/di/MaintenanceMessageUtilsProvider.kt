/*
 * Supplies MaintenanceMessageUtils through its getInstance accessor, passing the Android context
 * registered with Koin; the accessor, not this provider, governs whether instances are reused
 * between calls.
 */
package com.base.framework.di

import com.peldeto.mym.utilities.MaintenanceMessageUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MaintenanceMessageUtilsProvider :
    Function2<Scope, ParametersHolder, MaintenanceMessageUtils> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MaintenanceMessageUtils {
        return MaintenanceMessageUtils.getInstance(scope.androidContext())
    }
}
