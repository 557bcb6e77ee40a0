/*
 * Supplies Koin with a StringHelperRepository that adapts the utility StringHelper, itself
 * resolved from the calling scope, to the domain repository interface.
 */
package com.base.framework.di

import com.base.data.repositories.impl.StringHelperRepositoryImpl
import com.base.domain.repository.StringHelperRepository
import com.base.utils.StringHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory to inject StringHelperRepository */
internal object StringHelperRepositoryFactory :
        Function2<Scope, ParametersHolder, StringHelperRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StringHelperRepository {
        // StringHelper must have its own Koin definition. Otherwise scope.get throws and the
        // repository is not built.
        return StringHelperRepositoryImpl(scope.get<StringHelper>())
    }
}
