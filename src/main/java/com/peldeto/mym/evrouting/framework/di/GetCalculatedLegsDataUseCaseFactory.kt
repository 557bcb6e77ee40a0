/*
 * Builds a GetCalculatedLegsDataUseCase for Koin from the UnitServiceRepository bound in the
 * calling scope.
 */
package com.peldeto.mym.evrouting.framework.di

import com.base.domain.repository.UnitServiceRepository
import com.peldeto.mym.evrouting.domain.usecases.GetCalculatedLegsDataUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCalculatedLegsDataUseCaseFactory : Function2<Scope, ParametersHolder, GetCalculatedLegsDataUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCalculatedLegsDataUseCase {
        // The null qualifier means only an unnamed UnitServiceRepository definition can satisfy
        // this lookup.
        return GetCalculatedLegsDataUseCase(scope.get(UnitServiceRepository::class, null, null))
    }
}
