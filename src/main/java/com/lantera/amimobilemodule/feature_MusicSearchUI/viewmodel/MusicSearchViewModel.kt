/*
 * Exposes the selected content provider's actions as LiveData for the search screen, rebuilding
 * the list of ActionModelView each time the selected provider changes. Each action keeps its label
 * key, icon, enabled state and a bound callback reference. Because the LiveData is lazy, the
 * provider flow is not touched until the property is first read.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.lantera.amimobilemodule.feature_MusicSearchUI.model.ActionModelView
import com.lantera.amimobilemodule.feature_MusicSearchUI.repository.interfaces.IContentProviderSelector
import kotlinx.coroutines.flow.map
import org.koin.java.KoinJavaComponent

class MusicSearchViewModel : ViewModel() {
    private val contentProviderSelector: IContentProviderSelector by KoinJavaComponent.inject<IContentProviderSelector>(
        IContentProviderSelector::class.java
    )

    val musicSearchActions: LiveData<List<ActionModelView>> by lazy {
        contentProviderSelector
            .selectedContentProviderFlow
            .map { contentProvider ->
                contentProvider.actions.map { action ->
                    ActionModelView(
                        label = action.labelKey,
                        iconRes = action.iconRes,
                        isEnabled = action.isEnabled,
                        callback = action::callback
                    )
                }
            }
            .asLiveData()
    }

}
