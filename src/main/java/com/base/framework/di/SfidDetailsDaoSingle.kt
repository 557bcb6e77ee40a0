/*
 * Builds the SFIDDetailsDAO for Koin from the Android application, resolving no other dependencies
 * from the scope.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.dao.SFIDDetailsDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SfidDetailsDaoSingle: (Scope, ParametersHolder) -> SFIDDetailsDAO {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SFIDDetailsDAO {
        // This throws if Koin holds no Android context.
        return SFIDDetailsDAO(scope.androidApplication())
    }

}
