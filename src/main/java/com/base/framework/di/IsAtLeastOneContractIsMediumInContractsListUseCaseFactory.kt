package com.base.framework.di

import com.base.domain.usecases.IsAtLeastOneContractIsMediumInContractsListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
*IsAtLeastOneContractIsMediumInContractsListUseCaseFactory Factory method
*Use case to check if medium Contract in Contracts list
*/
internal object IsAtLeastOneContractIsMediumInContractsListUseCaseFactory :
    (Scope, ParametersHolder) -> IsAtLeastOneContractIsMediumInContractsListUseCase {
    /**
     * No dependencies: each call constructs a new use case, ignoring both scope and parameters, so
     * registration needs nothing else.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): IsAtLeastOneContractIsMediumInContractsListUseCase =
        IsAtLeastOneContractIsMediumInContractsListUseCase()
}
