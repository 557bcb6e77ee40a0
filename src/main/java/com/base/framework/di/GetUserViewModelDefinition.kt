/*
 * Creates a GetUserViewModel for Koin by resolving five collaborators from the requesting scope:
 * the user data lookups, preference updates, contracts and the selected VIN.
 */
package com.base.framework.di

import com.base.authentication.domain.usecases.GetUserDataUseCase
import com.base.domain.usecases.GetContractsFromBOUseCase
import com.base.domain.usecases.GetSelectedVinUseCase
import com.base.domain.usecases.GetUserDataForVinUseCase
import com.base.domain.usecases.preference.UpdateUserPreferenceUseCase
import com.base.view.viewmodel.GetUserViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object GetUserViewModelDefinition : (Scope, ParametersHolder) -> GetUserViewModel {

    /**
     * GetUserDataUseCase comes from the authentication package and the rest come from the main
     * domain package, so modules for both must be loaded into the same Koin container.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserViewModel =
        GetUserViewModel(
            scope.get<GetUserDataForVinUseCase>(),
            scope.get<GetUserDataUseCase>(),
            scope.get<UpdateUserPreferenceUseCase>(),
            scope.get<GetContractsFromBOUseCase>(),
            scope.get<GetSelectedVinUseCase>()
        )
}
