/*
 * Builds the O2XVehicleAlertsDAO for Koin from the Android application alone, resolving nothing
 * else from the scope.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.dao.O2XVehicleAlertsDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object O2XVehicleAlertsDaoSingle: (Scope, ParametersHolder) -> O2XVehicleAlertsDAO {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): O2XVehicleAlertsDAO {
        // This needs Koin to have been started with an Android context.
        return O2XVehicleAlertsDAO(scope.androidApplication())
    }

}
