/*
 * Builds the MultiprotocolCeaDAO for Koin from the Android application alone.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.dao.MultiprotocolCeaDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MultiprotocolCeaDaoSingle: (Scope, ParametersHolder) -> MultiprotocolCeaDAO {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MultiprotocolCeaDAO {
        // The car data source definition resolves this type as one of its nine dependencies.
        return MultiprotocolCeaDAO(scope.androidApplication())
    }

}
