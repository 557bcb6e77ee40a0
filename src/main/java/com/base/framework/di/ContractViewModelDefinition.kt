/*
 * Koin definition that builds a ContractViewModel from the GetContractsFromBOUseCase registered in
 * the resolving scope.
 */
package com.base.framework.di

import com.base.domain.usecases.GetContractsFromBOUseCase
import com.base.view.viewmodel.ContractViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object ContractViewModelDefinition : (Scope, ParametersHolder) -> ContractViewModel {

    /**
     * Each call builds a new view model, and any reuse depends on how this definition is
     * registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContractViewModel =
        ContractViewModel(
            scope.get<GetContractsFromBOUseCase>()
        )
}
