/*
 * Builds WhatsNewViewModel for Koin, resolving its three use cases by type from whichever scope
 * runs this definition.
 */
package com.base.framework.di

import com.base.view.viewmodel.mynotifications.WhatsNewViewModel

import org.koin.core.definition.Definition

val WhatsNewViewModelDefinition: Definition<WhatsNewViewModel> = {
    WhatsNewViewModel(
        getWhatsNewUseCase = get(),
        getCurrentBrandUseCase = get(),
        getCurrentApplicationVersionUseCase = get()
    )
}
