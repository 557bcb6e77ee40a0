/*
 * Supplies Koin with a PhoneNumberUtilRepository that wraps libphonenumber's PhoneNumberUtil. Here
 * the PhoneNumberUtil is taken from the scope rather than obtained directly, so it must have its
 * own definition.
 */
package com.base.framework.di

import com.base.data.repositories.impl.PhoneNumberUtilRepositoryImpl
import com.base.domain.repository.PhoneNumberUtilRepository
import com.google.i18n.phonenumbers.PhoneNumberUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory to inject PhoneNumberUtilRepository */
internal object PhoneNumberUtilRepositoryFactory :
        Function2<Scope, ParametersHolder, PhoneNumberUtilRepository> {
    override fun invoke(
            scope: Scope,
            parameters: ParametersHolder
    ): PhoneNumberUtilRepository {
        // scope.get throws if PhoneNumberUtil has not been declared in a loaded module.
        return PhoneNumberUtilRepositoryImpl(scope.get<PhoneNumberUtil>())
    }
}
