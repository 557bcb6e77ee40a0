package com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel

import androidx.lifecycle.ViewModel
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProviderSelector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import org.koin.java.KoinJavaComponent

/**
 * ViewModel encargado de escuchar posibles acciones/cambios que afecten el NavHost del módulo de Búsqueda de Música
 */
class MusicSearchNavHostViewModel: ViewModel() {
    /**
     * onProviderChanged reads this in its initializer, so it resolves during construction. drop(1)
     * skips the first selection value, so only later changes fire.
     */
    private val contentProviderSelector: IContentProviderSelector by KoinJavaComponent.inject(
        IContentProviderSelector::class.java)

    /**
     * Se dispara cuando hay un cambio de proveedor de contenidos.
     */
    val onProviderChanged: Flow<Unit> = contentProviderSelector.selectedContentProviderFlow
        .drop(1)
        .map {}
}
