/*
 * Builds a ClubCGUFragmentViewModel for Koin, resolving both of its use cases from the current
 * scope by their types.
 */
package com.base.framework.di

import com.base.view.viewmodel.ClubCGUFragmentViewModel

import org.koin.core.definition.Definition

val ClubCGUFragmentViewModelDefinition: Definition<ClubCGUFragmentViewModel> = {
    ClubCGUFragmentViewModel(
        getUserContractUseCase = get(),
        insertContractUseCase = get()
    )
}
