/*
 * Exposes the currently selected content provider to a settings row as a Flow, read straight from
 * the injected DraleLixContentProviderSelector.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel

import androidx.lifecycle.ViewModel
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.DraleLixContentProviderSelector
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProvider
import kotlinx.coroutines.flow.Flow
import org.koin.java.KoinJavaComponent.inject

class LibraryDraleLixSettingsRowViewModel : ViewModel() {
    private val contentProviderSelector: DraleLixContentProviderSelector by inject(DraleLixContentProviderSelector::class.java)

    /**
     * A custom getter with no backing field, so each read returns the selector's flow itself.
     */
    val selectedContentProviderFlow: Flow<IContentProvider?>
        get() = contentProviderSelector.selectedContentProviderFlow
}
