package com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces

import kotlinx.coroutines.flow.Flow

/**
 * An [IContentProviderSelector] allows to select a [selectedContentProvider] from a list
 * of providers.
 */
interface IContentProviderSelector {

    /**
     * Returns all registered [IContentProvider] for this selector.
     */
    val providers: List<IContentProvider>

    /**
     * Set/Get the selected [IContentProvider] within the available [providers].
     */
    val selectedContentProvider: IContentProvider

    fun setSelectedContentProvider(provider: IContentProvider)

    /**
     * Returns a [Flow] that informs the user of the current selected [IContentProvider].
     */
    val selectedContentProviderFlow: Flow<IContentProvider>
}
