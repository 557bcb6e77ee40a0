/*
 * Builds the repository behind the like-app dialog for Koin, wrapping the dialog data source
 * resolved from the current scope in its implementation class.
 */
package com.base.framework.di

import com.base.data.datasources.LikeAppDialogDataSource
import com.base.data.repositories.impl.LikeAppDialogRepositoryImpl
import com.base.domain.repository.LikeAppDialogRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LikeAppDialogRepositoryFactory : Function2<Scope, ParametersHolder, LikeAppDialogRepository> {
    /**
     * The parameters holder is not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LikeAppDialogRepository {
        return LikeAppDialogRepositoryImpl(
            scope.get<LikeAppDialogDataSource>(),
        )
    }
}
