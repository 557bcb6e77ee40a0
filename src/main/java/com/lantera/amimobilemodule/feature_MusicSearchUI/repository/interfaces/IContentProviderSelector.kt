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
    fun getProviders(): List<IContentProvider>

    /**
     * Set/Get the selected [IContentProvider] within the available [getProviders].
     */
    var selectedContentProvider: IContentProvider?

    /**
     * Returns a [Flow] that informs the user of the current selected [IContentProvider].
     * Value can be `null` if there is currently no selected [IContentProvider] .
     */
    fun getSelectedContentProviderFlow(): Flow<IContentProvider?>
}
