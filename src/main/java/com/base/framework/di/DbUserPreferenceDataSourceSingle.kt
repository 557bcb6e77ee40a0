/*
 * Builds the DBUserPreferenceDataSource for Koin by wrapping the scope's UserPreferencesDAO in
 * DBUserPreferenceDataSourceImpl.
 */
package com.base.framework.di

import com.base.data.datasources.db.DBUserPreferenceDataSource
import com.base.framework.datasources.impl.db.DBUserPreferenceDataSourceImpl
import com.peldeto.mmx.userprofile.implementation.dao.UserPreferencesDAO
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DbUserPreferenceDataSourceSingle: (Scope, ParametersHolder) -> DBUserPreferenceDataSource {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DBUserPreferenceDataSource {
        // No Android context is fetched here; the UserPreferencesDAO is the only thing taken from
        // the scope.
        return DBUserPreferenceDataSourceImpl(scope.get<UserPreferencesDAO>())
    }
}
