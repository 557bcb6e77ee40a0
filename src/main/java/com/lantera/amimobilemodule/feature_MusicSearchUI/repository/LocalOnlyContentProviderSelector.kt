/*
 * Fixed selector that offers only the local music provider: the provider list holds that one
 * entry, and the selected flow and value always return it.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.repository

import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProvider
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProviderSelector
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.local.LocalMusicContentProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.java.KoinJavaComponent.inject

class LocalOnlyContentProviderSelector : IContentProviderSelector {
    private val localMusicContentProvider: LocalMusicContentProvider by inject(
        LocalMusicContentProvider::class.java
    )

    override val providers: List<IContentProvider> = listOf(
        localMusicContentProvider
    )

    /**
     * Typed as a read-only StateFlow with no mutable reference kept, so its value never changes
     * after construction.
     */
    private val currentProvider: StateFlow<IContentProvider> = MutableStateFlow(
        localMusicContentProvider
    )
    override val selectedContentProviderFlow: Flow<IContentProvider>
        get() = currentProvider
    override val selectedContentProvider: IContentProvider
        get() = currentProvider.value

    /**
     * The argument is ignored, including providers not in the list, so the selection always stays
     * local.
     */
    override fun setSelectedContentProvider(provider: IContentProvider) {
        //nothing here, there is only one
    }
}
