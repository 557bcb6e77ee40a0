/*
 * Holds the permission list given to init and exposes only the entries whose permission is not yet
 * granted, recomputed whenever any grant state changes. flatMapLatest drops the previous grant
 * flows when init supplies a new list.
 */
package com.lantera.amimobilemodule.viewmodel.tutorial

import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseViewModel
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.view.tutorial.modelview.PermissionTutorialInfoModelView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import org.koin.java.KoinJavaComponent.inject

/**
 * The permissions tutorial: the permissions given to [init] that are not granted yet, updated as
 * the user grants them.
 */
class PermissionTutorialViewModel : ABaseViewModel() {
    private val permissionHandler: PermissionHandler by inject(PermissionHandler::class.java)

    private val permissionInfoListStateFlow = MutableStateFlow<List<PermissionTutorialInfoModelView>>(emptyList())

    val titleFlow: Flow<String> = LabelManager.getLabelFlow(TITLE_LABEL_KEY)

    val permissionInfoListFlow: Flow<List<PermissionTutorialInfoModelView>> =
        permissionInfoListStateFlow.flatMapLatest { infoList ->
            if (infoList.isEmpty()) {
                // combine over no flows would emit nothing, so an empty list is emitted directly.
                flowOf(emptyList())
            } else {
                // The grant values come in the list's order, so index i matches infoList[i]; with
                // three permissions and the second granted, the first and third remain.
                combine(infoList.map { info -> permissionHandler.isPermissionEnabledFlow(info.permission) }) { granted ->
                    infoList.filterIndexed { index, _ -> !granted[index] }
                }
            }
        }

    fun init(permissionInfoList: List<PermissionTutorialInfoModelView>) {
        // Nothing is shown until this is called, since the state starts empty.
        permissionInfoListStateFlow.value = permissionInfoList
    }

    private companion object {
        const val TITLE_LABEL_KEY = "ME_51"
    }
}
