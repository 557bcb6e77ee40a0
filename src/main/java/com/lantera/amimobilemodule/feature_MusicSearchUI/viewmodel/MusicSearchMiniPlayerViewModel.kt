package com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel

import androidx.lifecycle.ViewModel
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProviderSelector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import org.koin.java.KoinJavaComponent

/**
 * ViewModel encargado de determinar la visibilidad del mini player de búsqueda de música.
 */
class MusicSearchMiniPlayerViewModel : ViewModel() {
    private val contentProviderSelector: IContentProviderSelector by KoinJavaComponent.inject(
        IContentProviderSelector::class.java
    )

    /**
     * Starts false, so visibility follows the provider until it is forced hidden. combine emits
     * nothing until the provider side has also emitted.
     */
    private val forceHiddenVisibility = MutableStateFlow(false)

    /**
     * Fuerza la visibilidad del mini player a hidden (dependiendo del contexto)
     */
    fun setForceHiddenVisibility(isHidden: Boolean) {
        this.forceHiddenVisibility.value = isHidden
    }

    /**
     * Indica si el mini player es visible.
     * Lógica: NOT [visibilidad forzada] AND [visibilidad provider]
     *
     */
    private val isMiniPlayerVisible: Flow<Boolean> =
        combine(
            forceHiddenVisibility,
            contentProviderSelector.selectedContentProviderFlow.flatMapLatest {
                // flatMapLatest drops the previous provider's visibility flow when the selection
                // changes, so the result always tracks the current provider.
                return@flatMapLatest it.player.isMiniPlayerVisibleFlow()
            }
        ) { forceHidden, isProviderVisible ->
            !forceHidden && isProviderVisible
        }

    fun isMiniPlayerVisible(): Flow<Boolean> = isMiniPlayerVisible
}
