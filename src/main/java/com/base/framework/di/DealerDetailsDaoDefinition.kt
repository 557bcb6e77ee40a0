/*
 * Koin definition for DealerDetailsDAO, imported from the bo package, that builds the DAO with the
 * scope's Android application and returns it.
 */
package com.base.framework.di

import com.peldeto.bouser.mym.bo.DealerDetailsDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object DealerDetailsDaoDefinition : Function2<Scope, ParametersHolder, DealerDetailsDAO> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DealerDetailsDAO {
        return DealerDetailsDAO(
                scope.androidApplication()
        )
    }
}
