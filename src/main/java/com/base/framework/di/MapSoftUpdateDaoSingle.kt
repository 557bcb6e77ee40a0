/*
 * Builds the MapSoftUpdateDAO for Koin from the Android application, resolving nothing else from
 * the scope.
 */
package com.base.framework.di

import com.peldeto.mmx.userprofile.implementation.dao.MapSoftUpdateDAO
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapSoftUpdateDaoSingle: (Scope, ParametersHolder) -> MapSoftUpdateDAO {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MapSoftUpdateDAO {
        // DbCarDataSourceSingle resolves this type when it assembles the car data source.
        return MapSoftUpdateDAO(scope.androidApplication())
    }

}
