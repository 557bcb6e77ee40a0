/*
 * Supplies Koin with a ContractRepository that combines three data sources: the database car and
 * user sources and the contract source, each resolved from the same scope before the
 * implementation is built.
 */
package com.base.framework.di

import com.base.data.datasources.BoContractDataSource
import com.base.data.datasources.db.DBCarDataSource
import com.base.data.datasources.db.DBUserDataSource
import com.base.data.repositories.impl.ContractRepositoryImpl
import com.base.domain.repository.ContractRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory to inject ContractRepository */
internal object ContractRepositoryFactory :
    Function2<Scope, ParametersHolder, ContractRepository> {
    /**
     * All three lookups run on every invocation. Whether they return shared or new instances
     * depends on how each data source is declared in Koin.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContractRepository {
        // Resolved in this order, then passed as (car, user, contract)
        val userDataSource = scope.get<DBUserDataSource>()
        val contractDataSource = scope.get<BoContractDataSource>()
        val carDataSource = scope.get<DBCarDataSource>()
        // If any of the three data sources has no Koin definition, scope.get throws before the
        // repository is built.
        return ContractRepositoryImpl(carDataSource, userDataSource, contractDataSource)
    }
}
