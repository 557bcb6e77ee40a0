/*
 * Binds the LoyaltyRepository interface to a LoyaltyRepositoryImpl backed by a loyalty database
 * data source from the scope.
 */
package com.base.framework.di

import com.base.data.repositories.impl.LoyaltyRepositoryImpl
import com.base.domain.repository.LoyaltyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * definition of [LoyaltyRepository] interface for koin injection in application.
 *
 */
internal object LoyaltyRepositoryDefinition :
    Function2<Scope, ParametersHolder, LoyaltyRepository> {
    /**
     * The explicit LoyaltyRepository return type means callers of invoke see only the interface,
     * never LoyaltyRepositoryImpl.
     */
    override fun invoke(
        _scope: Scope,
        _params: ParametersHolder
    ): LoyaltyRepository = LoyaltyRepositoryImpl(
        dbLoyaltyDataSource = _scope.get()
    )
}
