/*
 * Builds the statistics helper repository for Koin by resolving its data source from the current
 * scope and wrapping it in the implementation class.
 */
package com.base.framework.di

import com.base.data.datasources.StatisticsHelperDataSource
import com.base.data.repositories.impl.StatisticsHelperRepositoryImpl
import com.base.domain.repository.StatisticsHelperRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatisticsHelperRepositoryFactory : Function2<Scope, ParametersHolder, StatisticsHelperRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatisticsHelperRepository {
        // The parameters holder is not read.
        return StatisticsHelperRepositoryImpl(
            scope.get<StatisticsHelperDataSource>(),
        )
    }
}
